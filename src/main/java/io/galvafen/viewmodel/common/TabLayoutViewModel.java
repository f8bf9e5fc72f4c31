/*
 * Builds a row of tab views from the builder's view models on each attach and keeps their selected
 * state, indicator background and text style in step with one position. Taps go through choose,
 * which asks the listener and then moves the ViewPager. The page change, or a direct call when
 * there is no pager, reaches pageListener, which runs select and reports the position. The built
 * model keeps its Builder and reads its fields at attach and selection time, so Builder changes
 * made after build() still take effect.
 */
package io.galvafen.viewmodel.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvafen.tab.callback.TabChooseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;

/**
 * A row of tabs, one per tab view model, that follows and switches the pages of a ViewPager.
 * Choosing a tab asks the {@link TabChooseListener} first; a shown page is reported to it.
 * Scrollable tabs sit in a HorizontalScrollView (include_tab_horizontal_layout_view_model), fixed
 * ones in a plain row (include_tab_item_view_models).
 */
public class TabLayoutViewModel extends BaseViewModel<ViewInterface<ViewDataBinding>> {
    private final Builder builder;
    private LinearLayout tabLayout;
    /**
     * Holds each tab TextView's own colours, taken the first time styleTexts sees that view and
     * before any selected colour is applied, so a deselected tab gets them back.
     */
    private final Map<TextView, ColorStateList> textColors = new HashMap<>();
    /**
     * One shared listener for page changes and for taps without a pager, so both paths select and
     * report the same way.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
            if (builder.tabChooseListener != null) {
                builder.tabChooseListener.onTabSelected(position);
            }
        }
    };

    private TabLayoutViewModel(Builder builder) {
        this.builder = builder;
    }

    @Override
    public int getItemLayoutId() {
        return builder.scrollable ? R.layout.include_tab_horizontal_layout_view_model : R.layout.include_tab_item_view_models;
    }

    @Override
    public void onViewAttached(View view) {
        // The scrollable layout's root is a HorizontalScrollView that holds the tab row as its
        // first child; fillViewport stretches that row to full width when the tabs are narrower
        // than the view.
        if (view instanceof HorizontalScrollView) {
            ((HorizontalScrollView) view).setFillViewport(true);
            tabLayout = (LinearLayout) ((ViewGroup) view).getChildAt(0);
        } else {
            tabLayout = (LinearLayout) view;
        }
        // Attach rebuilds every tab, so the old views and their cached colours are dropped first.
        tabLayout.removeAllViews();
        textColors.clear();
        for (int i = 0; i < builder.tabs.size(); i++) {
            ViewModelHelper.bind(tabLayout, this, builder.tabs.get(i));
            // Relies on each bind adding exactly one child to the row, so child i is tab i.
            View tab = tabLayout.getChildAt(i);
            // equal widths, or each its content's width; either way the spare room of the row is shared
            tab.setLayoutParams(new LinearLayout.LayoutParams(builder.equalWidth ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            final int position = i;
            // Taps go through choose rather than straight to select, so the listener can refuse
            // them.
            tab.setOnClickListener(v -> choose(position));
        }
        int current = 0;
        if (builder.viewPager != null) {
            // Removing before adding keeps a re-attach from registering the listener twice, which
            // would select and report each page twice.
            builder.viewPager.removeOnPageChangeListener(pageListener);
            builder.viewPager.addOnPageChangeListener(pageListener);
            // The row starts on the pager's current page, or on tab 0 when there is no pager.
            current = builder.viewPager.getCurrentItem();
        }
        select(current);
    }

    /**
     * A tab was tapped: shows its page unless the listener refuses.
     */
    private void choose(int position) {
        TabChooseListener listener = builder.tabChooseListener;
        // A refusal leaves both the pager and the tabs as they were.
        if (listener != null && !listener.canSelectTab(position)) {
            return;
        }
        if (builder.viewPager != null) {
            // The pager then reports the change through pageListener, which selects the tab and
            // tells the listener.
            builder.viewPager.setCurrentItem(position, builder.smoothScroll);
        } else {
            // With no pager, the same listener path is run by hand, so the tab is still selected
            // and reported.
            pageListener.onPageSelected(position);
        }
    }

    /**
     * Marks only the tab at position as selected and restyles every tab; a position outside 0 to
     * count-1 leaves all tabs unselected.
     */
    private void select(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            // Backgrounds are touched only when the indicator is on and colours are given;
            // otherwise each tab keeps its own background.
            if (builder.showIndicator && builder.indicatorColors.length > 0) {
                GradientDrawable indicator = new GradientDrawable();
                // Colours cycle by tab index: with three colours, tab 4 uses colour 4 % 3 = 1.
                // Each tab gets its own new drawable.
                indicator.setColor(builder.indicatorColors[i % builder.indicatorColors.length]);
                indicator.setCornerRadius(builder.indicatorRadius);
                tab.setBackground(selected ? indicator : null);
            }
            styleTexts(tab, selected);
        }
    }

    /**
     * Walks the tab's whole view tree and styles every TextView in it, so text nested inside
     * layouts is styled too.
     */
    private void styleTexts(View view, boolean selected) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (!textColors.containsKey(text)) {
                textColors.put(text, text.getTextColors());
            }
            if (builder.selectedTextColor != 0) {
                if (selected) {
                    text.setTextColor(builder.selectedTextColor);
                } else {
                    text.setTextColor(textColors.get(text));
                }
            }
            if (builder.textBold) {
                // A null family means the default typeface, so with this flag on, any custom font
                // on the text is replaced.
                text.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                styleTexts(((ViewGroup) view).getChildAt(i), selected);
            }
        }
    }

    /**
     * Collects tabs and options. By default the row scrolls, page changes are smooth, there is no
     * indicator, and tabs keep their own text colours and weight.
     */
    public static class Builder {
        private final List<BaseViewModel> tabs = new ArrayList<>();
        private boolean showIndicator;
        /**
         * Empty by default, which keeps the indicator off even when showIndicator is set.
         */
        private int[] indicatorColors = new int[0];
        private int indicatorRadius;
        private boolean smoothScroll = true;
        private boolean scrollable = true;
        private boolean equalWidth;
        private boolean textBold;
        private int selectedTextColor;
        private ViewPager viewPager;
        private TabChooseListener tabChooseListener;

        public Builder(Context context) {
            // The default radius is 4 dp converted to pixels and truncated: density 3.0 gives 12
            // and density 1.5 gives 6.
            this.indicatorRadius = (int) (4 * context.getResources().getDisplayMetrics().density);
        }

        /**
         * The selected tab gets a background of its indicator colour.
         */
        public Builder setShowIndicator(boolean showIndicator) {
            this.showIndicator = showIndicator;
            return this;
        }

        /**
         * One colour per tab, repeated when there are fewer colours than tabs.
         */
        public Builder setIndicatorColors(int[] indicatorColors) {
            this.indicatorColors = indicatorColors;
            return this;
        }

        /**
         * Corner radius of the indicator, in pixels.
         */
        public Builder setIndicatorRadius(int indicatorRadius) {
            this.indicatorRadius = indicatorRadius;
            return this;
        }

        /**
         * Whether a chosen tab's page slides in (true) or shows at once.
         */
        public Builder setSmoothScroll(boolean smoothScroll) {
            this.smoothScroll = smoothScroll;
            return this;
        }

        /**
         * True puts the tabs in the HorizontalScrollView layout; false puts them in a fixed row.
         */
        public Builder setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        /**
         * True gives every tab a base width of zero, so the shared weight of 1 makes all tabs the
         * same width.
         */
        public Builder setEqualWidth(boolean equalWidth) {
            this.equalWidth = equalWidth;
            return this;
        }

        public Builder setTextBold(boolean textBold) {
            this.textBold = textBold;
            return this;
        }

        /**
         * Text colour of the selected tab; 0 (transparent) keeps the tab's own colours.
         */
        public Builder setSelectedTextColor(int selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
            return this;
        }

        public Builder setViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder setTabChooseListener(TabChooseListener tabChooseListener) {
            this.tabChooseListener = tabChooseListener;
            return this;
        }

        /**
         * Tabs are shown in the order added, and tab i pairs with pager page i.
         */
        public Builder addTab(BaseViewModel tab) {
            tabs.add(tab);
            return this;
        }

        public TabLayoutViewModel build() {
            return new TabLayoutViewModel(this);
        }
    }
}
