package com.mivevel.edu.func.mychild.attend;

import android.support.v7.app.AppCompatActivity;

public class AttendanceActivity extends AppCompatActivity {
}
