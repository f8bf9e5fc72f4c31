// Stand-in for com.zhy.android.percent.support.PercentRelativeLayout (not served): the support
// library's PercentRelativeLayout under this name.
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Only the two-argument constructor exists here, unlike the library class, which also has
 * (Context) and (Context, AttributeSet, int) constructors.
 */
public class PercentRelativeLayout extends android.support.percent.PercentRelativeLayout {
    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
