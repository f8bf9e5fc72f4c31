/*
 * Shows a paged list of articles: a fixed header item and a title row first, then one row per
 * article fetched for the current page and type id. onViewAttached and reload reset the page and
 * rebuild the list, while onLoadMore advances the page and appends. Tapping an article fetches its
 * full record under a loading dialog and opens the common web view with share and collect data
 * built from it. The header item, the type id and the base class's page counters are shared by
 * every load.
 */
package io.yoyo.community.viewmodel.activity;

import android.view.View;

import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.LoadingHelper;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.date.Date;
import io.galvafen.utils.util.date.DateUtils;
import io.yoyo.community.R;
import io.yoyo.community.api2.HomeApi;
import io.yoyo.community.entity.home.ArticleEntity;
import io.yoyo.community.entity.home.CollectBody;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.viewmodel.item.articletype.ArticleTypeThreeViewModel;
import io.yoyo.community.viewmodel.item.articletype.ArticleTypeTwoViewModel;
import io.yoyo.community.viewmodel.item.common.TitleViewModel;
import io.yoyo.community.viewmodel.item.home.HotHeaderViewModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class HotArticlesViewModel extends PagedViewModel<ViewInterface<IncludeHfSwipeRecyclerBinding>> {
    /**
     * Created once in the constructor and re-added to the adapter on every rebuild, so its state
     * survives refreshes.
     */
    private HotHeaderViewModel header;
    /**
     * Type id passed to the article query; it stays 0 until setTypeId is called, so it must be set
     * before the view attaches to affect the first page.
     */
    private int typeId;

    public HotArticlesViewModel() {
        this.header = new HotHeaderViewModel();
    }

    /**
     * Single-image layout: the image URL is the first image's URL, or an empty string when the
     * list is null or empty, and the creation time is shown as yyyy-MM-dd.
     */
    private BaseViewModel buildArticleItem(ArticleEntity entity){
        return new ArticleTypeTwoViewModel()
                .setChecked(false)
                .setTitle(Strings.nullToEmpty(entity.getTitle()))
                .setBody(Strings.nullToEmpty(entity.getContentDetail()))
                .setSubtitle(DateUtils.format("yyyy-MM-dd", Date.parseFor(entity.getCreatedAt())))
                .setVisitCount(entity.getVisitNum())
                .setImageUrl((Collections.isNotEmpty(entity.getImages()) ? Strings.nullToEmpty(entity.getImages().get(0).getUrl()) : ""))
                .setClickAction(detailClickAction(entity.getId()));
    }

    /**
     * Three-image layout, reading the URLs at indexes 0, 1 and 2 of the entity's image list.
     */
    private BaseViewModel buildImageArticleItem(ArticleEntity entity){
        return new ArticleTypeThreeViewModel()
                .setChecked(false)
                .setTitle(Strings.nullToEmpty(entity.getTitle()))
                .setSubtitle(DateUtils.format("yyyy-MM-dd", Date.parseFor(entity.getCreatedAt())))
                .setVisitCount(entity.getVisitNum())
                .setFirstImageUrl(Strings.nullToEmpty(entity.getImages().get(0).getUrl()))
                .setSecondImageUrl(Strings.nullToEmpty(entity.getImages().get(1).getUrl()))
                .setThirdImageUrl(Strings.nullToEmpty(entity.getImages().get(2).getUrl()))
                .setClickAction(detailClickAction(entity.getId()));
    }

    private io.yoyo.community.entity.home.ShareBody buildShareBody(ArticleEntity entity){
        return new io.yoyo.community.entity.home.ShareBody(Strings.nullToEmpty(entity.getTitle()),
                Strings.nullToEmpty(entity.getContentDetail()),
                Collections.isNotEmpty(entity.getImages()) ? Strings.nullToEmpty(entity.getImages().get(0).getUrl()) : "",
                Strings.nullToEmpty(entity.getDetailUrl()));
    }

    /**
     * The loading dialog appears on subscribe and is hidden on error or completion; a null article
     * is dropped, so no activity starts, but the dialog still closes on completion.
     */
    private void loadArticleDetail(int id) {
        HomeApi.getInstance()
                .getArticle(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(dto -> {
                    io.yoyo.community.entity.home.ShareBody shareBody = buildShareBody(dto);
                    CollectBody collectBody = buildCollectBody(dto);
                    getContext().startActivity(CommonWebViewActivity.newIntent(getContext(), shareBody, collectBody));
                })
                .doOnError(throwable -> LoadingHelper.hideMaterLoading())
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "-getArticleDetail-"));
    }

    private CollectBody buildCollectBody(ArticleEntity dto) {
        return new CollectBody(dto.getId(), "hot", dto.getIsCollect());
    }

    private Action0 detailClickAction(int id){
        return () -> loadArticleDetail(id);
    }

    /**
     * Clearing first and re-adding the header and title keeps them at positions 0 and 1 before any
     * article rows are appended.
     */
    private void refreshList(){
        //添加头部item
        getAdapter().clear();
        getAdapter().add(header);
        //添加标题item
        getAdapter().add(new TitleViewModel(getDrawables(R.drawable.ic_hot_article), getStrings(R.string.hot_article)));
        loadHotArticles();
    }

    private void loadHotArticles() {
        HomeApi.getInstance()
                .getArticles(null, typeId, getPageSize(), getCurrentPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> {
                    if(!dto.nullData()){
                        setLastPage(dto.getLastPage());
                        for (ArticleEntity entity : dto.getData()) {
                            // Entities with a null image list are skipped entirely; isOne equal to
                            // 1 picks the three-image layout, any other value the single-image
                            // one.
                            if (entity.getImages() != null) {
                                if (entity.getIsOne() == 1) {
                                    getAdapter().add(buildImageArticleItem(entity));
                                } else {
                                    getAdapter().add(buildArticleItem(entity));
                                }
                            }
                        }
                        getAdapter().notifyDataSetChanged();
                        // Passes the last-page flag from the response to the adapter's load-more
                        // state.
                        getAdapter().onFinishLoadMore(isLastPage());
                        // The header is set up only for page 1, so loading later pages does not
                        // redo it.
                        if (getCurrentPage() == 1) {
                            header.setup();
                        }
                    }
                })
                .doOnError(throwable -> finishLoading())
                .doOnCompleted(() -> {
                    // On completion the refresh state ends and true is sent on the bus under
                    // rx_event_finish_refresh; on error only finishLoading runs and nothing is
                    // sent.
                    finishLoading();
                    RxBus.getDefault()
                            .send(true, "rx_event_finish_refresh");
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "-onGetHotArticles-"));
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is advanced before the request, so loadHotArticles asks for the next page and
        // appends to the existing rows.
        nextPage();
        loadHotArticles();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        reload();
    }

    @Override
    public void onViewAttached(View v) {
        // Resets paging before the rebuild so the first request asks for the first page.
        resetPage();
        //添加头部item
        refreshList();
    }

    public void reload() {
        //重置page
        resetPage();
        //刷新列表
        refreshList();
        // Unlike onViewAttached, reload also calls header.refresh after the list rebuild has
        // started.
        header.refresh();
    }
}
