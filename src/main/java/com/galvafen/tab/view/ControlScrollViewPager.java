/*
 * A ViewPager subclass that adds no behaviour; both constructors pass straight to ViewPager, and
 * the second lets it be inflated from XML with attributes.
 */
package com.galvafen.tab.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the pager include; its pages are switched by the tab layout or by swiping.
 */
public class ControlScrollViewPager extends ViewPager {
    public ControlScrollViewPager(Context context) {
        super(context);
    }

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
