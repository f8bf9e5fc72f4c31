/*
 * Shows a paged list of management entries of one type, and each entry opens a web page when
 * tapped. Loading starts on attach, on refresh after resetting the page, and on load-more after
 * advancing it. Each request asks for getPageSize items at getCurrentPage. Page 1 replaces the
 * list and later pages append to it. Loading indicators end on completion or on error.
 */
package io.yoyo.community.viewmodel.activity;

import android.view.View;
import android.view.ViewGroup;

import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Strings;
import io.yoyo.community.R;
import io.yoyo.community.api2.HomeApi;
import io.yoyo.community.entity.home.ManagementEntity;
import io.yoyo.community.entity.home.ShareBody;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.viewmodel.item.home.BusinessSelectionViewModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;
import io.yoyo.community.viewmodel.web.EmptyViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class ManagementListViewModel extends PagedViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {
    /**
     * Set by the constructor and sent as the type filter of every request.
     */
    private int type = -1;

    public ManagementListViewModel(int type) {
        this.type = type;
    }

    private BaseViewModel toViewModel(ManagementEntity entity) {
        // Null text fields become empty strings, so the row bindings never receive null.
        return new BusinessSelectionViewModel()
                .setImageUrl(Strings.nullToEmpty(entity.getImg()))
                .setName(Strings.nullToEmpty(entity.getName()))
                .setDesc(Strings.nullToEmpty(entity.getDesc()))
                .setClickAction(createOpenAction(toShareBody(entity)));
    }

    private ShareBody toShareBody(ManagementEntity entity) {
        // The argument order is name, description, image, then detail url; each null becomes an
        // empty string.
        return new ShareBody(Strings.nullToEmpty(entity.getName()),
                Strings.nullToEmpty(entity.getDesc()),
                Strings.nullToEmpty(entity.getImg()),
                Strings.nullToEmpty(entity.getDetailUrl()));
    }

    private Action0 createOpenAction(ShareBody shareBody) {
        return () -> {
            // Opens the common web view with this entry's share body and a null third argument.
            getContext().startActivity(CommonWebViewActivity.newIntent(getContext(), shareBody, null));
        };
    }

    private void loadData() {
        HomeApi.getInstance()
                .getManagements(null, type, getPageSize(), getCurrentPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> {
                    // A response with no data changes nothing in the list, but finishLoading still
                    // runs on completion.
                    if (!dto.nullData()) {
                        // Tells the adapter whether more pages remain before the new items are
                        // added.
                        getAdapter().onFinishLoadMore(isLastPage());
                        if (getCurrentPage() == 1) {
                            // Page 1 means a first load or a refresh, so the old rows are dropped;
                            // later pages append.
                            getAdapter().clear();
                        }
                        for (ManagementEntity entity : dto.getData()) {
                            getAdapter().add(toViewModel(entity));
                        }
                        getAdapter().notifyDataSetChanged();
                    }
                })
                .doOnError(throwable -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetManagements-"));
    }

    @Override
    public void initEmptyView(ViewGroup container) {
        ViewModelHelper.bind(container, new EmptyViewModel(getStrings(R.string.empty_data)));
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is advanced before loadData reads getCurrentPage.
        nextPage();
        loadData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page is reset before loadData, so a refresh goes through the page-1 clearing branch.
        resetPage();
        loadData();
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        loadData();
    }
}
