/*
 * Shows a paged list of school activities under a header titled with the school_activity string,
 * with an empty-state view. Each load asks HomeApi.getActivities for PagedViewModel's current page
 * and page size, clears the adapter on page 1 and appends mapped items. Tapping an item fetches
 * that activity again by id behind a loading dialog, then opens its title, text, cover and detail
 * url in CommonWebViewActivity. Refresh resets the page and load-more advances it before
 * reloading, though initHeader turns load-more off.
 */
package io.yoyo.community.viewmodel.activity;

import android.view.View;
import android.view.ViewGroup;

import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.LoadingHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.date.Date;
import io.galvafen.utils.util.date.DateUtils;
import io.yoyo.community.R;
import io.yoyo.community.entity.home.ActivityEntity;
import io.yoyo.community.entity.home.ShareBody;
import io.yoyo.community.api2.HomeApi;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.viewmodel.item.common.HeaderViewModel;
import io.yoyo.community.viewmodel.web.EmptyViewModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class SchoolActivityViewModel extends PagedViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {

    /**
     * view mapping
     *
     * @param entity ActivityEntity
     * @return view
     */
    private BaseViewModel toActivityItem(ActivityEntity entity) {
        // Null text fields become empty strings, and createdAt is reformatted as yyyy-MM-dd. The
        // click does not reuse this list entry; it fetches the details by id.
        return new io.yoyo.community.viewmodel.item.home.SchoolActivityViewModel()
                .setCover(Strings.nullToEmpty(entity.getCover()))
                .setTitle(Strings.nullToEmpty(entity.getTitle()))
                .setDate(DateUtils.format("yyyy-MM-dd", Date.parseFor(entity.getCreatedAt())))
                .setCount(entity.getVisitNum())
                .setContentDetail(Strings.nullToEmpty(entity.getContentDetail()))
                .setPublisher(Strings.nullToEmpty(entity.getPublisher()))
                .setClickAction(openArticleDetail(entity.getId()));
    }

    private ShareBody toShareBody(ActivityEntity entity) {
        // Passes title, content text, cover and detail url in that order, with each null turned
        // into an empty string.
        return new ShareBody(
                Strings.nullToEmpty(entity.getTitle()),
                Strings.nullToEmpty(entity.getContentDetail()),
                Strings.nullToEmpty(entity.getCover()),
                Strings.nullToEmpty(entity.getDetailUrl())
        );
    }


    /**
     * 加载活动详情
     */
    private void loadArticleDetail(int id) {

        // The dialog shows at subscription and hides on error or completion. A null entity is
        // filtered out, so nothing opens, and errors are printed with a tag.
        HomeApi.getInstance()
                .getActivity(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(entity -> {
                    ShareBody shareBody = toShareBody(entity);
                    // A null collect argument is passed here, whereas the article items in
                    // SearchViewModel pass a CollectBody.
                    getContext().startActivity(CommonWebViewActivity.newIntent(getContext(), shareBody, null));
                })
                .doOnError(e -> LoadingHelper.hideMaterLoading())
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-getArticleDetail-"));
    }


    /**
     * open article detail
     *
     * @param id param
     * @return action
     */
    private Action0 openArticleDetail(int id) {
        // Only the id is captured now, and the network request runs on each click.
        return () -> loadArticleDetail(id);
    }

    /**
     * 加载活动
     */
    private void loadActivities() {
        // null fills the query slot that SearchViewModel fills with the search text, and paging
        // comes from PagedViewModel.
        HomeApi.getInstance()
                .getActivities(null, getPageSize(), getCurrentPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> {
                    // A response with nullData leaves the list and the load-more state unchanged.
                    if (!dto.nullData()) {
                        // The load-more state is updated from isLastPage before the items are
                        // added.
                        getAdapter().onFinishLoadMore(isLastPage());
                        // Page 1, from the first load or a refresh, replaces the list, and later
                        // pages append to it.
                        if (getCurrentPage() == 1) {
                            getAdapter().clear();
                        }
                        for (ActivityEntity activityEntity : dto.getData()) {
                            getAdapter().add(toActivityItem(activityEntity));
                        }
                        getAdapter().notifyDataSetChanged();
                    }
                })
                .doOnError(error -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetActivities-"));
    }

    @Override
    public void initHeader(ViewGroup parent) {
        ViewModelHelper.bind(parent, new HeaderViewModel().setTitle(getStrings(R.string.school_activity)));
        // Load-more is switched off here, so onLoadMore only runs if something turns it back on.
        setLoadMoreEnabled(false);
    }

    @Override
    public void initEmptyView(ViewGroup parent) {
        ViewModelHelper.bind(parent, new EmptyViewModel(getStrings(R.string.empty_data)));
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // nextPage must come before loadActivities, which reads getCurrentPage for the request.
        nextPage();
        loadActivities();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting first makes the request ask for page 1, and that is the page that clears the
        // list.
        resetPage();
        loadActivities();
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        // The first load happens on attach, after the superclass has set itself up.
        loadActivities();
    }
}
