package com.mivevel.edu.func.mywork.pickup;

import android.support.v7.app.AppCompatActivity;

public class PPickupActivity extends AppCompatActivity {
}
