// Stand-in for com.zhy.android.percent.support.PercentLinearLayout (not served): a LinearLayout;
// no layout here gives its children percent attributes.
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {
    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
