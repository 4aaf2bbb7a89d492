package com.mivevel.edu.func.mychild.askLeave;

import android.support.v7.app.AppCompatActivity;

public class StudentLeaveListActivity extends AppCompatActivity {
}
