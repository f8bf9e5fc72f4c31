package io.yoyo.community.viewmodel.manage;

import android.databinding.ObservableBoolean;
import android.view.View;
import android.view.ViewGroup;

import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.http.entity.dto.PageDTO;
import io.galvafen.library.Config;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.LoadingHelper;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.log.Logger;
import io.yoyo.community.R;
import io.yoyo.community.api2.HomeApi;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.entity.home.CollectBody;
import io.yoyo.community.entity.home.ShareBody;
import io.yoyo.community.entity.user.MessageEntity;
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.utils.DateUtils2;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.viewmodel.item.articletype.ArticleTypeOneViewModel;
import io.yoyo.community.viewmodel.item.articletype.ArticleTypeThreeViewModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;
import io.yoyo.community.viewmodel.web.EmptyViewModel;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Description:         消息列表ViewModel
 */

public class MessageListViewModel extends PagedViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {

    /**
     * Set from every message page response, and a null redHot in the response counts as false.
     * setRedHot can swap in an outside instance so another screen observes the same flag.
     */
    private ObservableBoolean redHot = new ObservableBoolean();

    /**
     * build article item
     */
    private BaseViewModel buildArticleItem(MessageEntity entity) {
        // Builds the item for messages whose isOne is 0. Only the first image is shown, and the
        // URL is empty when there are no images.
        ArticleTypeOneViewModel viewModel = new ArticleTypeOneViewModel()
                .setTitle(Strings.nullToEmpty(entity.getTitle()))
                .setDate(DateUtils2.format(Strings.nullToEmpty(entity.getCreatedAt()), "yyyy-MM-dd HH:mm"))
                .setImageUrl(Collections.isNotEmpty(entity.getImages()) ? Strings.nullToEmpty(entity.getImages().get(0).getUrl()) : "")
                .setClickAction(collectAction(entity.getAbleId(), entity.getAbleType().contains("Article")))
                .setChecked(false);
        return viewModel;
    }

    /**
     * build CollectBody
     */
    private CollectBody buildCollectBody(int id, String type, int isCollect) {
        return new CollectBody(id, type, isCollect);
    }

    /**
     * build ShareBody
     */
    private ShareBody buildShareBody(String title, String content, String image_url, String detail_url) {
        return new ShareBody(Strings.nullToEmpty(title), Strings.nullToEmpty(content),
                Strings.nullToEmpty(image_url), Strings.nullToEmpty(detail_url));
    }

    /**
     * open article or school detail
     */
    private Action0 collectAction(int ableId, boolean isArticle) {
        // Only the ids are captured, so every click fetches the detail again from the server. An
        // ableType containing "Article" opens an article, and any other type opens a school.
        return () -> {
            if (isArticle) {
                loadArticleDetail(ableId);
            } else {
                loadSchoolDetail(ableId);
            }
        };
    }


    /**
     * build image item（带图片）
     */
    private BaseViewModel buildImageItem(MessageEntity entity) {
        // Builds the item for every message whose isOne is not 0. The message id becomes the
        // checkbox tag, and the item is built unchecked and with its badge hidden.
        ArticleTypeThreeViewModel viewModel = new ArticleTypeThreeViewModel()
                .setTagId(entity.getId())
                .setChecked(false)
                .setBadgeVisible(false)
                .setTitle(Strings.nullToEmpty(entity.getTitle()))
                .setSubtitle(DateUtils2.format(Strings.nullToEmpty(entity.getCreatedAt()), "yyyy-MM-dd HH:mm"))
                .setClickAction(collectAction(entity.getAbleId(), entity.getAbleType().contains("Article")));

        // Images are used only when there are exactly three of them. Their URLs fill the first,
        // second and third image slots in list order, and any other count leaves those slots empty.
        if (entity.getImages() != null && entity.getImages().size() == 3) {
            viewModel.setFirstImageUrl(Strings.nullToEmpty(entity.getImages().get(0).getUrl()))
                    .setSecondImageUrl(Strings.nullToEmpty(entity.getImages().get(1).getUrl()))
                    .setThirdImageUrl(Strings.nullToEmpty(entity.getImages().get(2).getUrl()));
        }
        return viewModel;
    }

    /**
     * 获取文章详情
     */
    private void loadArticleDetail(int articleId) {
        // The loading dialog opens on subscribe and is hidden on both completion and error, so
        // neither path leaves it on screen. A null response is filtered out, so nothing opens, but
        // completion still hides the dialog.
        HomeApi.getInstance().getArticle(articleId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(articleEntity -> {
                    ShareBody shareBody =
                            buildShareBody(articleEntity.getTitle(),
                                    articleEntity.getContentDetail(),
                                    Collections.isNotEmpty(articleEntity.getImages()) ? articleEntity.getImages().get(0).getUrl() : "",
                                    articleEntity.getDetailUrl());
                    // Articles are collected under the type "hot", while loadSchoolDetail sends
                    // "school" to the same web screen.
                    CollectBody collectBody = buildCollectBody(articleEntity.getId(),
                            "hot", articleEntity.getIsCollect());
                    getContext().startActivity(CommonWebViewActivity.newIntent(getContext(), shareBody, collectBody));
                })
                .doOnError(e -> LoadingHelper.hideMaterLoading())
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-getArticleDetail-"));
    }

    /**
     * 获取院校详情
     */
    private void loadSchoolDetail(int schoolId) {
        HomeApi.getInstance().getAcademic(schoolId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(schoolEntity -> {
                    ShareBody shareBody =
                            buildShareBody(schoolEntity.getTitle(),
                                    schoolEntity.getContentDetail(),
                                    schoolEntity.getCover(),
                                    schoolEntity.getDetailUrl());
                    CollectBody collectBody = buildCollectBody(schoolEntity.getId(),
                            "school", schoolEntity.getIsCollect());
                    getContext().startActivity(CommonWebViewActivity.newIntent(getContext(), shareBody, collectBody));
                })
                .doOnError(e -> LoadingHelper.hideMaterLoading())
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-getArticleDetail-"));
    }


    /**
     * 加载消息
     */
    private void loadMessages() {
        // Page size and page number are read from the pager state, so callers must move the page
        // first.
        UserApi.getInstance().getMessagePage(getPageSize(), getCurrentPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> {
                    // Page 1 replaces the list and later pages append to it.
                    if (getCurrentPage() == 1) {
                        getAdapter().clear();
                    }
                    // Opening the list counts as reading. The local unread flag is cleared once,
                    // saved through the session, and the launcher badge is removed.
                    if (UserSession.getInstance().getUserProperty().get().getIsMessageUnread()) { //有未读消息
                        //修改本地未读状态
                        UserEntity userEntity = UserSession.getInstance().getUserProperty().get();
                        userEntity.setIsMessageUnread(false);
                        UserSession.getInstance().updateUserWithToken(userEntity);
                        clearBadge();
                    }

                    redHot.set(entity.getRedHot() != null && entity.getRedHot());
                    PageDTO<MessageEntity> pageDTO = entity.getData();

                    // An absent or empty page adds no rows, but the adapter is still notified and
                    // load-more is still finished below.
                    if (pageDTO != null && !pageDTO.nullData()) {
                        setLastPage(pageDTO.getLastPage());
                        for (MessageEntity item : pageDTO.getData()) {
                            if (item.getIsOne() == 0){
                                getAdapter().add(buildArticleItem(item));
                            }else {
                                getAdapter().add(buildImageItem(item));
                            }
                        }
                    }

                    getAdapter().notifyDataSetChanged();
                    getAdapter().onFinishLoadMore(isLastPage());
                })
                .doOnError(e -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * The cached badge count is zeroed even when the launcher has no badge support. A failed
     * removal is only logged.
     */
    private void clearBadge() {
        Config.putInt("cache_badge_count", 0);
        if (ShortcutBadger.isBadgeCounterSupported(getContext())) {
            try {
                ShortcutBadger.removeCountOrThrow(getContext());
            } catch (ShortcutBadgeException e) {
                Logger.e("remove badge failed");
            }
        }
    }

    @Override
    public void bindEmptyView(ViewGroup view) {
        super.bindEmptyView(view);
        ViewModelHelper.bind(view, new EmptyViewModel(getStrings(R.string.empty_data)));
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page must advance before the request, because loadMessages reads the current page.
        nextPage();
        loadMessages();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting to page 1 makes the next response clear the adapter before adding rows.
        resetPage();
        loadMessages();
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        loadMessages();
        observeRefreshEvent();
    }

    /**
     * 监听刷新事件
     */
    private void observeRefreshEvent() {
        // The subscription is tied to this view model's lifecycle, so it ends with it. Each event
        // behaves like a pull to refresh.
        RxBus.getDefault().receiveEvent(String.class, "rx_event_refresh_msg")
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // The spinner is shown first, as a manual pull would show it, and then the
                    // normal refresh path runs.
                    getSwipeRefreshLayout().setRefreshing(true);
                    onRefresh();
                }, RxActions.printThrowable(MessageListViewModel.class.getName() + "_observeRefreshEvent_"));
    }


    /**
     * 请求后清空列表
     */
    public void reload() {
        // The unread page response is never read. Any emission empties the list and marks
        // load-more finished.
        resetPage();
        UserApi.getInstance().getUnreadMessagePage(getPageSize(), getCurrentPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> {
                    getAdapter().clear();
                    getAdapter().notifyDataSetChanged();
                    getAdapter().onFinishLoadMore(true);
                })
                .doOnError(e -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    public MessageListViewModel setRedHot(ObservableBoolean redHot) {
        this.redHot = redHot;
        return this;
    }
}
