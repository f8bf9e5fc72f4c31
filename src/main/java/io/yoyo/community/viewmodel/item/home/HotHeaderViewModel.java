/*
 * Fills a home header with an auto-looping banner and a horizontal row of business items, both
 * loaded from HomeApi. On first attach, setup sizes the header, creates the horizontal recycler
 * and starts loadHomeData, which fetches banners and then, through flatMap, the management list. A
 * banner tap makes one more request and opens either an article or a management page, while a
 * business tap opens the web view directly from its prebuilt share body. The recycler must exist
 * before getAdapter is used, and pager is rebuilt whenever a non-empty banner list arrives.
 */
package io.yoyo.community.viewmodel.item.home;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import io.galvafen.viewmodel.common.banner.BannerViewModel;
import io.galvafen.http.entity.dto.PageDTO;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.LoadingHelper;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemHomeHotHeaderBinding;
import io.yoyo.community.entity.home.ArticleEntity;
import io.yoyo.community.entity.home.BannerEntity;
import io.yoyo.community.entity.home.CollectBody;
import io.yoyo.community.entity.home.ManagementEntity;
import io.yoyo.community.entity.home.ManagementTagEntity;
import io.yoyo.community.entity.home.ShareBody;
import io.yoyo.community.api2.HomeApi;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class HotHeaderViewModel extends BaseViewModel<ViewInterface<ItemHomeHotHeaderBinding>> {

    /**
     * Header height in pixels, set to 35% of the screen height by setup; zero until setup runs.
     */
    private int headerHeight;
    /**
     * Lets onViewAttached run setup only once; setup clears it.
     */
    private boolean needsInit = true;
    /**
     * Banner builder, created lazily by getPager and set back to null before each rebuild.
     */
    private BannerViewModel pager = null;
    /**
     * Holds the horizontal list whose adapter getAdapter returns; null until initRecycler runs.
     */
    private RecyclerViewModel recyclerViewModel;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_hot_header;
    }

    private void openDetail(int articleId) {
        // Fetches the article by id and opens it in CommonWebViewActivity. doOnSubscribe sits
        // after subscribeOn, so the loading dialog is shown on the subscribing thread rather than
        // on the io thread. The dialog is hidden on error or on completion, and errors are
        // printed, not rethrown.
        HomeApi.getInstance()
                .getArticle(articleId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(entity -> {
                    ShareBody shareBody = toShareBody(entity);
                    CollectBody collectBody = toCollectBody(entity);
                    // Article pages are the only ones opened in this class with a collect body;
                    // management and business pages pass null.
                    getContext().startActivity(CommonWebViewActivity.newIntent(getContext(), shareBody, collectBody));
                })
                .doOnError(ex -> LoadingHelper.hideMaterLoading())
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "-getArticleDetail-"));

    }

    /**
     * The label is every tag name followed by a space, so tags "A" and "B" give "A B " and a null
     * tag list gives "". A null tag name adds only the space. The click opens the management page
     * straight from this entity, with no further request.
     */
    private BaseViewModel createManagementItem(ManagementEntity managementEntity) {
        StringBuilder stringBuilder = new StringBuilder();
        if (managementEntity.getTags() != null) {
            for (ManagementTagEntity tagEntity : managementEntity.getTags()) {
                stringBuilder.append(Strings.nullToEmpty(tagEntity.getName()));
                stringBuilder.append(" ");
            }
        }
        return new BusinessViewModel()
                .setName(Strings.nullToEmpty(managementEntity.getName()))
                .setLabel(Strings.nullToEmpty(stringBuilder.toString()))
                .setImageUrl(Strings.nullToEmpty(managementEntity.getImg()))
                .setClickAction(createShareClick(toManagementShareBody(managementEntity)));
    }

    private ShareBody toShareBody(ArticleEntity entity) {
        // The image is the url of the first entry when the images list has entries, otherwise "";
        // every other null field becomes "".
        return new ShareBody(Strings.nullToEmpty(entity.getTitle()),
                Strings.nullToEmpty(entity.getContentDetail()),
                Collections.isNotEmpty(entity.getImages())
                        ? Strings.nullToEmpty(entity.getImages().get(0).getUrl()) : "",
                Strings.nullToEmpty(entity.getDetailUrl()));
    }

    // a banner links either to an article or to a management page
    private Action0 createBannerClick(int articleId, int managementId) {
        return () -> {
            // Exactly one id must be positive and the other zero. (0, 7) opens management 7 and
            // (3, 0) opens article 3, while (3, 7), (0, 0) or any negative id does nothing.
            if (articleId == 0 && managementId > 0) {
                openArticle(managementId);
            } else if (articleId > 0 && managementId == 0) {
                openDetail(articleId);
            }
        };
    }

    private Action0 createShareClick(ShareBody shareBody) {
        // The share body is built when the item is created, so the click reuses it without a
        // request and with no collect body.
        return () -> {
            getContext().startActivity(CommonWebViewActivity.newIntent(getContext(), shareBody, null));
        };
    }

    private void openArticle(int managementId) {
        // Same flow as openDetail, but it loads a management entry by id and opens it with only a
        // share body.
        HomeApi.getInstance()
                .getManagement(managementId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(entity -> {
                    ShareBody shareBody = toManagementShareBody(entity);
                    getContext().startActivity(CommonWebViewActivity.newIntent(getContext(), shareBody, null));
                })
                .doOnError(ex -> LoadingHelper.hideMaterLoading())
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "-getArticleDetail-"));

    }

    /**
     * Requires pager to be non-null, which getPager ensures. Each banner is appended to the
     * current builder, so loadHomeData resets the builder as banners arrive to keep earlier ones out.
     */
    private BaseViewModel bindBanners(List<BannerEntity> extras) {
        for (BannerEntity extra : extras) {
            pager.addItem(new HotBannerViewModel(Strings.nullToEmpty(extra.getImg()))
                    .setClickAction(createBannerClick(extra.getArticleId(), extra.getManagementId())));
        }
        // build returns the view model that loadHomeData binds into bannerLayout.
        return pager.build();
    }

    private CollectBody toCollectBody(ArticleEntity entity) {
        // Tags the collect body with the literal "hot" and copies the article's collect flag.
        return new CollectBody(entity.getId(), "hot", entity.getIsCollect());
    }

    private ShareBody toManagementShareBody(ManagementEntity entity) {
        // Share fields come from name, desc, img and detailUrl, each null turned into "".
        return new ShareBody(Strings.nullToEmpty(entity.getName()),
                Strings.nullToEmpty(entity.getDesc()),
                Strings.nullToEmpty(entity.getImg()),
                Strings.nullToEmpty(entity.getDetailUrl()));
    }

    private void initRecycler() {
        // Binding into recyclerBinding attaches the list to this header's view, so getView must
        // already return a view here.
        recyclerViewModel = RecyclerViewModel.linerLayout(getContext(), LinearLayoutManager.HORIZONTAL);
        ViewModelHelper.bind(getView().getBinding().recyclerBinding, this, recyclerViewModel);
    }

    private BannerViewModel getPager() {
        // Returns the existing builder while pager is non-null; loadHomeData sets it to null first
        // to force a fresh one. A new builder loops, hides the indicator and fills the parent's
        // height.
        if (pager == null) {
            pager = new BannerViewModel(this)
                    .setAutoLoop(true)
                    .setIndicatorVisible(false)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return pager;
    }

    private void loadHomeData() {
        // After setup the recycler already exists, so refresh reuses it.
        if (recyclerViewModel == null) {
            initRecycler();
        }
        // The adapter is emptied before any request; if managements come back with nullData, it
        // stays empty.
        getAdapter().clear();
        fetchBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(banners -> {
                    // An empty banner list leaves the banners already in bannerLayout in place.
                    if (Collections.isNotEmpty(banners)) {
                        // Discards the previous builder as each answer arrives, so neither a
                        // refresh nor a second load piles its banners onto another's.
                        pager = null;
                        pager = getPager();
                        // Old banner views are removed before binding, so only the new banner
                        // shows.
                        getView().getBinding().bannerLayout.removeAllViews();
                        ViewModelHelper.bind(getView().getBinding().bannerLayout, bindBanners(banners));
                    }
                })
                .flatMap(banners -> fetchManagements())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(managements -> {
                    // The list is cleared again and gets one BusinessViewModel per entry in order,
                    // then a single BusinessMoreViewModel at the end; three entries give four
                    // items.
                    if (!managements.nullData()) {
                        getAdapter().clear();
                        for (ManagementEntity managementEntity : managements.getData()) {
                            getAdapter().add(createManagementItem(managementEntity));
                        }
                        getAdapter().add(new BusinessMoreViewModel());
                        getAdapter().notifyDataSetChanged();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "-onGetHomeData-"));
    }

    private Observable<List<BannerEntity>> fetchBanners() {
        return HomeApi.getInstance().getBanners("hot");
    }

    private Observable<PageDTO<ManagementEntity>> fetchManagements() {
        return HomeApi.getInstance().getHotManagements(4, 1);
    }

    public void setup() {
        // A screen height of 1920 gives 672 pixels; the int cast drops any fraction, so 1001 gives
        // 350 (from 350.35).
        headerHeight = (int) (Systems.getScreenHeight(getContext()) * 0.35);
        // initRecycler runs before loadHomeData so the adapter exists when loadHomeData clears it.
        initRecycler();
        loadHomeData();
        needsInit = false;
    }

    @Override
    public void onViewAttached(View view) {
        // Runs setup only on the first attach; later attaches keep the loaded data.
        if (needsInit) {
            setup();
            needsInit = false;
        }
    }

    public ViewModelAdapter getAdapter() {
        // Throws a NullPointerException if called before initRecycler, because recyclerViewModel
        // is still null.
        return recyclerViewModel.getAdapter();
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public void refresh() {
        // Reloads banners and managements into the existing recycler without running setup again.
        loadHomeData();
    }
}
