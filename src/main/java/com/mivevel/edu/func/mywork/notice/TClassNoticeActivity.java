package com.mivevel.edu.func.mywork.notice;

import android.support.v7.app.AppCompatActivity;

public class TClassNoticeActivity extends AppCompatActivity {
}
