package com.mivevel.edu.func.mychild.faceCollerct;

import android.support.v7.app.AppCompatActivity;

public class ParentActivity extends AppCompatActivity {
}
