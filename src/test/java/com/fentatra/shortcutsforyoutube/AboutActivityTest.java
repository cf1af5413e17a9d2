/*
 * Robolectric tests that build AboutActivity through its full lifecycle, switch pages in its pager
 * and check what each tab shows. They cover the tab titles, the order of translation contributors,
 * how library rows hide or show their URL and licence, and which intents the buttons start. The
 * helpers select a page and let the main looper run first, so that its fragment view exists before
 * lookups; clicks are then read back from the shadow activity's record of started intents.
 */
package com.fentatra.shortcutsforyoutube;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private AboutActivity activity;

    @Before
    public void setUp() {
        // setup() runs create, start and resume and makes the activity visible, so the tabs are
        // populated before a test reads them.
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private View showTab(int position) {
        ((ViewPager) activity.findViewById(R.id.viewPagerAbout)).setCurrentItem(position);
        // Idling the main looper lets the pager create and attach the chosen page's fragment view
        // before anything is looked up.
        shadowOf(getMainLooper()).idle();
        // The content root is returned, so lookups reach whichever pages the pager has attached.
        return activity.findViewById(android.R.id.content);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent clickAndGetStarted(View root, int buttonId) {
        root.findViewById(buttonId).performClick();
        // Pops the next intent the shadow recorded; it is null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabsAreDetailsThanksAndLibraries() {
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayoutAbout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Details", tabs.getTabAt(0).getText());
        assertEquals("Thanks to", tabs.getTabAt(1).getText());
        assertEquals("Libraries", tabs.getTabAt(2).getText());
    }

    @Test
    public void thanksTabListsContributorsByLanguageAndOpensTranslationPage() {
        View root = showTab(1);
        ListView list = (ListView) root.findViewById(R.id.list_view_translation_contributors);
        // Two rows; English comes first only because the adapter sorts its list.
        assertEquals(2, list.getChildCount());
        assertEquals("English", text(list.getChildAt(0), R.id.language));
        assertEquals("Slovak", text(list.getChildAt(1), R.id.language));

        Intent started = clickAndGetStarted(root, R.id.buttonHelpWithTranslation);
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // The translation page's VIEW intent sits wrapped in the chooser's EXTRA_INTENT.
        Intent page = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://poeditor.com/join/project/"));
    }

    @Test
    public void librariesTabShowsEveryLibraryAndNoticesByNameOnly() {
        ListView list = (ListView) showTab(2).findViewById(R.id.list_view_third_party_libraries);
        // The count is read from the adapter, since the ListView has children only for the rows it
        // has laid out.
        assertEquals(7, list.getAdapter().getCount());
        View notice = list.getChildAt(0);
        // Row 0 is a notice: only its name shows, and the url and licence fields are GONE.
        assertEquals(View.GONE, notice.findViewById(R.id.url).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.licence_type).getVisibility());
        View library = list.getChildAt(1);
        assertEquals("SimpleCropView", text(library, R.id.name));
        assertEquals(View.VISIBLE, library.findViewById(R.id.url).getVisibility());
        assertEquals("Licensed under: The MIT License", text(library, R.id.licence_type));

        // The notice's view is passed back as convertView for row 2, which checks that the adapter
        // sets url and licence back to VISIBLE on reuse instead of keeping the notice's GONE.
        View recycledNotice = list.getAdapter().getView(2, notice, list);
        assertEquals("Picasso", text(recycledNotice, R.id.name));
        assertEquals(View.VISIBLE, recycledNotice.findViewById(R.id.url).getVisibility());
        assertEquals(View.VISIBLE, recycledNotice.findViewById(R.id.licence_type).getVisibility());
    }

    @Test
    public void detailsButtonsRateShareAndSendSuggestion() {
        View root = showTab(0);
        Intent rate = clickAndGetStarted(root, R.id.buttonRate);
        // Rating opens the store entry through a market URI for this package.
        assertEquals("market://details?id=com.fentatra.shortcutsforyoutube", rate.getDataString());

        Intent share = clickAndGetStarted(root, R.id.buttonShareApp);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.fentatra.shortcutsforyoutube",
                shared.getStringExtra(Intent.EXTRA_TEXT));

        Intent mail = clickAndGetStarted(root, R.id.buttonSendSuggestion);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals("mailto:", ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void detailsButtonsToastWhenNoAppCanHandleThem() {
        View root = showTab(0);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
        // no activity resolves, so each button goes down its toast path.
        shadowOf(activity.getApplication()).checkActivities(true);

        root.findViewById(R.id.buttonRate).performClick();
        assertEquals(activity.getString(R.string.unable_to_open_google_store), ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.buttonShareApp).performClick();
        assertEquals(activity.getString(R.string.unable_to_share_app), ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.buttonSendSuggestion).performClick();
        assertEquals(activity.getString(R.string.unable_to_finde_email_app_to_share_with),
                ShadowToast.getTextOfLatestToast());
    }
}
