/*
 * Runs the app once under Robolectric against a local YouTubeApiServer and prints what it showed.
 * System properties choose a shared link, a shortcut name and an icon shape; without a link, a
 * launcher start is used. When the shortcut screen appears, it fills in the options, taps the
 * create button and prints the pinned shortcuts, the last toast and whether the activity finished.
 * On the dialog paths, only the dialog message is printed.
 */
package com.fentatra.shortcutsforyoutube;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import youtubeapi.YouTubeApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric against the YouTube Data API stand-in and prints what
 * it showed. mvn -q test -Dtest=RunApp [-Dshare="link"] [-Dname="name"] [-Dicon=square|circle]
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        YouTubeApiServer server = new YouTubeApiServer(YouTubeApiServer.CATALOGUE, 0);
        // Set before the activity is built, so it is in place for any lookup that reads it.
        System.setProperty("youtube.api.root", server.getRootUrl());
        String share = System.getProperty("share");
        Intent intent = share != null ? MainActivityTest.share(share) : new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class));

        // Shares ShortcutTest's wait loop, which gives the thumbnail up to ten seconds to arrive.
        MainActivity activity = ShortcutTest.startAndFetch(intent);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog was shown, so both checks are needed before
        // reading the message.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
        EditText name = (EditText) activity.findViewById(R.id.editTextShortcutName);
        // The name field exists only on the shortcut screen; on the dialog paths, nothing else is
        // printed.
        if (name != null) {
            if (System.getProperty("name") != null) {
                name.setText(System.getProperty("name"));
            }
            if (System.getProperty("icon") != null) {
                ((Spinner) activity.findViewById(R.id.spinnerIconType))
                        .setSelection("circle".equalsIgnoreCase(System.getProperty("icon")) ? 1 : 0);
                // Idling lets the spinner's selection callback run, so the preview printed below
                // is the refreshed one.
                shadowOf(getMainLooper()).idle();
            }
            System.out.println("Name field: " + name.getText());
            System.out.println("Label under the preview: "
                    + ((TextView) activity.findViewById(R.id.textViewThumbnailName)).getText());
            ImageView preview = (ImageView) activity.findViewById(R.id.imageThumbnail);
            // Printed as width x height, for example 480x360 for the uncropped thumbnail or
            // 360x360 once cropped.
            System.out.println("Preview: " + size(((BitmapDrawable) preview.getDrawable()).getBitmap()));

            activity.findViewById(R.id.mainActivity_fab).performClick();
            // Lets posted work from the click run before the results are read.
            shadowOf(getMainLooper()).idle();

            // An error appears when the name is empty; in that case nothing is pinned.
            if (name.getError() != null) {
                System.out.println("Name field error: " + name.getError());
            }
            // Each pinned shortcut is printed with its label, its intent's action and data, and
            // its icon size.
            for (ShortcutInfo shortcut : activity.getSystemService(ShortcutManager.class).getPinnedShortcuts()) {
                System.out.println("Pinned shortcut: \"" + shortcut.getShortLabel() + "\", " + shortcut.getIntent().getAction()
                        + " " + shortcut.getIntent().getDataString() + ", icon " + size(shortcut.getIcon().getBitmap()));
            }
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            System.out.println("Activity finishing: " + activity.isFinishing());
        }
        server.stop();
    }

    /**
     * Formats a bitmap's size, for example 480 by 360 as "480x360".
     */
    private static String size(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }
}
