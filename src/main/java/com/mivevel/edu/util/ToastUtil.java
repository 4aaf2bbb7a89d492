package com.mivevel.edu.util;

import android.widget.Toast;

import com.mivevel.edu.App;

/**
 * Short toasts from anywhere, on the application's context.
 */
public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void show(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
