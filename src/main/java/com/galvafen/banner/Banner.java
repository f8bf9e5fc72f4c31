/*
 * Lays a full-size ViewPager inside the frame, with a row of dots drawn over its bottom edge.
 * setPages copies the given views into the pages list and installs an adapter that reads that
 * list. setIndicator builds one dot per page that exists at the time of the call, so it belongs
 * after setPages. The page-change listener then marks the dot whose index matches the selected
 * page. The loop runnable moves to the next page and posts itself again; it is pending only while
 * the view is attached and autoLoop is on.
 */
package com.galvafen.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides of views in a ViewPager, with an optional dot indicator at the bottom and an optional
 * auto loop.
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout indicatorLayout;
    private final List<View> pages = new ArrayList<>();
    private boolean autoLoop;
    private long loopMillis = 3000;
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            // With zero or one page there is nothing to advance to; the modulo wraps the last page
            // to the first, e.g. with 3 pages index 2 goes to (2 + 1) % 3 = 0.
            if (pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            }
            // Reposts even when it did not move, so the loop keeps ticking until removeCallbacks
            // clears it.
            postDelayed(this, loopMillis);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Added first so the indicator row, added second, draws on top of the pages.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        addView(indicatorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    // Dots are matched to pages by index, so the dot count must equal the page
                    // count for the right dot to light.
                    indicatorLayout.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return pager;
    }

    public void setPages(List<View> views) {
        // The adapter reads this field list, so later changes to the caller's list have no effect
        // until setPages runs again.
        pages.clear();
        pages.addAll(views);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                // destroyItem removes the page again, so the same view can be added back when the
                // pager returns to it.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * One dot per page from a state-selected drawable; sizes in pixels, margin from the bottom.
     */
    public void setIndicator(int drawableRes, int width, int height, int margin, int spacing, boolean visible) {
        indicatorLayout.removeAllViews();
        // Hidden when asked, and also when there are 0 or 1 pages.
        indicatorLayout.setVisibility(visible && pages.size() > 1 ? VISIBLE : GONE);
        // The margin becomes bottom padding, which lifts the dots off the bottom edge.
        indicatorLayout.setPadding(0, 0, 0, margin);
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            // With 0 no image is set, but each dot still takes width by height pixels.
            if (drawableRes != 0) {
                dot.setImageResource(drawableRes);
            }
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.leftMargin = spacing;
            params.rightMargin = spacing;
            // Seeds the selection from the pager now, because the listener fires only on later
            // page changes.
            dot.setSelected(i == pager.getCurrentItem());
            indicatorLayout.addView(dot, params);
        }
    }

    public void setAutoLoop(boolean autoLoop, int seconds) {
        this.autoLoop = autoLoop;
        // Seconds become milliseconds in long arithmetic, e.g. 5 becomes 5000.
        this.loopMillis = seconds * 1000L;
        // Clearing first keeps at most one pending loop, so repeated calls never speed up paging.
        removeCallbacks(loop);
        // When the view is not attached yet, onAttachedToWindow starts the loop instead.
        if (autoLoop && isAttachedToWindow()) {
            postDelayed(loop, loopMillis);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removes any earlier post so that attaching never leaves two loops pending.
        removeCallbacks(loop);
        if (autoLoop) {
            postDelayed(loop, loopMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting loop while the view is off screen.
        removeCallbacks(loop);
        super.onDetachedFromWindow();
    }
}
