package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Firebase Analytics (its served builds need AndroidX): it records and sends nothing.
 */
public class FirebaseAnalytics {

    public static FirebaseAnalytics getInstance(Context context) {
        // New object per call; Firebase returns one shared instance.
        return new FirebaseAnalytics();
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    }
}
