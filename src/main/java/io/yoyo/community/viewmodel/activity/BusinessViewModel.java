/*
 * Loads the "management" classifications from HomeApi once the view is attached, then shows them
 * as tabs with one ManagementListViewModel page each. The request runs on an io thread, and its
 * result is handled on the main thread. That result replaces classifies, and then bindTabs and
 * bindMenu read it. The tab layout is wired to the ViewPager of the same lazily created
 * PagerViewModel, so tab i and page i come from the same classification. The back click finishes
 * the activity, and the search click opens SearchActivity.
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
import io.yoyo.community.databinding.ActivityBusinessBinding;
import io.yoyo.community.entity.home.ClassifyEntity;
import io.yoyo.community.api2.HomeApi;
import io.yoyo.community.view.activity.home.SearchActivity;
import io.yoyo.community.viewmodel.item.common.TabTextViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class BusinessViewModel extends BaseViewModel<ActivityInterface<ActivityBusinessBinding>> {
    /**
     * Created on the first getPagerAdapter call and reused after that, so its pages reflect
     * classifies as it was at that first call.
     */
    private PagerViewModel pagerViewModel;
    /**
     * Starts empty and is replaced whole by the server result. Its order sets both the page order
     * and the tab order.
     */
    private List<ClassifyEntity> classifies = new ArrayList<>();


    /**
     * 获取管理分类
     */
    private void loadClassifies() {
        // The subscription is tied to this view model's lifecycle. Errors are only printed with a
        // tag, so a failed load leaves the tabs and pages unbound.
        HomeApi.getInstance()
                .getClassifies("management")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> {
                    classifies = result;
                    // bindTabs runs first, so the pager is built and bound before bindMenu
                    // attaches the tabs to its ViewPager.
                    bindTabs();
                    bindMenu();
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "-onGetType-"));
    }

    /**
     * 绑定ViewPager
     */
    private void bindTabs() {
        ViewModelHelper.bind(getView().getBinding().includeResuseViewPager, getPagerAdapter());
    }

    /**
     * pager适配器
     */
    private PagerViewModel getPagerAdapter() {
        // Only the first call builds the pages. Later calls return the same instance, whatever
        // classifies holds by then.
        if (pagerViewModel == null) {
            pagerViewModel = new PagerViewModel(buildTabItems());
        }
        return pagerViewModel;
    }

    private List<BaseViewModel> buildTabItems() {
        List<BaseViewModel> viewModels = new ArrayList<>();
        // One page per classification, keyed by its id. An empty result gives a pager with no
        // pages.
        for (ClassifyEntity entity : classifies) {
            viewModels.add(new ManagementListViewModel(entity.getId()));
        }
        return viewModels;
    }

    /**
     * 绑定分类tab
     */
    private void bindMenu() {
        // The tabs are equal-width and do not scroll. Passing the pager's ViewPager lets tab
        // selection and swiping follow each other.
        TabLayoutViewModel.Builder builder = new TabLayoutViewModel.Builder(getContext())
                .setShowIndicator(true)
                .setIndicatorColors(new int[]{getColors(R.color.color_FB564A)})
                .setScrollable(false)
                .setEqualWidth(true)
                .setTextBold(true)
                .setSelectedTextColor(getColors(R.color.white))
                .setViewPager(getPagerAdapter().getViewPager());
        for (ClassifyEntity entity : classifies) {
            builder.addTab(new TabTextViewModel(entity.getName()));
        }
        ViewModelHelper.bind(getView().getBinding().tabLayout, builder.build());
    }


    public void onBackClick(View view) {
        getView().getActivity().finish();
    }

    public void onSearchClick(View view) {
        getContext().startActivity(SearchActivity.newIntent(getContext()));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_business;
    }


    @Override
    public void onViewAttached(View view) {
        // The classifications are fetched again each time the view is attached.
        loadClassifies();
    }
}
