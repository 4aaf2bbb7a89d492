package com.mivevel.edu.func.mywork.exam;

import android.support.v7.app.AppCompatActivity;

public class TExamListActivity extends AppCompatActivity {
}
