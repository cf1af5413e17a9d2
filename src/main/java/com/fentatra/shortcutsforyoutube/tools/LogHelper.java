/*
 * Logs under a single tag, can add a long toast, and for errors also sends a crash report to
 * Firebase. The string-only logE wraps its text in a new Exception so that Firebase still receives
 * a stack trace, which points at logE itself. logEToast logs and reports before it toasts. Both
 * toast variants skip the toast when the context is null.
 */
package com.fentatra.shortcutsforyoutube.tools;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.crash.FirebaseCrash;

public class LogHelper {
    public static void logD(String mainText) {
        Log.d("SFYT", mainText);
    }
    public static void logDToast(String text, Context context) {
        Log.d("SFYT", text);
        if (context != null) {
            ShowToast(text, context);
        }
    }
    /**
     * Uses Log.e and sends report to firebase

     */
    public static void logE(String chyba) {
       Log.e("SFYT", chyba);
       //vytvorenie noveho exception kvoli firebase
        LogErrorToFireBase(new Exception(chyba));
    }
    /**
     * Uses Log.e and sends report to firebase
     */
    public static void logE(String mainText, Throwable e) {
        Log.e("SFYT", mainText, e);
        LogErrorToFireBase(e);
    }
    private static void LogErrorToFireBase(Throwable e) {
        // A failing report is caught and written to the log, so reporting an error does not throw
        // an Exception back into the caller.
        try
        {
            FirebaseCrash.report(e);
        }
        catch (Exception eFireBase)
        {
            Log.e("SFYT", "Nastala chyba v odosielani FireBase reportu o chybe", eFireBase);
        }
    }

    public static void logEToast(String text, Throwable e, Context context) {
        logE(text, e);
        if (context != null) {
            ShowToast(text, context);
        }
    }

    private static void ShowToast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
