package com.mivevel.edu.func.mywork.homework;

import android.support.v7.app.AppCompatActivity;

public class THomeworkActivity extends AppCompatActivity {
}
