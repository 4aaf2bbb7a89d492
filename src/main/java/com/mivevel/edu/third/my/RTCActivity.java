package com.mivevel.edu.third.my;

import android.support.v7.app.AppCompatActivity;

public class RTCActivity extends AppCompatActivity {
}
