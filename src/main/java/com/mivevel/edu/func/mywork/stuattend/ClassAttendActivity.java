package com.mivevel.edu.func.mywork.stuattend;

import android.support.v7.app.AppCompatActivity;

public class ClassAttendActivity extends AppCompatActivity {
}
