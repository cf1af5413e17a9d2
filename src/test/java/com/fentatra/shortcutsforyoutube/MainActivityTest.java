/*
 * Robolectric tests for how MainActivity routes its start intent: launcher start, share without a
 * link, link from another site, and a YouTube link while offline, plus the About menu item. Each
 * case checks which dialog message is showing and whether the how-to slides or MainFragment
 * appear. share() is also the common way RunApp and ShortcutTest build a shared link.
 */
package com.fentatra.shortcutsforyoutube;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fentatra.shortcutsforyoutube.fragments.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Package-visible so the other test classes can reuse it; the explicit component points the
     * intent at MainActivity.
     */
    static Intent share(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private MainActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume, so onCreate's dialogs are
        // already shown on return.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Reads the standard message view of the latest dialog, and fails if that dialog is no longer
     * showing.
     */
    private String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void assertShowsHowTo(MainActivity activity) {
        ViewPager slides = (ViewPager) activity.findViewById(R.id.viewPagerHowTo);
        assertEquals(View.VISIBLE, slides.getVisibility());
        // Three slides, matching the three drawables InitializeHowTo passes.
        assertEquals(3, slides.getAdapter().getCount());
    }

    @Test
    public void launcherStartShowsHowToAndDirectStartDialog() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class));
        MainActivity activity = start(launcher);

        assertShowsHowTo(activity);
        assertEquals(activity.getString(R.string.direct_start_dialog_text), dialogText());
    }

    @Test
    public void shareWithoutLinkShowsNoDataDialog() {
        // Plain text with no link takes the null-URL branch.
        MainActivity activity = start(share("just some words"));

        assertShowsHowTo(activity);
        assertEquals(activity.getString(R.string.no_data_at_home_screen_dialog_text), dialogText());
    }

    @Test
    public void linkNotFromYouTubeShowsItsDialog() {
        // A link from another site reaches the not-from-YouTube branch.
        MainActivity activity = start(share("Look: https://vimeo.com/76979871"));

        assertShowsHowTo(activity);
        assertEquals(activity.getString(R.string.share_please_from_youtube), dialogText());
    }

    @Test
    public void youTubeLinkWithoutNetworkShowsNoInternetDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity activity = start(share("https://youtu.be/dQw4w9WgXcQ"));

        // Being offline does not stop the fragment from being added; the how-to pager stays GONE
        // and the dialog reports no connection.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MainFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.viewPagerHowTo).getVisibility());
        assertEquals(activity.getString(R.string.no_internet_connection), dialogText());
    }

    @Test
    public void aboutMenuItemOpensAboutActivity() {
        // A share without a link is enough here, since the options menu is inflated whichever
        // start path is taken.
        MainActivity activity = start(share("just some words"));

        shadowOf(activity).clickMenuItem(R.id.action_about);

        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
