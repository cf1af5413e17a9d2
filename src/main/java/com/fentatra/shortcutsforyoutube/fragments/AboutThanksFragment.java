/*
 * Builds the thanks screen of the About section. It fills a list of translation contributors
 * through an adapter and wires a button that opens the translation page through a helper.
 */
package com.fentatra.shortcutsforyoutube.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.fentatra.shortcutsforyoutube.R;
import com.fentatra.shortcutsforyoutube.adapters.TranslationContributorsAdapter;
import com.fentatra.shortcutsforyoutube.tools.ShareAndSendHelper;

public class AboutThanksFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_thanks, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list_view_translation_contributors);

        // The adapter gets only the fragment context; which contributors it shows is decided
        // inside the adapter, not here.
        TranslationContributorsAdapter translationContributorsAdapter = new TranslationContributorsAdapter(getContext());

        listView.setAdapter(translationContributorsAdapter);


        Button buttonHelpWithTranslation = (Button) view.findViewById(R.id.buttonHelpWithTranslation);
        buttonHelpWithTranslation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is read when the click happens, so the helper gets whatever activity
                // the fragment is attached to at that moment.
                ShareAndSendHelper.OpenTranslatingPage(getActivity());
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
