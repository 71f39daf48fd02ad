// Stand-in for the outside logging library's Logger (the one logger the app's other Logger imports point at); writes to android.util.Log.
package com.logging.core;

import android.util.Log;

public final class Logger {
    private static final String TAG = "app";

    private Logger() {
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void errorWithTag(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
