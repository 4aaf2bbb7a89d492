package com.mivevel.edu.func.mywork.attend;

import android.support.v7.app.AppCompatActivity;

public class TeacherAttendActivity extends AppCompatActivity {
}
