package com.mivevel.edu.func.mychild.notice;

import android.support.v7.app.AppCompatActivity;

public class ClassNoticeActivity extends AppCompatActivity {
}
