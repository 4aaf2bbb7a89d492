package com.mivevel.edu.func.mychild.leaveMsg;

import android.support.v7.app.AppCompatActivity;

public class ChatActivity extends AppCompatActivity {
}
