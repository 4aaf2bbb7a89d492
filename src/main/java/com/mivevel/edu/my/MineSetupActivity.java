package com.mivevel.edu.my;

import android.support.v7.app.AppCompatActivity;

public class MineSetupActivity extends AppCompatActivity {
}
