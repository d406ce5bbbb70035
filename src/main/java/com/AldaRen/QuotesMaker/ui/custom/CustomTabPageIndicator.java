package com.AldaRen.QuotesMaker.ui.custom;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A scrollable tab strip whose tabs are the pager adapter's page titles.
 */
public class CustomTabPageIndicator extends TabLayout {

    public CustomTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        setTabMode(MODE_SCROLLABLE);
        setupWithViewPager(viewPager);
    }
}
