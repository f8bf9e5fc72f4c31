/*
 * Runs a paged search whose result kind is fixed by the type given to the constructor: 0 articles,
 * 1 activities, 2 market trades, 3 management entries and 4 students. search stores the query and
 * dispatches to the matching method, and refresh and load-more repeat the stored query after
 * resetting or advancing the page. Each search method fetches on an io thread and handles the
 * reply on the main thread. It clears on page 1, takes the last-page flag from the response and
 * maps each entity to an item view model. Then it notifies the adapter and stops loading on error
 * or completion. Item clicks open the web view, a fans detail screen or a comment screen.
 */
package io.yoyo.community.viewmodel.activity;

import android.view.View;
import android.view.ViewGroup;

import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.date.Date;
import io.galvafen.utils.util.date.DateUtils;
import io.yoyo.community.R;
import io.yoyo.community.entity.home.ActivityEntity;
import io.yoyo.community.entity.home.ArticleEntity;
import io.yoyo.community.entity.home.CollectBody;
import io.yoyo.community.entity.home.ManagementEntity;
import io.yoyo.community.entity.home.ShareBody;
import io.yoyo.community.entity.home.StudentEntity;
import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.api2.HomeApi;
import io.yoyo.community.api2.TradingApi;
import io.yoyo.community.utils.DateUtils2;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.view.activity.home.FansDetailActivity;
import io.yoyo.community.view.activity.market.CommentActivity;
import io.yoyo.community.viewmodel.item.articletype.ArticleTypeThreeViewModel;
import io.yoyo.community.viewmodel.item.articletype.ArticleTypeTwoViewModel;
import io.yoyo.community.viewmodel.item.home.SchoolActivityViewModel;
import io.yoyo.community.viewmodel.item.home.BusinessSelectionViewModel;
import io.yoyo.community.viewmodel.item.home.SchoolFansViewModel;
import io.yoyo.community.viewmodel.item.post.TradingItemViewModel;
import io.yoyo.community.viewmodel.web.EmptyViewModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class SearchViewModel extends PagedViewModel<ViewInterface<IncludeHfSwipeRecyclerBinding>> {
    //可能搜索类型
    private int searchType = -1;
    /**
     * The last query given to search, reused by onRefresh and onLoadMore. It stays empty until
     * search is first called.
     */
    private String query = "";

    /**
     * type picks the branch in search, and values outside 0 to 4 make every search do nothing.
     */
    public SearchViewModel(int type) {
        this.searchType = type;
    }

    /**
     * view mapping
     *
     * @param entity ActivityEntity
     * @return view
     */
    private BaseViewModel toActivityItem(ActivityEntity entity) {
        // The date here is formatted by DateUtils2 from the raw createdAt string, while the
        // article mappers use Date.parseFor. The click opens the detail url with no collect body.
        return new SchoolActivityViewModel()
                .setCover(Strings.nullToEmpty(entity.getCover()))
                .setTitle(Strings.nullToEmpty(entity.getTitle()))
                .setDate(DateUtils2.format(Strings.nullToEmpty(entity.getCreatedAt()), "yyyy-MM-dd"))
                .setCount(entity.getVisitNum())
                .setContentDetail(Strings.nullToEmpty(entity.getContentDetail()))
                .setPublisher(Strings.nullToEmpty(entity.getPublisher()))
                .setClickAction(buildShareAction(newShareBody(entity.getTitle(), entity.getContentDetail(), entity.getCover(), entity.getDetailUrl()), null));
    }


    /**
     * view mapping
     *
     * @param entity ArticleEntity
     * @return view
     */
    private BaseViewModel toArticleItem(ArticleEntity entity) {
        return new ArticleTypeTwoViewModel()
                .setTagId(entity.getCollects() == null ? entity.getId() : entity.getCollects().getId())
                .setChecked(false)
                .setTitle(Strings.nullToEmpty(entity.getTitle()))
                .setBody(Strings.nullToEmpty(entity.getContentDetail()))
                .setSubtitle(DateUtils.format("yyyy-MM-dd", Date.parseFor(entity.getCreatedAt())))
                .setVisitCount(entity.getVisitNum())
                .setImageUrl(Collections.isEmpty(entity.getImages()) ? "" : Strings.nullToEmpty(entity.getImages().get(0).getUrl()))
                .setClickAction(buildShareAction(newShareBody(entity.getTitle(), entity.getContentDetail(), Collections.isNotEmpty(entity.getImages()) ? Strings.nullToEmpty(entity.getImages().get(0).getUrl()) : "", entity.getDetailUrl()), newCollectBody(entity.getId(), "hot", entity.getIsCollect())));
    }


    /**
     * view mapping
     *
     * @param entity item
     * @return view
     */
    private BaseViewModel toManagementItem(ManagementEntity entity) {
        // Name and description fill both the row and the share body, and a null field becomes an
        // empty string.
        return new BusinessSelectionViewModel()
                .setImageUrl(Strings.nullToEmpty(entity.getImg()))
                .setName(Strings.nullToEmpty(entity.getName()))
                .setDesc(Strings.nullToEmpty(entity.getDesc()))
                .setClickAction(buildShareAction(newShareBody(entity.getName(), entity.getDesc(), entity.getImg(), entity.getDetailUrl()), null));
    }


    /**
     * view mapping
     *
     * @param entity item
     * @return view
     */
    private BaseViewModel toStudentItem(StudentEntity entity) {
        return new SchoolFansViewModel()
                .setVerified(entity.getIsHot() == 1)
                .setAvatar(Strings.nullToEmpty(entity.getAvatar()))
                .setNickname(Strings.nullToEmpty(entity.getNickname()))
                .setGender(entity.getGender())
                .setCollegeAndMajor(Strings.nullToEmpty(entity.getCollege()), Strings.nullToEmpty(entity.getMajor()))
                .setClickAction(openFansDetail(entity.getId()));
    }


    private CollectBody newCollectBody(int id, String type, int isCollect) {
        return new CollectBody(id, type, isCollect);
    }

    private ShareBody newShareBody(String title, String content, String image, String url) {
        // Each of the four values turns null into an empty string before it reaches ShareBody.
        return new ShareBody(Strings.nullToEmpty(title), Strings.nullToEmpty(content), Strings.nullToEmpty(image), Strings.nullToEmpty(url));
    }

    /**
     * view mapping
     *
     * @param entity ArticleEntity
     * @return view
     */
    private BaseViewModel toImageArticleItem(ArticleEntity entity) {
        // Gets the same tag id and click rules as toArticleItem, but with no body text or single
        // image.
        ArticleTypeThreeViewModel item = new ArticleTypeThreeViewModel()
                .setTagId(entity.getCollects() == null ? entity.getId() : entity.getCollects().getId())
                .setChecked(false)
                .setTitle(Strings.nullToEmpty(entity.getTitle()))
                .setSubtitle(DateUtils.format("yyyy-MM-dd", Date.parseFor(entity.getCreatedAt())))
                .setVisitCount(entity.getVisitNum())
                .setClickAction(buildShareAction(newShareBody(entity.getTitle(), entity.getContentDetail(), Collections.isNotEmpty(entity.getImages()) ? Strings.nullToEmpty(entity.getImages().get(0).getUrl()) : "", entity.getDetailUrl()), newCollectBody(entity.getId(), "hot", entity.getIsCollect())));

        // The three image slots are filled only when exactly three images come back. Two images,
        // for example, leave every slot unset while title and date still show.
        if (entity.getImages() != null && entity.getImages().size() == 3) {
            item.setFirstImageUrl(Strings.nullToEmpty(entity.getImages().get(0).getUrl()))
                    .setSecondImageUrl(Strings.nullToEmpty(entity.getImages().get(1).getUrl()))
                    .setThirdImageUrl(Strings.nullToEmpty(entity.getImages().get(2).getUrl()));
        }
        return item;
    }


    /**
     * ViewModel mapping
     *
     * @param entity item
     * @return ViewModel
     */
    private BaseViewModel toTradingItem(TradingEntity entity) {
        UserEntity userEntity = entity.getUser();
        // A missing user gives an empty avatar and nickname and a non-hot flag, so the trade still
        // renders.
        String avatar = userEntity != null ? Strings.nullToEmpty(userEntity.getAvatar()) : "";
        String nickname = userEntity != null ? Strings.nullToEmpty(userEntity.getNickname()) : "";
        boolean isHot = userEntity != null && (userEntity.getIsHot() == 1);
        return new TradingItemViewModel()
                .setEntity(entity)
                .setAvatar(avatar)
                .setNickname(nickname)
                .setHot(isHot)
                .setOnItemClick(openComment(entity));
    }


    private Action0 buildShareAction(ShareBody shareBody, CollectBody collectBody) {
        // Both bodies are captured when the item is built. collectBody is null for activities and
        // management entries.
        return () -> getContext().startActivity(CommonWebViewActivity.newIntent(getContext(), shareBody, collectBody));
    }


    /**
     * search articles item
     */
    private void searchArticles(String q) {
        HomeApi.getInstance()
                .getArticles(q, null, getPageSize(), getCurrentPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> {
                    // Page 1 clears before the data check, so a new search with no data empties
                    // the list.
                    if (getCurrentPage() == 1) {
                        getAdapter().clear();
                    }
                    if (!dto.nullData()) {
                        // The last-page flag comes from the response, and onFinishLoadMore below
                        // uses it to stop paging.
                        setLastPage(dto.getLastPage());
                        for (ArticleEntity test : dto.getData()) {
                            // Articles with a null image list are skipped even if they have text,
                            // while an empty list still passes.
                            if (test.getImages() == null) {
                                continue;
                            }
                            // isOne equal to 1 picks the three-image layout, and any other value
                            // picks the single-image layout.
                            if (test.getIsOne() == 1) {
                                getAdapter().add(toImageArticleItem(test));
                            } else {
                                getAdapter().add(toArticleItem(test));
                            }
                        }
                    }
                    // Notify and the load-more update run even for nullData, so the paging state
                    // is refreshed on every response.
                    getAdapter().notifyDataSetChanged();
                    getAdapter().onFinishLoadMore(isLastPage());
                })
                .doOnError(throwable -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetSearchArticles-"));
    }

    /**
     * open fansDetail by id
     *
     * @param id param
     * @return action
     */
    private Action0 openFansDetail(int id) {
        // Only the student id is captured, and the screen opens on click.
        return () -> getContext().startActivity(FansDetailActivity.newIntent(getContext(), id));
    }


    private Action0 openComment(TradingEntity entity) {
        return () -> getContext().startActivity(CommentActivity.newIntentForEntity(getContext(), entity));
    }

    /**
     * search activities item
     */
    private void searchActivities(String query) {
        // Uses the same page handling as searchArticles, but every activity is added with no
        // filtering.
        HomeApi.getInstance()
                .getActivities(query, getPageSize(), getCurrentPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> {
                    if (getCurrentPage() == 1) {
                        getAdapter().clear();
                    }
                    if (!dto.nullData()) {
                        setLastPage(dto.getLastPage());
                        for (ActivityEntity activityEntity : dto.getData()) {
                            getAdapter().add(toActivityItem(activityEntity));
                        }
                    }
                    getAdapter().notifyDataSetChanged();
                    getAdapter().onFinishLoadMore(isLastPage());
                })
                .doOnError(throwable -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetSearchActivity-"));
    }

    /**
     * search trading item
     */
    private void searchTrading(String query) {
        // Market listings come from TradingApi instead of HomeApi, and the rest of the flow
        // matches the other searches.
        TradingApi.getInstance()
                .getMarkets(query, null, getPageSize(), getCurrentPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> {
                    if (getCurrentPage() == 1) {
                        getAdapter().clear();
                    }
                    if (!dto.nullData()) {
                        setLastPage(dto.getLastPage());
                        for (TradingEntity entity : dto.getData()) {
                            getAdapter().add(toTradingItem(entity));
                        }
                    }
                    getAdapter().notifyDataSetChanged();
                    getAdapter().onFinishLoadMore(isLastPage());
                })
                .doOnError(throwable -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetSearchTrading-"));
    }

    /**
     * search business item
     */
    private void searchBusiness(String query) {
        // Management entries come from HomeApi.getManagements with the same paging and clearing
        // rules.
        HomeApi.getInstance()
                .getManagements(query, null, getPageSize(), getCurrentPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> {
                    if (getCurrentPage() == 1) {
                        getAdapter().clear();
                    }
                    if (!dto.nullData()) {
                        setLastPage(dto.getLastPage());
                        for (ManagementEntity entity : dto.getData()) {
                            getAdapter().add(toManagementItem(entity));
                        }
                    }
                    getAdapter().notifyDataSetChanged();
                    getAdapter().onFinishLoadMore(isLastPage());
                })
                .doOnError(throwable -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetSearchBusiness-"));
    }

    /**
     * search users item
     */
    private void searchUsers(String query) {
        // Students are mapped by toStudentItem, so tapping one opens their fans detail.
        HomeApi.getInstance()
                .getStudents(query, getPageSize(), getCurrentPage(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> {
                    if (getCurrentPage() == 1) {
                        getAdapter().clear();
                    }
                    if (!dto.nullData()) {
                        setLastPage(dto.getLastPage());
                        for (StudentEntity entity : dto.getData()) {
                            getAdapter().add(toStudentItem(entity));
                        }
                    }
                    getAdapter().notifyDataSetChanged();
                    getAdapter().onFinishLoadMore(isLastPage());
                })
                .doOnError(throwable -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetSearchUser-"));
    }

    public void search(String q) {
        // The query is stored before dispatch so that refresh and load-more repeat this same
        // query.
        this.query = q;
        switch (searchType) {
            case 0:
                searchArticles(q);
                break;
            case 1:
                searchActivities(q);
                break;
            case 2:
                searchTrading(q);
                break;
            case 3:
                searchBusiness(q);
                break;
            case 4:
                searchUsers(q);
                break;
            // For an unknown type nothing is requested, and finishLoading is not called here.
            default:
                break;
        }

    }

    @Override
    public void initEmptyView(ViewGroup parent) {
        ViewModelHelper.bind(parent, new EmptyViewModel(getStrings(R.string.empty_search_result)));
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // nextPage runs before search so the request reads the advanced page. A page above 1 keeps
        // the items already shown.
        nextPage();
        search(query);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting makes the repeat ask for page 1, and the matching search method then clears
        // the list.
        resetPage();
        search(query);
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        // No request is made on attach. Loading is closed so the list waits until search is
        // called.
        finishLoading();
    }
}
