package com.mivevel.edu.func.mychild.homework;

import android.support.v7.app.AppCompatActivity;

public class HomeWorkActivity extends AppCompatActivity {
}
