package com.google.firebase.crash;

import android.util.Log;

/**
 * Stand-in for Firebase Crash reporting, which no registry serves: a report only goes to the log.
 */
public class FirebaseCrash {

    public static void report(Throwable throwable) {
        Log.e("FirebaseCrash", "Crash report", throwable);
    }
}
