/*
 * Details tab of the About screen: it inflates its layout and wires three buttons to
 * ShareAndSendHelper, to rate the app, share a link to it, or send a suggestion by email. Each
 * listener passes the host activity, fetched when the click happens. The About tests check the
 * intents these buttons start and the toasts shown when no app can handle them.
 */
package com.fentatra.shortcutsforyoutube.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentatra.shortcutsforyoutube.R;
import com.fentatra.shortcutsforyoutube.tools.ShareAndSendHelper;

public class AboutDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_details, container, false);

        view.findViewById(R.id.buttonRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAndSendHelper.RateApp(getActivity());
            }
        });

        view.findViewById(R.id.buttonShareApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAndSendHelper.SendAppLink(getActivity());
            }
        });

        view.findViewById(R.id.buttonSendSuggestion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAndSendHelper.SendSuggestion(getActivity());
            }
        });

        return view;
    }
}
