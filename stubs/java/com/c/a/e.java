// Stand-in for the shrunk logger class `com.c.a.e` of the original build: a = debug, b = error, to android.util.Log.
package com.c.a;

import android.util.Log;

public final class e {
    private static final String TAG = "app";

    private e() {
    }

    public static void a(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void a(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void b(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void b(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
