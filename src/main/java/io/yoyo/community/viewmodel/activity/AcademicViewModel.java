/*
 * Shows lecture listings as a tab strip over a pager, with one page per category. When the view
 * attaches, the "science" categories are fetched on an IO thread and delivered on the main thread.
 * There they are stored and used to build first the pager and then the tabs. Pages and tabs come
 * from the same list in the same order, and both start with an "all" entry, so tab i drives page
 * i.
 */
package io.yoyo.community.viewmodel.activity;

import android.view.View;

import io.galvafen.viewmodel.common.PagerViewModel;
import io.galvafen.viewmodel.common.TabLayoutViewModel;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.yoyo.community.R;
import io.yoyo.community.api2.HomeApi;
import io.yoyo.community.databinding.ActivityAcademicBinding;
import io.yoyo.community.entity.home.ClassifyEntity;
import io.yoyo.community.view.activity.home.SearchActivity;
import io.yoyo.community.viewmodel.item.common.TabTextViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Description：学术讲座
 */
public class AcademicViewModel extends BaseViewModel<ActivityInterface<ActivityAcademicBinding>> {
    /**
     * Built on first use and kept afterwards, so its pages reflect whatever classifies held at
     * that moment; a later load would not rebuild it.
     */
    private PagerViewModel adapter;
    private List<ClassifyEntity> classifies = new ArrayList<>();

    /**
     * 获取类型
     */
    private void loadClassifies() {
        // Failures are only logged, so when the request fails neither the pager nor the tabs are
        // bound. The subscription is tied to this view model's lifecycle.
        HomeApi.getInstance()
                .getClassifies("science")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(classifyList -> {
                    // Must be stored before bindAdapter, because getAdapter builds its pages from
                    // this list the first time it runs.
                    this.classifies = classifyList;
                    bindAdapter();
                    bindTabs();
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "-onGetType-"));

    }

    /**
     * 绑定VP适配器
     */
    private void bindAdapter() {
        // Binds the pager into the included layout; bindTabs later links the tab strip to this
        // same adapter's ViewPager.
        ViewModelHelper.bind(getView().getBinding().includeBinding, getAdapter());
    }

    private PagerViewModel getAdapter() {
        if (adapter == null) {
            this.adapter = new PagerViewModel(buildItems());
        }
        return adapter;
    }

    /**
     * 创建分页
     *
     * @return
     */
    private List<BaseViewModel> buildItems() {
        List<BaseViewModel> items = new ArrayList<>();
        // Page 0 uses id 0 and pairs with the "all" tab that bindTabs adds first; for example,
        // categories with ids 4 and 9 give pages for 0, 4 and 9.
        items.add(new AcademicListViewModel(0));
        for (ClassifyEntity entity : classifies) {
            items.add(new AcademicListViewModel(entity.getId()));
        }
        return items;
    }

    /**
     * 创建Tabs
     */
    private void bindTabs() {
        // Equal-width, non-scrolling bold tabs with a one-colour indicator; the "all" label comes
        // first, then one tab per category name in list order.
        TabLayoutViewModel.Builder builder = new TabLayoutViewModel.Builder(getContext())
                .setShowIndicator(true)
                .setIndicatorColors(new int[]{getColors(R.color.color_FB564A)})
                .setScrollable(false)
                .setEqualWidth(true)
                .setTextBold(true)
                .setSelectedTextColor(getColors(R.color.white))
                .setViewPager(getAdapter().getViewPager())
                .addTab(new TabTextViewModel(getStrings(R.string.all)));

        for (ClassifyEntity entity : classifies) {
            builder.addTab(new TabTextViewModel(entity.getName()));
        }
        ViewModelHelper.bind(getView().getBinding().llTab, builder.build());
    }

    public void close() {
        // Finishes the host activity; onBackClick goes through here.
        getView().getActivity().finish();
    }

    /**
     * close page
     *
     * @param view
     */
    public void onBackClick(View view) {
        close();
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
        return R.layout.activity_academic;
    }

    @Override
    public void onViewAttached(View view) {
        // Every attach starts a new category request.
        loadClassifies();
    }
}
