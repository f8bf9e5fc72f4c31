/*
 * Hosts the market page: a pager holding a sell list and a sublet list, a custom tab bar that
 * restyles its two tabs on selection, a search entry and a filter popup. When the view attaches,
 * the pager is bound first and the tab bar is then built around the same cached pager adapter, so
 * both drive one view pager. The filter popup is created on first use. filterShowing tracks
 * whether the popup is open: it is set on show and cleared both by the popup's dismiss action and
 * by onDismissClick.
 */
package io.yoyo.community.viewmodel.market;

import android.databinding.ObservableBoolean;
import android.view.View;

import com.galvafen.tab.callback.TabChooseListener;

import io.galvafen.viewmodel.common.PagerViewModel;
import io.galvafen.viewmodel.common.TabLayoutViewModel;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.PageMarketBinding;
import io.yoyo.community.view.activity.home.SearchActivity;
import io.yoyo.community.view.widget.AnnouncePopupWindow;
import io.yoyo.community.viewmodel.item.home.HomeTabViewModel;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action0;

public class MarketViewModel extends BaseViewModel<ViewInterface<PageMarketBinding>> {
    /**
     * tab adapter
     */
    private PagerViewModel tabAdapter;
    /**
     * first tab
     */
    private HomeTabViewModel firstTab;
    /**
     * second tab
     */
    private HomeTabViewModel secondTab;
    /**
     * filter window
     */
    private AnnouncePopupWindow filterPopup = null;
    /**
     * whether the filter window is showing
     */
    private ObservableBoolean filterShowing = new ObservableBoolean(false);

    /**
     * bind tabs
     */
    private void bindTabs() {
        ViewModelHelper.bind(getView().getBinding().pagerInclude, createTabAdapter());
    }

    /**
     * create tab adapter
     */
    private PagerViewModel createTabAdapter() {
        // Cached so that bindTabs and bindTabBar share one adapter and therefore one view pager.
        if (tabAdapter == null) {
            tabAdapter = new PagerViewModel(createTabItems());
        }
        return tabAdapter;
    }

    /**
     * create tab items
     */
    private List<BaseViewModel> createTabItems() {
        // Page order matches tab order: position 0 lists type 0 (sell) and position 1 lists type 1
        // (sublet).
        return Arrays.asList(new BaseViewModel[]{new TradingListViewModel(0), new TradingListViewModel(1)});
    }

    /**
     * bind tab toolbar
     */
    private void bindTabBar() {
        // The tabs are created once, with the first tab in the selected style (size 18, style 1).
        // They are reused on later attaches so the listener restyles the same objects that were
        // added to the bar.
        if (firstTab == null) {
            firstTab = new HomeTabViewModel(getStrings(R.string.trading)).setTextStyle(1)
                    .setTextSize(18);
        }
        if (secondTab == null) {
            secondTab = new HomeTabViewModel(getStrings(R.string.room_rent)).setTextStyle(0)
                    .setTextSize(14);
        }
        TabLayoutViewModel tabConfig = new TabLayoutViewModel.Builder(getContext())
                .setShowIndicator(false)
                .setSmoothScroll(false)
                .setEqualWidth(false)
                .setTextBold(false)
                .setSelectedTextColor(getColors(R.color.transparent))
                .setTabChooseListener(createTabListener())
                .setViewPager(createTabAdapter().getViewPager())
                .addTab(firstTab)
                .addTab(secondTab)
                .build();
        ViewModelHelper.bind(getView().getBinding().tabLayout, tabConfig);
    }

    /**
     * create tab listener
     */
    private TabChooseListener createTabListener() {
        return new TabChooseListener() {
            @Override
            public void onTabSelected(int position) {
                // Exactly one tab gets size 18 and style 1. For position 1 the first tab becomes
                // 14/0 and the second 18/1; position 0 gives the reverse.
                firstTab.setTextSize(position == 0 ? 18 : 14)
                        .setTextStyle(position == 0 ? 1 : 0);

                secondTab.setTextSize(position != 1 ? 14 : 18)
                        .setTextStyle(position != 1 ? 0 : 1);

            }

            @Override
            public boolean canSelectTab(int position) {
                // Every tab may be selected.
                return true;
            }
        };
    }

    /**
     * create dismiss action
     */
    private Action0 createDismissAction() {
        return () -> {
            // The guard means a dismiss on a popup that is not showing leaves filterShowing
            // unchanged.
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
                filterShowing.set(false);
            }
        };
    }

    public ObservableBoolean getFilterShowing() {
        return filterShowing;
    }

    /**
     * Replaces the field itself; the dismiss action and onDismissClick update whichever instance
     * is held when they run.
     */
    public MarketViewModel setFilterShowing(ObservableBoolean filterShowing) {
        this.filterShowing = filterShowing;
        return this;
    }

    /**
     * on search
     */
    public void onSearchClick(View view) {
        getContext().startActivity(SearchActivity.newIntent(getContext()));
    }

    /**
     * on filter click
     */
    public void onFilterClick(View view) {
        if (filterPopup == null) {
            // Created once and reused; its dismiss action resets filterShowing.
            filterPopup = new AnnouncePopupWindow(getContext()).setDismissAction(createDismissAction());
        }
        // The popup is anchored below the clicked view, and the flag is set right after.
        filterPopup.showAsDropDown(view);
        filterShowing.set(true);
    }

    /**
     * on dismiss
     */
    public void onDismissClick(View view) {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
            filterShowing.set(false);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.page_market;
    }

    @Override
    public void onViewAttached(View view) {
        bindTabs();
        bindTabBar();
    }
}
