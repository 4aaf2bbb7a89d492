package com.mivevel.edu.func.mywork.epidemic;

import android.support.v7.app.AppCompatActivity;

public class EpidemicMonitorActivity extends AppCompatActivity {
}
