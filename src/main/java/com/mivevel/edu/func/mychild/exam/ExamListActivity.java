package com.mivevel.edu.func.mychild.exam;

import android.support.v7.app.AppCompatActivity;

public class ExamListActivity extends AppCompatActivity {
}
