/*
 * Launches other apps from an Activity to send feedback email, open the translation project page,
 * share the app's store link, or rate the app. Each method builds an Intent, starts it (most
 * through a chooser) and catches any exception from starting it. Every method logs that failure,
 * and all but the translation page also show a localized toast. The package name is a fixed string
 * and is not read from the context, so every store link points to that one listing.
 */
package com.fentatra.shortcutsforyoutube.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fentatra.shortcutsforyoutube.R;

public class ShareAndSendHelper {

    //**odoslanie poznamky
    public static void SendSuggestion(Activity activity) {
        // ACTION_SENDTO with a bare mailto: URI aims the intent at email apps. The recipient and
        // subject travel as extras.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("message/rfc822");
        String mailto = "mailto:";
        emailIntent.setData(Uri.parse(mailto));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@example.com"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Shortcuts for YouTube.");

        try {
            // Any exception from starting the activity is caught, so the action ends in a toast
            // instead of a crash.
            activity.startActivity(Intent.createChooser(emailIntent, "Send email using"));
        } catch (Exception e) {
            LogHelper.logEToast(activity.getString(R.string.unable_to_finde_email_app_to_share_with), e, activity);
        }
    }

    public static void OpenTranslatingPage(Activity activity) {
        final String URL = "https://poeditor.com/join/project/YOUR_PROJECT_ID";

        Intent WebsiteIntent = new Intent(Intent.ACTION_VIEW);
        WebsiteIntent.setData(Uri.parse(URL));

        //otvor link
        try {
            activity.startActivity(Intent.createChooser(WebsiteIntent, "Open browser"));
        } catch (Exception e) {
            // Unlike the other methods, this one only logs and reports the failure and shows no
            // toast.
            LogHelper.logE("Nepodarilo sa otvorit prehliadac ", e);
        }
    }


    //**odoslanie linku aplikacie
    public static void SendAppLink(Activity activity) {
        // The shared text is the store's web URL built from the fixed package name, so it opens in
        // a browser as well as in the store app.
        String packagename = getPackageName();
        String appname = getAppName(activity);

        Intent sendIntent = new Intent();
        sendIntent.setAction(android.content.Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        //link aplikacie v obchode
        String shareBody = "https://play.google.com/store/apps/details?id=" + packagename;


        sendIntent.putExtra(Intent.EXTRA_SUBJECT, appname);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        try {
            activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_with)));
        } catch (Exception e) {
            LogHelper.logEToast(activity.getString(R.string.unable_to_share_app), e, activity);
        }
    }

    public static void RateApp(Activity activity) {
        final Uri uri = Uri.parse("market://details?id=" + getPackageName());
        final Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(myAppLinkToMarket);
        } catch (Exception e) {
            LogHelper.logEToast(activity.getString(R.string.unable_to_open_google_store), e, activity);
        }

    }


    private static String getAppName(Activity activity) {
        return activity.getString(R.string.app_name_full);
    }

    private static String getPackageName() {
        return "com.fentatra.shortcutsforyoutube";
    }


}
