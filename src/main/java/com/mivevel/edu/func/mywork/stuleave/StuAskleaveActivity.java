package com.mivevel.edu.func.mywork.stuleave;

import android.support.v7.app.AppCompatActivity;

public class StuAskleaveActivity extends AppCompatActivity {
}
