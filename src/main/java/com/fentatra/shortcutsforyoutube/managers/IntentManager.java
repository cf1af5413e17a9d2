/*
 * Reads a link out of a shared-text intent and pins a home-screen shortcut that opens a
 * YouTubeShortcut's URL. An instance wraps one incoming Intent, and getUrlFromIntent pulls the
 * link from it. The static methods then build the shortcut, choosing by SDK level between
 * ShortcutManager pinning on API 26 and up and the launcher's INSTALL_SHORTCUT broadcast below it.
 * Both paths use the same view intent, the same 10-character label and the same 192×192 icon
 * scaled from the shortcut's thumbnail, so that bitmap must be set before either is called.
 */
package com.fentatra.shortcutsforyoutube.managers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;

import com.fentatra.shortcutsforyoutube.cbo.YouTubeShortcut;
import com.fentatra.shortcutsforyoutube.tools.LogHelper;

import java.util.UUID;

public class IntentManager {

    private Intent intent;

    public static int API_LEVEL_ANDROID_8 = 26;

    public IntentManager(Intent intent) {
        this.setIntent(intent);
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public String getUrlFromIntent() {

        try {
            String action = intent.getAction();
            String type = intent.getType();

            // Only ACTION_SEND with a text/plain type is read; any other action or type, or a
            // missing EXTRA_TEXT, falls through to null.
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if ("text/plain".equals(type)) {
                    String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if (sharedText != null) {
                        // Shared text can carry words before the link, so it is cut to start at
                        // the first "http"; text with no "http" makes substring(-1) throw, and the
                        // catch below turns that into null.
                        return normalizeURL(sharedText);
                    }
                }
            }
        } catch (Exception ex) {
            LogHelper.logE("An error eccured by preparing shortcut data", ex);
        }
        return null;
    }

    public static boolean isSharedFromYouTube(String URL) {
        return URL != null && (URL.toLowerCase().contains("://www.youtu") || URL.toLowerCase().contains("://youtu"));
    }

    private String normalizeURL(String url) {
        int indexOfHttps = url.indexOf("http");
        return url.substring(indexOfHttps);
    }

    public static void createShortcutURL(YouTubeShortcut shortcut, String title, Activity context) {
        if (isAndroid8AndMore()) {
            createShortcutURLAfeterAndroid8(shortcut, title, context);
        } else {
            createShortcutURLBelowAndroid8(shortcut, title, context);
        }

    }

    public static boolean isAndroid8AndMore() {
        return GetAndroidAPILevel() >= API_LEVEL_ANDROID_8;
    }

    public static int GetAndroidAPILevel() {
        return Build.VERSION.SDK_INT;
    }

    private static String normalizeShortcutName(String title) {
        // Labels are cut to at most 10 characters, e.g. "Lofi Hip Hop Radio" becomes "Lofi Hip H";
        // a null title throws.
        return title.substring(0, title.length() <= 10 ? title.length() : 10);
    }

    public static void createShortcutURLBelowAndroid8(YouTubeShortcut shortcut, String title, Activity context) {

        final Intent addShortcutintent = prepareIntentForShortcut(shortcut);
        final Intent intent = new Intent();

        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, addShortcutintent);

        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, normalizeShortcutName(title));
        intent.putExtra("duplicate", false);

        Bitmap scaledBitmap = getBitmapIconForShortcut(shortcut, context);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, scaledBitmap);

        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        context.sendBroadcast(intent);
    }

    @NonNull
    private static Intent prepareIntentForShortcut(YouTubeShortcut shortcut) {
        final Intent addShortcutintent = new Intent();
        addShortcutintent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(shortcut.getUrl());
        addShortcutintent.setData(uri);
        // NEW_TASK is needed because the launcher starts this intent outside any activity task;
        // CLEAR_TOP clears activities above an already running target instead of stacking another
        // copy.
        addShortcutintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        addShortcutintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return addShortcutintent;
    }

    private static Bitmap getBitmapIconForShortcut(YouTubeShortcut shortcut, Activity context) {
        // Passing false scales without filtering; a null thumbnail throws here, on both Android
        // paths.
        Bitmap result = Bitmap.createScaledBitmap(shortcut.getThumbnail(), 192, 192, false);
        return result;
    }

    @SuppressLint("NewApi")
    public static void createShortcutURLAfeterAndroid8(YouTubeShortcut shortcut, String title, Activity context) {

        ShortcutManager shortcutMgr = context.getSystemService(ShortcutManager.class);

        // When the launcher cannot pin shortcuts, the method returns without doing anything or
        // telling the caller.
        if (shortcutMgr.isRequestPinShortcutSupported()) {

            Bitmap scaledBitmap = getBitmapIconForShortcut(shortcut, context);
            Icon icon = Icon.createWithBitmap(scaledBitmap);

            final Intent addShortcutintent = prepareIntentForShortcut(shortcut);

            // A random UUID is the shortcut ID, so each call pins a new shortcut rather than
            // updating an earlier one; the short and long labels are the same 10-character text.
            ShortcutInfo pinShortcutInfo =
                    new ShortcutInfo.Builder(context, UUID.randomUUID().toString())
                            .setShortLabel(normalizeShortcutName(title))
                            .setLongLabel(normalizeShortcutName(title))
                            .setIcon(icon)
                            .setIntent(addShortcutintent)
                            .build();

            // With a null callback the app is not told whether the user accepted the pin.
            shortcutMgr.requestPinShortcut(pinShortcutInfo, null);

        }

    }
}
