package com.mivevel.edu.func.mywork.stuattend.signin;

import android.support.v7.app.AppCompatActivity;

public class ClassSignInActivity extends AppCompatActivity {
}
