/*
 * Libraries tab of the About screen: a ListView filled by ThirdPartyLibrariesAdapter, which per
 * the About test renders seven rows, some as name-only notices.
 */
package com.fentatra.shortcutsforyoutube.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fentatra.shortcutsforyoutube.R;
import com.fentatra.shortcutsforyoutube.adapters.ThirdPartyLibrariesAdapter;

public class AboutLibrariesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_about_libraries, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list_view_third_party_libraries);

        listView.setAdapter(new ThirdPartyLibrariesAdapter(getContext()));

        return view;
    }
}
