/*
 * Base view model for screens built on a coordinator layout with an app bar, a swipe refresh
 * layout and a loading view. onAttach wires the refresh listeners, binds and shows the loading
 * view, then calls four empty hooks with the layout's containers so subclasses can fill them. App
 * bar offset changes drive updateRefreshState, which allows pull-to-refresh only while the bar is
 * fully expanded.
 */
package io.yoyo.community.viewmodel.refresh;

import android.databinding.ObservableBoolean;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.galvafen.ui.viewmodel.LoadingViewModel;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.IncludeYyCoordinatorLayoutAppBarBinding;

public abstract class BaseRefreshViewModel<T extends ViewInterface<IncludeYyCoordinatorLayoutAppBarBinding>> extends BaseViewModel<T> implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Last offset recorded by updateRefreshState.
     */
    private int verticalOffset;
    /**
     * Exposed through getRefreshing for layout binding.
     */
    protected ObservableBoolean refreshing = new ObservableBoolean(false);

    public void onHeaderAttach(ViewGroup container) {

    }

    public void onFooterAttach(ViewGroup container) {

    }

    public void onBodyAttach(ViewGroup container) {

    }

    public void onStatusAttach(ViewGroup container) {

    }

    /**
     * Each view getter returns null while not attached, so callers outside the attached period
     * must check.
     */
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return !isAttach() ? null : getView().getBinding().swipeLayout;
    }

    protected LinearLayout getContentLayout() {
        return !isAttach() ? null : getView().getBinding().headerContainer;
    }

    protected FrameLayout getFrameLayout() {
        return !isAttach() ? null : getView().getBinding().flyContent;
    }

    protected AppBarLayout getAppBarLayout() {
        return !isAttach() ? null : getView().getBinding().appBarLayout;
    }

    protected View getStatusView() {
        return !isAttach() ? null : getView().getBinding().commonLoading.getRoot();
    }

    protected LinearLayout getBottomLayout() {
        return !isAttach() ? null : getView().getBinding().header;
    }

    /**
     * Dereferences the getters without null checks, so it must only run while attached, as
     * onAttach does.
     */
    protected void initRefreshLayout() {
        getSwipeRefreshLayout().setOnRefreshListener(this);
        getAppBarLayout().addOnOffsetChangedListener(this);
        getSwipeRefreshLayout().setColorSchemeResources(R.color.refresh_one, R.color.refresh_two, R.color.refresh_three);
    }

    public void bindView(View loadingView) {
        ViewModelHelper.bind(loadingView, this, new LoadingViewModel());
    }

    public void showStatusView() {
        if (isAttach()) {
            getStatusView().setVisibility(View.VISIBLE);
        }
    }

    public ObservableBoolean getRefreshing() {
        return refreshing;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_yy_coordinator_layout_app_bar;//设置布局
    }

    @Override
    public void onAttach() {
        // super.onAttach runs first so the view and its binding are available to the getters.
        super.onAttach();
        initRefreshLayout();
        bindView(getStatusView());
        showStatusView();

        // Containers go to hooks as follows: status gets header, header gets appBarLayout, body
        // gets headerContainer, footer gets flyContent.
        onStatusAttach(getBottomLayout());
        onHeaderAttach(getAppBarLayout());
        onBodyAttach(getContentLayout());
        onFooterAttach(getFrameLayout());
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        updateRefreshState(i, getSwipeRefreshLayout());
    }

    /**
     * Empty by default; subclasses override it to reload data.
     */
    @Override
    public void onRefresh() {
        //do nothing
    }

    /**
     * Example: offset -40 while refreshing stops the spinner, disables swiping and records -40; a
     * later offset 0 re-enables it without recording. An offset of 0 with swiping already enabled
     * falls to the else branch and records 0.
     */
    public void updateRefreshState(int offset, SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing() && offset != 0) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (offset == 0 && !swipeRefreshLayout.isEnabled()) swipeRefreshLayout.setEnabled(true);
            else {
                if (offset != 0 && swipeRefreshLayout.isEnabled()) swipeRefreshLayout.setEnabled(false);
                this.verticalOffset = offset;
            }
        }
    }

}
