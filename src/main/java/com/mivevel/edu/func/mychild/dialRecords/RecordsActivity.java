package com.mivevel.edu.func.mychild.dialRecords;

import android.support.v7.app.AppCompatActivity;

public class RecordsActivity extends AppCompatActivity {
}
