package com.mivevel.edu.func.mywork.classforum;

import android.support.v7.app.AppCompatActivity;

public class ClassPostingsActivity extends AppCompatActivity {
}
