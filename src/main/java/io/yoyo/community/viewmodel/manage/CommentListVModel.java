/*
 * Drives a paged, pull-to-refresh list of comment notices. onRefresh resets to the first page and
 * onLoadMore advances it, and both then call loadComments. loadComments fetches one page off the
 * main thread and appends it as CommentNoticeVModel rows, clearing the list first when the page is
 * 1. The isLoading flag blocks a second request while one is running. clearComments queries the
 * unread endpoint under a loading dialog and empties the list when a result arrives.
 */
package io.yoyo.community.viewmodel.manage;

import android.view.View;
import android.view.ViewGroup;

import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.LoadingHelper;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;
import io.yoyo.community.R;
import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.entity.user.CommentMessgeEntity;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.utils.DateUtils2;
import io.yoyo.community.view.activity.market.CommentActivity;
import io.yoyo.community.viewmodel.item.personal.CommentNoticeVModel;
import io.yoyo.community.viewmodel.web.EmptyViewModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class CommentListVModel extends PagedViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {

    /**
     * Set just before a request in loadComments; refresh and load-more reset it to false first, so
     * their own request is never skipped.
     */
    private boolean isLoading = false;

    /**
     * Maps one message to a row, with every string passed through nullToEmpty. The row counts as
     * read when getIsHot() is 1. The post image is the first image URL of the attached trading
     * entity, or "" when there is no entity or its image list is empty.
     */
    private BaseViewModel toItem(CommentMessgeEntity messge) {
        return new CommentNoticeVModel(messge.getId())
                .setUserImage(Strings.nullToEmpty(messge.getAvatar()))
                .setUserName(Strings.nullToEmpty(messge.getNickname()))
                .setContent(Strings.nullToEmpty(messge.getContent()))
                .setRead(messge.getIsHot() == 1)
                .setPostImage(messge.getAble() != null && Collections.isNotEmpty(messge.getAble().getImages()) ? Strings.nullToEmpty(messge.getAble().getImages().get(0).getUrl()) : "")
                .setTime(DateUtils2.format(Strings.nullToEmpty(messge.getCreatedAt()), "yyyy-MM-dd HH:mm"))
                .setOnReply(createReplyAction(messge.getAble(), messge.getParentId()));
    }

    /**
     * trading and replyId are captured when the row is built; the row supplies the comment id and
     * nickname when the action runs.
     */
    private Action2<Integer, String> createReplyAction(TradingEntity trading, int replyId) {
        return (commentId, nickname) -> getContext().startActivity(CommentActivity.newIntentForDetails(getContext(), trading, replyId, commentId, nickname));
    }

    @Override
    public void bindEmptyView(ViewGroup container) {
        super.bindEmptyView(container);
        // After the base setup, binds a placeholder that shows the empty-data string.
        ViewModelHelper.bind(container, new EmptyViewModel(getStrings(R.string.empty_data)));
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        isLoading = false;
        nextPage();
        loadComments();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        isLoading = false;
        resetPage();
        loadComments();
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
    }

    /**
     * 加载评论列表
     */
    public void loadComments() {
        // Returns early when not attached, since the adapter and context are then unavailable, or
        // when a request is already in flight.
        if (!isAttach() || isLoading) {
            return;
        }

        isLoading = true;
        UserApi.getInstance()
                .getCommentPage(getPageSize(), getCurrentPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(pager -> {
                    // Page 1 means a refresh, so old rows are dropped; later pages append. For
                    // example, after onRefresh the page is 1, so the list is cleared before the
                    // new rows are added.
                    if (getCurrentPage() == 1) {
                        getAdapter().clear();
                    }

                    // A null or empty pager still clears the list (on page 1) and notifies the
                    // adapter, but it leaves the last-page value unchanged.
                    if (pager != null && !pager.nullData()) {
                        setLastPage(pager.getLastPage());
                        for (CommentMessgeEntity entity : pager.getData()) {
                            getAdapter().add(toItem(entity));
                        }
                    }
                    getAdapter().notifyDataSetChanged();
                    // Tells the adapter whether more pages remain, so it can stop offering
                    // load-more.
                    getAdapter().onFinishLoadMore(isLastPage());
                })
                .doOnError(throwable -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * 清除消息
     */
    public void clearComments() {
        // Resets to page 1, so this request uses the first page and later loads start from the
        // beginning.
        resetPage();
        UserApi.getInstance()
                .getUnreadCommentPage(getPageSize(), getCurrentPage())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(pager -> {
                    getAdapter().clear();
                    getAdapter().notifyDataSetChanged();
                    ToastHelper.showMessage(getContext(), getStrings(R.string.clear_success));
                })
                .doOnError(throwable -> {
                    finishLoading();
                    LoadingHelper.hideMaterLoading();
                })
                .doOnCompleted(() -> {
                    finishLoading();
                    LoadingHelper.hideMaterLoading();
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }
}
