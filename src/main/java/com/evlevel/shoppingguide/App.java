package com.evlevel.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * The application; static helpers that need a Context take it from here.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set once here. getContext returns null until onCreate has run.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
