/*
 * Robolectric tests that take a shared YouTube link through MainActivity to a created shortcut,
 * against a local YouTubeApiServer started fresh for each test. startAndFetch steps the main
 * looper until the thumbnail download lands, and the tests then check the looked-up name, the crop
 * preview for each icon type, validation of an empty name, the pinned shortcut, and the older
 * install broadcast. Setup and teardown share static state with the app: the API root property and
 * IntentManager.API_LEVEL_ANDROID_8, and teardown puts both back.
 */
package com.fentatra.shortcutsforyoutube;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentatra.shortcutsforyoutube.managers.IntentManager;
import com.isseiaoki.simplecropview.CropImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import youtubeapi.YouTubeApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating a shortcut through MainActivity, against the YouTube Data API stand-in in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {

    /**
     * A video link the server knows; its title is "Morning in the mountains".
     */
    static final String VIDEO = "https://youtu.be/Vx7kQ2mN9pL";

    private YouTubeApiServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, published under youtube.api.root for the app's lookups.
        server = new YouTubeApiServer(YouTubeApiServer.CATALOGUE, 0);
        System.setProperty("youtube.api.root", server.getRootUrl());
        // The download tasks run at once, so a finished lookup is only a main looper idle away.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Teardown puts the shared state back: the property is cleared, and the API level threshold
     * one test raises is reset to 26 so that later tests take the pinned-shortcut path again.
     */
    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("youtube.api.root");
        IntentManager.API_LEVEL_ANDROID_8 = 26;
    }

    private static MainActivity shareAndFetch(String link) throws InterruptedException {
        return startAndFetch(MainActivityTest.share(link));
    }

    /**
     * Starts MainActivity with the intent and, where it shows the shortcut screen, waits up to ten
     * seconds for the fetched thumbnail.
     */
    static MainActivity startAndFetch(Intent intent) throws InterruptedException {
        // setup() runs the activity's start-up, including adding MainFragment for a YouTube link.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // crop is null on the dialog paths, where no shortcut screen is shown.
        CropImageView crop = (CropImageView) activity.findViewById(R.id.mainActivity_cropImageView);
        // The deadline is ten seconds of wall-clock time, 10000 ms from now.
        long end = System.currentTimeMillis() + 10000;
        // do-while, so even when crop is null the looper is idled once and posted dialogs and
        // callbacks run.
        do {
            // Picasso hands its results on after a short delay of Android's clock.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            // Real time passes too, so that work on other threads can finish before the next idle.
            Thread.sleep(20);
        } while (crop != null && crop.getImageBitmap() == null && System.currentTimeMillis() < end);
        return activity;
    }

    private static String name(MainActivity activity) {
        return ((EditText) activity.findViewById(R.id.editTextShortcutName)).getText().toString();
    }

    private static Bitmap preview(MainActivity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageThumbnail)).getDrawable()).getBitmap();
    }

    @Test
    public void sharedVideoBecomesPinnedShortcut() throws Exception {
        MainActivity activity = shareAndFetch(VIDEO);
        // The name field and the label under the preview both take the title found by the lookup.
        assertEquals("Morning in the mountains", name(activity));
        assertEquals("Morning in the mountains",
                ((TextView) activity.findViewById(R.id.textViewThumbnailName)).getText().toString());

        activity.findViewById(R.id.mainActivity_fab).performClick();

        List<ShortcutInfo> pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        // The short label is the title cut to its first ten characters: "Morning in the mountains"
        // becomes "Morning in".
        assertEquals("Morning in", pinned.get(0).getShortLabel().toString());
        assertEquals(Intent.ACTION_VIEW, pinned.get(0).getIntent().getAction());
        // The pinned shortcut opens the shared link itself with ACTION_VIEW.
        assertEquals(VIDEO, pinned.get(0).getIntent().getDataString());
        assertEquals(activity.getString(R.string.shortcut_created), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyKindOfLinkFillsNameAndThumbnail() throws Exception {
        // Watch, playlist, channel and user links, some with extra query parameters (t, si,
        // sub_confirmation), which must not change the title that is found.
        String[][] linksAndTitles = {
                {"https://www.youtube.com/watch?v=Hb3tR8wZ1cE&t=5", "Cat plays the piano"},
                {"https://www.youtube.com/playlist?list=PLq9sWm4Xy2Tn7Rb5Kd0Ve3Hj6Lc8Fa1G", "Cooking for beginners"},
                {"https://www.youtube.com/channel/UCk3Pz8QwX5nT2rY7mB4vL9s", "Daily Science"},
                {"https://www.youtube.com/user/ShortcutsDemo", "Shortcuts Demo"},
                {"https://www.youtube.com/playlist?list=PLq9sWm4Xy2Tn7Rb5Kd0Ve3Hj6Lc8Fa1G&si=Ab1", "Cooking for beginners"},
                {"https://www.youtube.com/channel/UCk3Pz8QwX5nT2rY7mB4vL9s?sub_confirmation=1", "Daily Science"}};
        for (String[] linkAndTitle : linksAndTitles) {
            MainActivity activity = shareAndFetch(linkAndTitle[0]);
            assertEquals(linkAndTitle[1], name(activity));
            Bitmap thumbnail = ((CropImageView) activity.findViewById(R.id.mainActivity_cropImageView)).getImageBitmap();
            // Every catalogue thumbnail arrives as 480x360.
            assertEquals(480, thumbnail.getWidth());
            assertEquals(360, thumbnail.getHeight());
        }
    }

    /**
     * NATIVE graphics mode gives real pixel data, which the alpha checks below need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void iconTypeSetsCropModeAndRefreshesPreview() throws Exception {
        MainActivity activity = shareAndFetch(VIDEO);
        Spinner iconType = (Spinner) activity.findViewById(R.id.spinnerIconType);
        // Before any selection, the preview is the full 480-wide thumbnail.
        assertEquals(480, preview(activity).getWidth());

        iconType.setSelection(0);
        shadowOf(getMainLooper()).idle();
        // Square: the opaque centre square; circle: transparent outside the circle.
        assertEquals(360, preview(activity).getWidth());
        // Shifting the ARGB pixel right by 24 leaves its alpha: 255 is opaque, 0 is transparent. A
        // 480x360 image cropped square is 360x360.
        assertEquals(255, preview(activity).getPixel(0, 0) >>> 24);

        iconType.setSelection(1);
        shadowOf(getMainLooper()).idle();
        assertEquals(360, preview(activity).getWidth());
        // For the circle, the corner (0,0) lies outside the circle and is transparent, while the
        // centre (180,180) of the 360 square stays opaque.
        assertEquals(0, preview(activity).getPixel(0, 0) >>> 24);
        assertEquals(255, preview(activity).getPixel(180, 180) >>> 24);
    }

    @Test
    public void emptyNameSetsErrorAndPinsNothing() throws Exception {
        MainActivity activity = shareAndFetch(VIDEO);
        EditText field = (EditText) activity.findViewById(R.id.editTextShortcutName);
        // An empty name must block creation before anything is pinned.
        field.setText("");

        activity.findViewById(R.id.mainActivity_fab).performClick();

        assertEquals(activity.getString(R.string.error_no_text_in_name_field), field.getError().toString());
        assertTrue(activity.getSystemService(ShortcutManager.class).getPinnedShortcuts().isEmpty());
        // The activity stays open so the user can fix the name.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void belowAndroid8TheInstallShortcutBroadcastCarriesTheShortcut() throws Exception {
        // With the threshold at Integer.MAX_VALUE, every SDK level counts as below Android 8, so
        // the app sends the install-shortcut broadcast instead of pinning.
        IntentManager.API_LEVEL_ANDROID_8 = Integer.MAX_VALUE;
        MainActivity activity = shareAndFetch(VIDEO);

        activity.findViewById(R.id.mainActivity_fab).performClick();

        // Exactly one broadcast is expected, carrying the VIEW intent for the link, the
        // ten-character name and the icon.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        Intent install = broadcasts.get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals(VIDEO, ((Intent) install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getDataString());
        assertEquals("Morning in", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Bitmap icon = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        // The icon sent in the broadcast is scaled to 192x192, unlike the 360x360 preview.
        assertEquals(192, icon.getWidth());
        assertEquals(192, icon.getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownVideoPlaylistOrChannelLeavesNameEmpty() throws Exception {
        String[] links = {"https://youtu.be/Zz0Zz0Zz0Zz",
                "https://www.youtube.com/playlist?list=PLunknown",
                "https://www.youtube.com/channel/UCunknown",
                "https://www.youtube.com/user/NoSuchUser"};
        // startAndFetch is not used here: the crop view never gets a bitmap for these links, so it
        // would spin the full ten seconds each time.
        for (String link : links) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, MainActivityTest.share(link)).setup().get();
            // One idle is enough for the failed lookup to finish, since download tasks run at once
            // on the calling thread.
            shadowOf(getMainLooper()).idle();
            assertEquals("", name(activity));
            assertNull(((CropImageView) activity.findViewById(R.id.mainActivity_cropImageView)).getImageBitmap());
            assertFalse(activity.isFinishing());
        }
        // A lookup that finds nothing ends in the task's own null path, not in an exception.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SFYT")) {
            // Each log entry under the SFYT tag must have no throwable; its message becomes the
            // failure text.
            assertNull(item.msg, item.throwable);
        }
    }
}
