/*
 * Entry activity that decides, from the intent it was started with, between the shortcut screen
 * and help. A launcher start, a share without a link, or a link not from YouTube each open a
 * DialogHelper dialog and then show the how-to slides. A YouTube link instead puts MainFragment
 * into fragment_container and skips the slides. The fragment reports back through
 * OnMainFragmentInteractionListener, which this activity implements by handing shortcut creation
 * to IntentManager and by finishing itself.
 */
package com.fentatra.shortcutsforyoutube;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fentatra.shortcutsforyoutube.adapters.SlidingImageAdapter;
import com.fentatra.shortcutsforyoutube.cbo.YouTubeShortcut;
import com.fentatra.shortcutsforyoutube.fragments.MainFragment;
import com.fentatra.shortcutsforyoutube.managers.IntentManager;
import com.fentatra.shortcutsforyoutube.tools.DialogHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Hlavna aktivita: prijme zdielany link z YouTube a zobrazi MainFragment, inak navod a dialog
 */
public class MainActivity extends AppCompatActivity implements MainFragment.OnMainFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent intent = getIntent();
        String URLFromIntent = new IntentManager(intent).getUrlFromIntent();

        // The order of checks matters: a launcher start wins over everything else, and the YouTube
        // check is reached only with a non-null link.
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            DialogHelper.DirectStart(this);
        } else if (URLFromIntent == null) {
            DialogHelper.NoDataAtHomeScren(this);
        } else if (!IntentManager.isSharedFromYouTube(URLFromIntent)) {
            DialogHelper.SharingISNotFromYouTube(this);
        } else {
            //Fragment sa prida iba raz, po obnove aktivity ho obnovi FragmentManager
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, MainFragment.newInstance(URLFromIntent, getString(R.string.app_name)))
                        .commit();
            }
            // Returning here skips InitializeHowTo, so the how-to pager keeps the visibility it
            // has in the layout; the tests expect it GONE beside the fragment.
            return;
        }

        InitializeHowTo();
    }

    //Navod ako zdielat link z YouTube
    private void InitializeHowTo() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPagerHowTo);
        viewPager.setAdapter(new SlidingImageAdapter(this,
                new ArrayList<Integer>(Arrays.asList(R.drawable.how_to_1, R.drawable.how_to_2, R.drawable.how_to_3))));
        // The pager is made visible only here, which happens only on the three dialog paths.
        viewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the About item is handled here and consumed by returning true; any other item goes
        // to the superclass.
        if (item.getItemId() == R.id.action_about) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void createShortcutURL(YouTubeShortcut youTubeShortcut, String shortcutName) {
        // Passes this activity along as the context the shortcut is built with.
        IntentManager.createShortcutURL(youTubeShortcut, shortcutName, this);
    }

    @Override
    public void closeApplication() {
        // Ends the activity; after a shortcut is created, the tests see the activity finishing.
        finish();
    }
}
