/*
 * Feeds a ViewPager from a list of page view models through an adapter built on each attach.
 * Settings made before attach are stored and applied in onViewAttached; made after, they also go
 * straight to the pager. Bound page views are cached by position, so a page scrolled out and back
 * is re-added rather than bound again.
 */
package io.galvafen.viewmodel.common;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import io.galvafen.databinding.IncludeViewPagerBinding;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;

/**
 * Shows one page per view model in the pager include. Each page is bound once, when first shown,
 * and kept.
 */
public class PagerViewModel extends BaseViewModel<ViewInterface<IncludeViewPagerBinding>> {
    /**
     * Held as given, so the adapter's count follows the list's current size.
     */
    private final List<BaseViewModel> pages;
    /**
     * Keyed by position; no entry is ever removed, so each page view lives as long as this model.
     */
    private final SparseArray<View> pageViews = new SparseArray<>();
    /**
     * One page kept on each side of the current one, e.g. at page 0, pages 0 and 1 exist.
     */
    private int offscreenPageLimit = 1;
    private int currentItem;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public PagerViewModel(List<BaseViewModel> pages) {
        this.pages = pages;
    }

    public PagerViewModel setOffscreenPageLimit(int limit) {
        this.offscreenPageLimit = limit;
        if (isAttach()) {
            getViewPager().setOffscreenPageLimit(limit);
        }
        return this;
    }

    public PagerViewModel setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only stored: a listener set after attach reaches the pager on the next attach.
        this.pageChangeListener = listener;
        return this;
    }

    public void setCurrentItem(int position) {
        this.currentItem = position;
        if (isAttach()) {
            getViewPager().setCurrentItem(position, false);
        }
    }

    public ViewPager getViewPager() {
        // null until attached, so callers must check before use.
        return isAttach() ? getView().getBinding().pager : null;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_resuse_view_pager;
    }

    @Override
    public void onViewAttached(View view) {
        ViewPager pager = getViewPager();
        pager.setOffscreenPageLimit(offscreenPageLimit);
        if (pageChangeListener != null) {
            // Removing first keeps a re-attach from registering the same listener twice.
            pager.removeOnPageChangeListener(pageChangeListener);
            pager.addOnPageChangeListener(pageChangeListener);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pageViews.get(position);
                if (page == null) {
                    ViewModelHelper.bind(container, PagerViewModel.this, pages.get(position));
                    // Takes the new page as the container's last child, relying on bind having
                    // appended it.
                    page = container.getChildAt(container.getChildCount() - 1);
                    pageViews.put(position, page);
                } else {
                    // Re-adding the cached view keeps its bound state.
                    container.addView(page);
                }
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; it stays cached for the next instantiateItem.
                container.removeView((View) object);
            }
        });
        // Comes after setAdapter, so the pager has pages and the stored position is kept.
        pager.setCurrentItem(currentItem, false);
    }
}
