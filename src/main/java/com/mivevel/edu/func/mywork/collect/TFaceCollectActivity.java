package com.mivevel.edu.func.mywork.collect;

import android.support.v7.app.AppCompatActivity;

public class TFaceCollectActivity extends AppCompatActivity {
}
