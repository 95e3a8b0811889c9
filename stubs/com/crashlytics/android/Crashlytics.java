// Stand-in for Crashlytics, whose service can't be reached here: it writes its log to Logcat.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void log(int priority, String tag, String message) {
        Log.i("Crashlytics", priority + " " + tag + ": " + message);
    }
}
