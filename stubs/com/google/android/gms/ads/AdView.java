package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Play services' banner view, which no registry serves: a plain view that a layout
 * can inflate. It loads and shows no ads.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty: loads no ad, where the real view requests one.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
