/*
 * Drives the school page: a pull-to-refresh layout wrapping a school header and a content area. On
 * attach it configures the refresh circle, requests the school record to fill the header, and
 * binds a SchoolHomeViewModel into the content layout. A pull re-requests the school and tells the
 * home view model to reload its own data. The outer circle is stopped by the terminate step of the
 * school request.
 */
package io.yoyo.community.viewmodel.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.yoyo.community.R;
import io.yoyo.community.api2.HomeApi;
import io.yoyo.community.databinding.PageSchoolBinding;
import io.yoyo.community.entity.home.SchoolEntity;
import io.yoyo.community.viewmodel.item.home.HomeSchoolHeaderViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class SchoolDetailViewModel extends BaseViewModel<ViewInterface<PageSchoolBinding>> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created lazily on first bind and then reused, so refreshes reload the same instance instead
     * of building a new one.
     */
    private SchoolHomeViewModel homeViewModel;

    private void initSwipeRefresh(){
        // The offset starts the circle one circle diameter above the top edge and lets it travel
        // down to dp_80 converted to pixels.
        SwipeRefreshLayout swipeRefreshLayout = getView().getBinding().swipeLayout;
        //设置SwipeRefresh下拉圆圈颜色
        swipeRefreshLayout.setColorSchemeColors(getColors(R.color.colorAccent));
        //设置下拉圆圈的偏移量
        swipeRefreshLayout.setProgressViewOffset(false,
                -swipeRefreshLayout.getProgressCircleDiameter(),
                getDimensionPixelOffsets(R.dimen.dp_80));
        //设置下拉刷新监听回调
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Null text fields become empty strings before the header item is bound into headerInclude.
     */
    private void bindSchool(SchoolEntity entity) {
        HomeSchoolHeaderViewModel schoolHeaderViewModel = new HomeSchoolHeaderViewModel()
                .setLogo(Strings.nullToEmpty(entity.getLogo()))
                .setName(Strings.nullToEmpty(entity.getName()))
                .setLocation(Strings.nullToEmpty(entity.getAddress()),Strings.nullToEmpty(entity.getTypeName()))
                .setFansCount(entity.getFansNum())
                .setHotsCount(entity.getHotsNum())
                .setScienceCount(entity.getScienceNum());
        ViewModelHelper.bind(getView().getBinding().headerInclude, schoolHeaderViewModel);
    }

    /**
     * Null responses are dropped. The refresh circle is stopped when the request completes or fails.
     */
    private void loadSchool() {
        HomeApi.getInstance()
                .getSchool()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(dto -> bindSchool(dto))
                .doOnTerminate(() -> getView().getBinding().swipeLayout.setRefreshing(false))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "-onGetSchoolDetail-"));
    }

    private void bindSchoolHome() {
        if(homeViewModel == null) {
            homeViewModel = new SchoolHomeViewModel();
        }
        ViewModelHelper.bind(getView().getBinding().contentLayout, homeViewModel);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.page_school;
    }

    @Override
    public void onRefresh() {
        // The school header request ends the refresh circle; the home view model's reload runs
        // independently and only once that view model has been bound.
        loadSchool();
        if(homeViewModel != null) {
            homeViewModel.reload();
        }
    }

    @Override
    public void onViewAttached(View view) {
        // The home view model is bound only here, so a refresh before attach does nothing for it.
        initSwipeRefresh();
        loadSchool();
        bindSchoolHome();
    }
}
