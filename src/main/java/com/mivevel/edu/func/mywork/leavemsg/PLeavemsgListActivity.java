package com.mivevel.edu.func.mywork.leavemsg;

import android.support.v7.app.AppCompatActivity;

public class PLeavemsgListActivity extends AppCompatActivity {
}
