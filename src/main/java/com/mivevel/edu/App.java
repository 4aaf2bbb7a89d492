package com.mivevel.edu;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application's context for the helpers that have none of their own (ToastUtil).
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
