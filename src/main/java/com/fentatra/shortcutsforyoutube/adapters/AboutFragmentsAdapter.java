/*
 * Supplies a tab pager with three fixed About pages and their titles, all built once in the
 * constructor. The fragment list and the title list are filled in the same order, so the title at
 * a position belongs to the fragment at that position, and getCount follows the fragment list.
 */
package com.fentatra.shortcutsforyoutube.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fentatra.shortcutsforyoutube.R;
import com.fentatra.shortcutsforyoutube.fragments.AboutDetailsFragment;
import com.fentatra.shortcutsforyoutube.fragments.AboutLibrariesFragment;
import com.fentatra.shortcutsforyoutube.fragments.AboutThanksFragment;

import java.util.ArrayList;

public class AboutFragmentsAdapter extends FragmentPagerAdapter {

    /**
     * Titles read from string resources; entry i must stay in step with page i in data, or tabs
     * get the wrong labels.
     */
    ArrayList<String> tabNames;
    /**
     * Fragments are created eagerly and kept for the adapter's life, so getItem hands back these
     * same instances each time rather than new ones.
     */
    ArrayList<Fragment> data;

    public AboutFragmentsAdapter(FragmentManager fm, Context applicationContext) {
        super(fm);
        InitializeData();
        InitalizeTabNames(applicationContext);
    }

    private void InitalizeTabNames(Context applicationContext) {
        Resources res = applicationContext.getResources();

        tabNames = new ArrayList<String>();
        tabNames.add(res.getString(R.string.tab_about_details));
        tabNames.add(res.getString(R.string.tab_about_thanks_to));
        tabNames.add(res.getString(R.string.tab_about_libraries));
    }

    private void InitializeData() {
        data = new ArrayList<Fragment>();
        data.add(new AboutDetailsFragment());
        data.add(new AboutThanksFragment());
        data.add(new AboutLibrariesFragment());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
