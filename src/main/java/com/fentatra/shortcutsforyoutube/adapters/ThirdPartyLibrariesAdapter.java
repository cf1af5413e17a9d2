/*
 * Backs a list view with a fixed list of credit rows: a leading notice, library entries with name,
 * URL and licence, and a closing notice. The list is built once in the constructor by PrepareData,
 * and getView fills a new or recycled row through a ViewHolder kept in the row's tag, hiding URL
 * and licence fields whose text comes out empty.
 */
package com.fentatra.shortcutsforyoutube.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentatra.shortcutsforyoutube.R;
import com.fentatra.shortcutsforyoutube.cbo.ThirdPartyLibrary;

import java.util.ArrayList;

/**
 * Class used to show third party libraries that are being used.
 */
public class ThirdPartyLibrariesAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Rows in display order; set only by PrepareData, so getCount and getItem are usable as soon
     * as construction ends.
     */
    private ArrayList<ThirdPartyLibrary> data;


    public ThirdPartyLibrariesAdapter(Context context) {
        mInflater = LayoutInflater.from(context);

        PrepareData();
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A row is inflated only when the list has none to reuse; its three TextViews are looked
        // up once here and stored as the tag, so later rebinds of a recycled row skip
        // findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.thirdpartylicence_row_view, null);
            holder = new ViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.url = (TextView) convertView.findViewById(R.id.url);
            holder.licenceType = (TextView) convertView.findViewById(R.id.licence_type);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // All three fields are set on every call, reused row or not, so a recycled row never keeps
        // text from the position it showed before.
        holder.name.setText(data.get(position).getName());
        holder.url.setText(data.get(position).getURL());
        holder.licenceType.setText(data.get(position).getLicencedUnder());

        // Entries created without a URL or licence, such as the first and last notice rows, are
        // meant to show only their name; a recycled notice row shows both again for a library.
        if(holder.url.getText().length() == 0){
            holder.url.setVisibility(View.GONE);
        } else {
            holder.url.setVisibility(View.VISIBLE);
        }

        // The licence line follows the same rule as the URL line, independently of it.
        if(holder.licenceType.getText().length() == 0){
            holder.licenceType.setVisibility(View.GONE);
        } else {
            holder.licenceType.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /***
     * View Holder
     */
    static class ViewHolder {
        TextView name;
        TextView url;
        TextView licenceType;
    }

    /***
     * Put in the third party Libraries that are Used
     */
    private void PrepareData() {
        data = new ArrayList<ThirdPartyLibrary>();

        ThirdPartyLibrary library = new ThirdPartyLibrary();
        library.setName("Android, Google Play and the Google Play logo are trademarks of Google Inc.");
        data.add(library);

        ThirdPartyLibrary librarySimpleCropView = new ThirdPartyLibrary();
        librarySimpleCropView.setName("SimpleCropView");
        librarySimpleCropView.setURL("https://github.com/IsseiAoki/SimpleCropView");
        librarySimpleCropView.setLicencedUnder("Licensed under: The MIT License");
        data.add(librarySimpleCropView);

        ThirdPartyLibrary libraryPicasso = new ThirdPartyLibrary();
        libraryPicasso.setName("Picasso");
        libraryPicasso.setURL("https://github.com/square/picasso");
        libraryPicasso.setLicencedUnder("Licensed under: " +" Apache License 2.0" );
        data.add(libraryPicasso);

        ThirdPartyLibrary libraryYouTubeAPI = new ThirdPartyLibrary();
        libraryYouTubeAPI.setName("YouTube Data API V3");
        libraryYouTubeAPI.setURL("https://developers.google.com/youtube/v3/");
        libraryYouTubeAPI.setLicencedUnder("Licensed under: " +" Apache License 2.0" );
        data.add(libraryYouTubeAPI);

        ThirdPartyLibrary libraryJUnit = new ThirdPartyLibrary();
        libraryJUnit.setName("JUnit");
        libraryJUnit.setURL("https://github.com/junit-team/junit4");
        libraryJUnit.setLicencedUnder("Licensed under: " +" EPL - v 1.0" );
        data.add(libraryJUnit);

        ThirdPartyLibrary libraryStepIndicator = new ThirdPartyLibrary();
        libraryStepIndicator.setName("StepIndicator");
        libraryStepIndicator.setURL("https://github.com/layerlre/StepIndicator");
        libraryStepIndicator.setLicencedUnder("Licensed under: " +" Apache License 2.0" );
        data.add(libraryStepIndicator);

        ThirdPartyLibrary libraryEnd = new ThirdPartyLibrary();
        libraryEnd.setName("Some assets were created with the Android Asset Studio");
        data.add(libraryEnd);
    }
}
