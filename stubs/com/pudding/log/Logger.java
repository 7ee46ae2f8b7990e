/*
 * Small working replacement for the outside logger: writes to the Android log.
 * See README.md, "Stand-ins".
 */
package com.pudding.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
