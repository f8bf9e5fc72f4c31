/*
 * Builds a school home page as one four-column grid: a school header, a hot-topic title with an
 * auto-looping banner, a title with up to four student cells in one row, and a title with
 * full-width activity rows. loadAllData chains the school, banner, student and activity requests
 * with flatMap, appends each section as its response arrives, and notifies the adapter once at the
 * end or on failure. Taps either open another screen directly or fetch a detail record and open
 * the common web view with share data. Attach and reload run the same full load.
 */
package io.yoyo.community.viewmodel.activity;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import io.galvafen.viewmodel.common.banner.BannerViewModel;
import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.http.entity.dto.PageDTO;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.LoadingHelper;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.galvafen.utils.util.date.Date;
import io.galvafen.utils.util.date.DateUtils;
import io.yoyo.community.R;
import io.yoyo.community.api2.HomeApi;
import io.yoyo.community.entity.home.ActivityEntity;
import io.yoyo.community.entity.home.ArticleEntity;
import io.yoyo.community.entity.home.BannerEntity;
import io.yoyo.community.entity.home.CollectBody;
import io.yoyo.community.entity.home.ManagementEntity;
import io.yoyo.community.entity.home.SchoolEntity;
import io.yoyo.community.entity.home.StudentEntity;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.view.activity.home.FansDetailActivity;
import io.yoyo.community.view.activity.home.SchoolActivityActivity;
import io.yoyo.community.view.activity.home.SchoolFansActivity;
import io.yoyo.community.viewmodel.item.common.TitleViewModel;
import io.yoyo.community.viewmodel.item.home.SchoolActivityViewModel;
import io.yoyo.community.viewmodel.item.home.SchoolBannerViewModel;
import io.yoyo.community.viewmodel.item.home.SchoolFavourViewModel;
import io.yoyo.community.viewmodel.item.home.HomeSchoolHeaderViewModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;
import io.yoyo.community.viewmodel.web.EmptyViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class SchoolHomeViewModel extends PagedViewModel<ViewInterface<IncludeHfSwipeRecyclerBinding>> {

    /**
     * Shared by loadAllData, getBannerViewModel and buildBannerItems; it is reset at the start of
     * each load so banner pages from an earlier load are not added to again.
     */
    private BannerViewModel bannerViewModel = null;

    /**
     * Only forwards to loadAllData, so attach and reload do the same work.
     */
    private void loadInitialData(){
        loadAllData();
    }

    /**
     * Each flatMap starts the next request only after the previous response is handled, so
     * sections appear in this order. The adapter is cleared only when the school arrives. A
     * failure in any request skips every later step and goes to doOnError, which still notifies
     * the adapter with whatever was added and ends loading.
     */
    private void loadAllData() {
        // school -> banners -> students -> activities, one after another
        fetchSchool()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> {
                    // Clearing here, not before subscribing, keeps the old rows until the new
                    // school record is in.
                    getAdapter().clear();
                    getAdapter().add(buildSchoolItem(entity));
                })
                .flatMap(entity -> fetchBanners())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // Runs when the chain is subscribed, before the first request; setting null
                    // forces getBannerViewModel to build a new instance, and buildBannerItems
                    // relies on it being non-null.
                    bannerViewModel = null;
                    bannerViewModel = getBannerViewModel();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(bannerList -> {
                    // An empty or null banner list adds neither the title nor the banner section.
                    if(Collections.isNotEmpty(bannerList)){
                        getAdapter().addAll(buildBannerItems(bannerList));
                    }
                })
                .flatMap(bannerList -> fetchStudents())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> {
                    // For students and activities, a response whose nullData() is true adds
                    // nothing, not even the section title.
                    if(!dto.nullData()){
                        getAdapter().addAll(buildStudentItems(dto.getData()));
                    }
                })
                .flatMap(dto -> fetchActivities())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> {
                    if(!dto.nullData()){
                        getAdapter().addAll(buildActivityItems(dto.getData()));
                    }
                })
                .doOnError(throwable -> {
                    // Notifying on error as well lets rows added by earlier steps show even when a
                    // later request fails.
                    getAdapter().notifyDataSetChanged();
                    finishLoading();
                })
                .doOnCompleted(() -> {
                    getAdapter().notifyDataSetChanged();
                    finishLoading();
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "-onGetData-"));
    }

    private Observable<SchoolEntity> fetchSchool(){
        return HomeApi.getInstance()
                .getSchool();
    }

    private Observable<List<BannerEntity>> fetchBanners(){
        return HomeApi.getInstance()
                .getBanners("index");
    }

    private Observable<PageDTO<StudentEntity>> fetchStudents(){
        return HomeApi.getInstance()
                .getStudents(null, 4, 1, 1);
    }

    private Observable<PageDTO<ActivityEntity>> fetchActivities(){
        return HomeApi.getInstance()
                .getActivities(null, 3, 1);
    }

    /**
     * Builds the banner only when the field is null, with a height of 23 percent of the screen
     * height truncated to int; for a 1920-pixel screen that is 441.6, stored as 441.
     */
    private BannerViewModel getBannerViewModel() {
        if(bannerViewModel == null) {
            int height = (int) (Systems.getScreenHeight(getContext()) * 0.23);
            bannerViewModel = new BannerViewModel(this)
                    .setAutoLoop(true)
                    .setIndicatorResource(R.drawable.selector_home_banner_indicator)
                    .setLoopInterval(3)
                    .setIndicatorWidth(R.dimen.dp_5)
                    .setIndicatorHeight(R.dimen.dp_5)
                    .setIndicatorMargin(R.dimen.dp_10)
                    .setIndicatorSpacing(R.dimen.dp_3)
                    .setIndicatorVisible(true)
                    .setHeight(height);
        }
        return bannerViewModel;
    }

    private Action0 fansClickAction(){
        return () -> getContext().startActivity(SchoolFansActivity.newIntent(getContext(), true));
    }

    private Action0 activityClickAction(){
        return () -> getContext().startActivity(SchoolActivityActivity.newIntent(getContext()));
    }

    /**
     * Null fields become empty strings, and the activity's cover is used as the share image.
     */
    private io.yoyo.community.entity.home.ShareBody buildActivityShareBody(ActivityEntity entity){
        return new io.yoyo.community.entity.home.ShareBody(Strings.nullToEmpty(entity.getTitle()),
                Strings.nullToEmpty(entity.getContentDetail()),
                Strings.nullToEmpty(entity.getCover()),
                Strings.nullToEmpty(entity.getDetailUrl()));
    }

    /**
     * The share image is the first image URL, or an empty string when the list is null or empty.
     */
    private io.yoyo.community.entity.home.ShareBody buildArticleShareBody(ArticleEntity entity){
        return new io.yoyo.community.entity.home.ShareBody(Strings.nullToEmpty(entity.getTitle()),
                Strings.nullToEmpty(entity.getContentDetail()),
                Collections.isNotEmpty(entity.getImages()) ? Strings.nullToEmpty(entity.getImages().get(0).getUrl()) : "",
                Strings.nullToEmpty(entity.getDetailUrl()));
    }

    /**
     * Fills the same four positions as the other share builders with name, desc, img and detail
     * URL, each null turned into an empty string.
     */
    private io.yoyo.community.entity.home.ShareBody buildManagementShareBody(ManagementEntity entity){
        return new io.yoyo.community.entity.home.ShareBody(Strings.nullToEmpty(entity.getName()),
                Strings.nullToEmpty(entity.getDesc()),
                Strings.nullToEmpty(entity.getImg()),
                Strings.nullToEmpty(entity.getDetailUrl()));
    }

    /**
     * Picks the detail by which id is set: articleId 0 with management 7 loads management 7;
     * articleId 12 with management 0 loads article 12; both set or both zero does nothing.
     */
    private Action0 bannerClickAction(int articleId, int management){
        return () -> {
            if(articleId == 0 && management > 0){
                loadManagementDetail(management);
            }else if(articleId > 0 && management == 0){
                loadArticleDetail(articleId);
            }
        };
    }

    /**
     * Uses the same "hot" value as the hot articles list, here for articles opened from a banner.
     */
    private CollectBody buildCollectBody(ArticleEntity dto) {
        return new CollectBody(dto.getId(), "hot", dto.getIsCollect());
    }

    /**
     * Same header item as the school detail page, with null text fields turned into empty strings.
     */
    private HomeSchoolHeaderViewModel buildSchoolItem(SchoolEntity entity){
        return new HomeSchoolHeaderViewModel()
                .setLogo(Strings.nullToEmpty(entity.getLogo()))
                .setName(Strings.nullToEmpty(entity.getName()))
                .setLocation(Strings.nullToEmpty(entity.getAddress()),Strings.nullToEmpty(entity.getTypeName()))
                .setFansCount(entity.getFansNum())
                .setHotsCount(entity.getHotsNum())
                .setScienceCount(entity.getScienceNum());
    }

    /**
     * Adds one banner page per entity to the shared bannerViewModel, then returns the title
     * followed by the built banner as two list items, however many entities there were.
     */
    private List<BaseViewModel> buildBannerItems(List<BannerEntity> bannerList){
        List<BaseViewModel> items = new ArrayList<>();
        items.add(new TitleViewModel(getDrawables(R.drawable.ic_hot_topic),getStrings(R.string.hot_topic)));
        for (BannerEntity entity : bannerList) {
            bannerViewModel.addItem(new SchoolBannerViewModel(Strings.nullToEmpty(entity.getImg()))
                    .setClickAction(bannerClickAction(entity.getArticleId(),entity.getManagementId())));
        }
        items.add(bannerViewModel.build());
        return items;
    }

    /**
     * Always starts with a title that opens the fans screen; students beyond the first four are
     * ignored, so six students yield the title plus four cells.
     */
    private List<BaseViewModel> buildStudentItems(List<StudentEntity> studentList){
        List<BaseViewModel> items = new ArrayList<>();
        items.add(new TitleViewModel(getDrawables(R.drawable.ic_school_favourite),getStrings(R.string.school_favourite_one))
                .setShowDivider(true)
                .setClickAction(fansClickAction()));
        if(studentList != null) {
            for (int i = 0; i < studentList.size(); i++) {
                if (i < 4) {
                    items.add(new SchoolFavourViewModel()
                            .setAvatar(Strings.nullToEmpty(studentList.get(i).getAvatar()))
                            .setNickname(Strings.nullToEmpty(studentList.get(i).getNickname()))
                            .setCollege(Strings.nullToEmpty(studentList.get(i).getCollege()))
                            .setClickAction(fansDetailAction(studentList.get(i).getId())));
                }
            }
        }
        return items;
    }

    /**
     * Shows the loading dialog on subscribe and hides it on error or completion; a null article is
     * filtered out, so nothing opens.
     */
    private void loadArticleDetail(int id) {
        HomeApi.getInstance()
                .getArticle(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(dto -> {
                    io.yoyo.community.entity.home.ShareBody shareBody = buildArticleShareBody(dto);
                    CollectBody collectBody = buildCollectBody(dto);
                    getContext().startActivity(CommonWebViewActivity.newIntent(getContext(), shareBody, collectBody));
                })
                .doOnError(e -> LoadingHelper.hideMaterLoading())
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "-getArticleDetail-"));
    }

    /**
     * Starts with a title that opens the activity list screen, then adds one row per activity with
     * its creation date as yyyy-MM-dd; a null list gives only the title.
     */
    private List<BaseViewModel> buildActivityItems(List<ActivityEntity> activityList){
        List<BaseViewModel> items = new ArrayList<>();
        items.add(new TitleViewModel(getDrawables(R.drawable.ic_school_activity),getStrings(R.string.school_activity))
                .setShowDivider(true)
                .setClickAction(activityClickAction()));
        if(activityList != null) {
            for (ActivityEntity entity : activityList) {
                items.add(new SchoolActivityViewModel()
                        .setCover(Strings.nullToEmpty(entity.getCover()))
                        .setTitle(Strings.nullToEmpty(entity.getTitle()))
                        .setDate(DateUtils.format("yyyy-MM-dd", Date.parseFor(entity.getCreatedAt())))
                        .setCount(entity.getVisitNum())
                        .setContentDetail(Strings.nullToEmpty(entity.getContentDetail()))
                        .setPublisher(Strings.nullToEmpty(entity.getPublisher()))
                        .setClickAction(activityDetailAction(entity.getId())));
            }
        }
        return items;
    }

    /**
     * Same flow as loadArticleDetail, but the share data comes from the management record and no
     * collect data is passed to the web view.
     */
    private void loadManagementDetail(int id){
        HomeApi.getInstance()
                .getManagement(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(dto -> {
                    io.yoyo.community.entity.home.ShareBody shareBody = buildManagementShareBody(dto);
                    getContext().startActivity(CommonWebViewActivity.newIntent(getContext(), shareBody, null));
                })
                .doOnError(e -> LoadingHelper.hideMaterLoading())
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "-getArticleDetail-"));
    }

    /**
     * Like loadManagementDetail, fetching the activity and sharing its title, detail, cover and
     * detail URL, also with no collect data.
     */
    private void loadActivityDetail(int id){
        HomeApi.getInstance()
                .getActivity(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(dto -> {
                    io.yoyo.community.entity.home.ShareBody shareBody = buildActivityShareBody(dto);
                    getContext().startActivity(CommonWebViewActivity.newIntent(getContext(), shareBody, null));
                })
                .doOnError(e -> LoadingHelper.hideMaterLoading())
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "-getArticleDetail-"));
    }

    private Action0 fansDetailAction(int id){
        return () -> getContext().startActivity(FansDetailActivity.newIntent(getContext(), id));
    }

    private Action0 activityDetailAction(int id){
        return () -> loadActivityDetail(id);
    }

    @Override
    protected RecyclerViewModel<BaseViewModel, ViewDataBinding> createRecyclerViewModel() {
        // Four spans per row: only items whose adapter view type equals the item_school_favour
        // layout take one span, so four students fill a row, and every other item takes all four
        // and spans the width.
        RecyclerViewModel recyclerViewModel = RecyclerViewModel.gridLayout(getContext(), 4, GridLayoutManager.VERTICAL);
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerViewModel.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getAdapter().getItemViewType(position) != R.layout.item_school_favour ? 4 : 1;
            }
        });
        return recyclerViewModel;
    }

    @Override
    public void initEmptyView(ViewGroup root) {
        // The base setup runs before the empty-state view model is bound into the same root.
        super.initEmptyView(root);
        ViewModelHelper.bind(root, new EmptyViewModel(getStrings(R.string.empty_data)));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh reruns the whole sequential load, which clears the adapter once the
        // school arrives.
        reload();
    }

    @Override
    public void onViewAttached(View v) {
        loadInitialData();
    }

    public void reload() {
        loadAllData();
    }
}
