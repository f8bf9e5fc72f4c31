/*
 * Shows search results across five pages, one SearchViewModel for each type from 0 to 4, with a
 * tab bar over them. On attach the pager is built first, and the tab bar then binds to its view
 * pager. search passes one keyword to all five pages.
 */
package io.yoyo.community.viewmodel.activity;

import android.view.View;

import io.galvafen.viewmodel.common.PagerViewModel;
import io.galvafen.viewmodel.common.TabLayoutViewModel;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.PageSearchResultBinding;
import io.yoyo.community.viewmodel.item.common.TabTextViewModel;

import java.util.Arrays;
import java.util.List;

public class SearchResultViewModel extends BaseViewModel<ViewInterface<PageSearchResultBinding>> {
    private PagerViewModel adapter;
    private SearchViewModel articleTab, activityTab, behaviourTab, businessTab, userTab;

    @Override
    public void onViewAttached(View view) {
        bindResultList();
        bindTabMenu();
    }

    private void bindResultList() {
        ViewModelHelper.bind(getView().getBinding().includeResuseViewPager, getTabAdapter());
    }

    /**
     * Built once, so the result pages and the tab bar share one pager.
     */
    private PagerViewModel getTabAdapter() {
        if (adapter == null) {
            adapter = new PagerViewModel(createTabs()).setOffscreenPageLimit(4);
        }
        return adapter;
    }

    /**
     * Each tab is created once and kept, so repeated calls return the same five objects. Their
     * order is article, activity, behaviour, business, user.
     */
    private List<BaseViewModel> createTabs() {
        if (articleTab == null) {
            articleTab = new SearchViewModel(0);
        }
        if (activityTab == null) {
            activityTab = new SearchViewModel(1);
        }
        if (behaviourTab == null) {
            behaviourTab = new SearchViewModel(2);
        }
        if (businessTab == null) {
            businessTab = new SearchViewModel(3);
        }
        if (userTab == null) {
            userTab = new SearchViewModel(4);
        }
        return Arrays.asList(articleTab, activityTab, behaviourTab, businessTab, userTab);
    }

    /**
     * Titles are added in the same order as the pages, so each tab selects the page at its own
     * position.
     */
    private void bindTabMenu() {
        TabLayoutViewModel menu = new TabLayoutViewModel.Builder(getContext())
                .setShowIndicator(true)
                .setIndicatorColors(new int[]{getColors(R.color.color_FB564A)})
                .setScrollable(false)
                .setEqualWidth(true).setTextBold(true)
                .setSelectedTextColor(getColors(R.color.white))
                .setViewPager(getTabAdapter().getViewPager())
                .addTab(new TabTextViewModel(getStrings(R.string.article)))
                .addTab(new TabTextViewModel(getStrings(R.string.activity)))
                .addTab(new TabTextViewModel(getStrings(R.string.behaviour)))
                .addTab(new TabTextViewModel(getStrings(R.string.business)))
                .addTab(new TabTextViewModel(getStrings(R.string.user)))
                .build();
        ViewModelHelper.bind(getView().getBinding().tabLayout, menu);
    }

    /**
     * The tab fields are set only in createTabs, which runs from onViewAttached. Calling search
     * before the view is attached reaches null fields.
     */
    public void search(String keyword) {
        articleTab.search(keyword);
        activityTab.search(keyword);
        behaviourTab.search(keyword);
        businessTab.search(keyword);
        userTab.search(keyword);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.page_search_result;
    }
}
