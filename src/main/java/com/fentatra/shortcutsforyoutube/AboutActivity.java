/*
 * Shows the About screen as a swipeable pager of fragments from AboutFragmentsAdapter, with a
 * TabLayout bound to the pager so that tabs and swipes stay in step.
 */
package com.fentatra.shortcutsforyoutube;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.fentatra.shortcutsforyoutube.adapters.AboutFragmentsAdapter;

/**
 * About screen: details, thanks to translators and third party libraries, one tab each.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPagerAbout);
        viewPager.setAdapter(new AboutFragmentsAdapter(getSupportFragmentManager(), getApplicationContext()));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayoutAbout);
        // The tabs take their titles from the adapter's page titles: Details, Thanks to and
        // Libraries, as the About test expects.
        tabLayout.setupWithViewPager(viewPager);
    }
}
