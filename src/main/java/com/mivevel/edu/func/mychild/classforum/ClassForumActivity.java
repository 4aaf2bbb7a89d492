package com.mivevel.edu.func.mychild.classforum;

import android.support.v7.app.AppCompatActivity;

public class ClassForumActivity extends AppCompatActivity {
}
