/*
 * Builds the home screen: a pager of article lists under a custom tab strip. When the view
 * attaches, the "article" categories are fetched off the main thread, stored, and turned into
 * pages and tabs. A category whose name equals the hot string gets no page of its own; its id goes
 * to the fixed hot page instead. Tabs are kept in tabItems so the selection listener can restyle
 * them. The selected tab is bold at size 20 and the others are normal at size 18.
 */
package io.yoyo.community.viewmodel.activity;

import android.view.View;

import com.galvafen.tab.callback.TabChooseListener;

import io.galvafen.viewmodel.common.PagerViewModel;
import io.galvafen.viewmodel.common.TabLayoutViewModel;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.yoyo.community.R;
import io.yoyo.community.api2.HomeApi;
import io.yoyo.community.databinding.PageHomeBinding;
import io.yoyo.community.entity.home.ClassifyEntity;
import io.yoyo.community.view.activity.home.SearchActivity;
import io.yoyo.community.viewmodel.item.home.HomeTabViewModel;
import io.yoyo.community.viewmodel.manage.ArticleListViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Description：首页
 */
public class HomeViewModel extends BaseViewModel<ViewInterface<PageHomeBinding>> {
    /**
     * Built lazily, once, from classifies; the tab layout is wired to its ViewPager.
     */
    private PagerViewModel adapter;
    private List<ClassifyEntity> classifies = new ArrayList<>();
    /**
     * Filled only by buildTabs and read by the tab listener; its order must match the pages from
     * buildPages.
     */
    private List<HomeTabViewModel> tabItems = new ArrayList<>();


    /**
     * 获取类型
     */
    private void loadClassifies() {
        HomeApi.getInstance()
                .getClassifies("article")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(classifyList -> {
                    // Stored before bindPager, so the first getAdapter call sees the loaded
                    // categories.
                    this.classifies = classifyList;
                    bindPager();
                    buildTabs();
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "-onGetType-"));

    }

    /**
     * 绑定VP适配器
     */
    private void bindPager() {
        ViewModelHelper.bind(getView().getBinding().pagerInclude, getAdapter());
    }

    private PagerViewModel getAdapter() {
        if (adapter == null) {
            this.adapter = new PagerViewModel(buildPages());
        }
        return adapter;
    }

    /**
     * 创建文章列表分页
     *
     * @return
     */
    private List<BaseViewModel> buildPages() {
        // Example: categories A(id 3), hot(id 5) and B(id 9) give the pages hot(typeId 5), school,
        // A(3), B(9), which match the tabs hot, local school, A, B.
        HotArticlesViewModel hotArticlesViewModel = new HotArticlesViewModel();
        List<BaseViewModel> items = new ArrayList<>();
        items.add(hotArticlesViewModel);
        items.add(new SchoolHomeViewModel());
        for (ClassifyEntity entity : classifies) {
            // The match is on the display name against the hot string resource, not on the id.
            if (Strings.isEquals(getStrings(R.string.hot), entity.getName())) {
                hotArticlesViewModel.setTypeId(entity.getId());
            } else {
                items.add(new ArticleListViewModel(entity.getId()));
            }
        }
        return items;
    }


    /**
     * 创建Tabs
     */
    private void buildTabs() {
        // The two fixed entries mirror the hot and school pages; tab 0 starts with the selected
        // style (bold, 20) and tab 1 with the normal one (18).
        tabItems.add(new HomeTabViewModel(getStrings(R.string.hot)).setTextStyle(1).setTextSize(20));
        tabItems.add(new HomeTabViewModel(getStrings(R.string.local_school)).setTextStyle(0).setTextSize(18));

        for (ClassifyEntity entity : classifies) {
            // Uses the same test as buildPages, so the hot category is skipped here too and tab
            // indices stay aligned with page indices.
            if (!Strings.isEquals(getStrings(R.string.hot), entity.getName())) {
                tabItems.add(new HomeTabViewModel(Strings.nullToEmpty(entity.getName())).setTextStyle(0).setTextSize(18));
            }
        }

        // There is no indicator and the selected text colour is transparent, so selection shows
        // only through the size and style changes made by the listener.
        TabLayoutViewModel.Builder builder = new TabLayoutViewModel.Builder(getContext())
                .setShowIndicator(false)
                .setSmoothScroll(false)
                .setEqualWidth(true)
                .setTextBold(true)
                .setSelectedTextColor(getColors(R.color.transparent))
                .setTabChooseListener(createTabListener())
                .setViewPager(getAdapter().getViewPager());
        for (HomeTabViewModel tab : tabItems) {
            builder.addTab(tab);
        }
        ViewModelHelper.bind(getView().getBinding().tabLayout, builder.build());
    }

    private TabChooseListener createTabListener() {
        return new TabChooseListener() {
            @Override
            public void onTabSelected(int position) {
                // Restyles every tab on each selection, so exactly one tab is large and bold.
                for (int i = 0; i < tabItems.size(); i++) {
                    if (position == i) {
                        tabItems.get(i).setTextSize(20).setTextStyle(1);
                    } else {
                        tabItems.get(i).setTextSize(18).setTextStyle(0);
                    }
                }
            }

            @Override
            public boolean canSelectTab(int position) {
                // Returns false for the page already shown, which refuses reselection of the
                // current tab.
                return getAdapter().getViewPager().getCurrentItem() != position;
            }
        };
    }

    /**
     * onSearch click
     *
     * @param view
     */
    public void onSearchClick(View view) {
        getContext().startActivity(SearchActivity.newIntent(getContext()));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.page_home;
    }

    @Override
    public void onViewAttached(View view) {
        // Every attach starts a new category request.
        loadClassifies();
    }
}
