/*
 * Shows a list of drawable resource IDs as swipeable pages, each an inflated frame holding one
 * image. instantiateItem adds the frame to the container and returns the frame itself as the page
 * key, which is why isViewFromObject compares by identity and destroyItem casts the key back to a
 * View to remove it.
 */
package com.fentatra.shortcutsforyoutube.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fentatra.shortcutsforyoutube.R;
import com.fentatra.shortcutsforyoutube.tools.LogHelper;

import java.util.ArrayList;

public class SlidingImageAdapter extends PagerAdapter {

    /**
     * Drawable resource IDs in page order; the caller's list is kept by reference, so its size
     * decides getCount.
     */
    ArrayList<Integer> data;
    Context context;
    LayoutInflater inflater;

    public SlidingImageAdapter(Context context, ArrayList<Integer> images) {
        data = images;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        FrameLayout fl = null;

        if (view != null) {

            // Inflated with attachToRoot false so the addView call below attaches it exactly once.
            fl = (FrameLayout) inflater.inflate(R.layout.slidingimages_layout, view, false);

            ImageView imageView = (ImageView) fl.findViewById(R.id.imageOfPages);

            imageView.setImageResource(data.get(position));

            view.addView(fl, 0);
        }

        return fl;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (container != null) {
            LogHelper.logD("Destroying view at position " + position);
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
