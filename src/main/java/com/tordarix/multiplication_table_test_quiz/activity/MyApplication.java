/*
 * Multidex-enabled Application that keeps its own instance and application context in static
 * fields for code without a Context; context stays null until onCreate runs.
 */
package com.tordarix.multiplication_table_test_quiz.activity;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
    private static MyApplication enableMultiDex;
    public static Context context;

    public MyApplication() {
        enableMultiDex = this;
    }

    public static MyApplication getEnableMultiDexApp() {
        return enableMultiDex;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
