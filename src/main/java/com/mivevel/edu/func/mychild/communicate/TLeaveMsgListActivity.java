package com.mivevel.edu.func.mychild.communicate;

import android.support.v7.app.AppCompatActivity;

public class TLeaveMsgListActivity extends AppCompatActivity {
}
