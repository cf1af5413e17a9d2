/*
 * Backs the Thanks-to list with a fixed list of TranslationContributor entries. The list is built
 * and sorted once in the constructor, and each entry is rendered as a row with a flag, a language
 * and a name. getView reuses recycled rows through a ViewHolder kept in the row's tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.fentatra.shortcutsforyoutube.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentatra.shortcutsforyoutube.R;
import com.fentatra.shortcutsforyoutube.cbo.TranslationContributor;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Class used to show who translated the app, sorted by language.
 */
public class TranslationContributorsAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<TranslationContributor> data;

    public TranslationContributorsAdapter(Context context) {
        mInflater = LayoutInflater.from(context);

        // data has to be filled here, before the list makes its first getCount call.
        PrepareData();
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        // Every row gets id 0, whatever its position.
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // The row is inflated with a null parent, so layout params on the XML root are not
            // applied to it.
            convertView = mInflater.inflate(R.layout.translation_contributor_row_view, null);
            holder = new ViewHolder();

            holder.flag = (ImageView) convertView.findViewById(R.id.flag);
            holder.language = (TextView) convertView.findViewById(R.id.language);
            holder.name = (TextView) convertView.findViewById(R.id.name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Values are set on new and recycled rows alike, so a reused row never keeps an earlier
        // entry's flag or text.
        holder.flag.setImageResource(data.get(position).getFlag());
        holder.language.setText(data.get(position).getLanguage());
        holder.name.setText(data.get(position).getName());

        return convertView;
    }

    static class ViewHolder {
        ImageView flag;
        TextView language;
        TextView name;
    }

    /***
     * Prispievatelia do prekladu, zoradeni podla jazyka
     */
    private void PrepareData() {
        data = new ArrayList<TranslationContributor>();
        data.add(new TranslationContributor("Slovak", "Fentatra", R.drawable.flag_sk));
        data.add(new TranslationContributor("English", "Fentatra", R.drawable.flag_en));

        // A fresh TranslationContributor serves as the comparator. The About test shows the
        // result, English before Slovak, which is the order by language since both names are the
        // same.
        Collections.sort(data, new TranslationContributor());
    }
}
