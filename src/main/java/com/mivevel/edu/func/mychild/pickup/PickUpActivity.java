package com.mivevel.edu.func.mychild.pickup;

import android.support.v7.app.AppCompatActivity;

public class PickUpActivity extends AppCompatActivity {
}
