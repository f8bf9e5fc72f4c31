/*
 * Shows the comment thread of one trading post and sends new comments or replies to it. Each load
 * fetches the whole post, rebuilds the list with one item per top-level comment and attaches the
 * nested replies to that item. The reply target is kept in replyToId and the shared replyText
 * field. It is set by an item's reply action or by setReplyTo, and it is passed with the next
 * submit. If focusCommentId is set before attach, the first load scrolls to that comment and asks
 * for the keyboard through the bus.
 */
package io.yoyo.community.viewmodel.market;

import android.databinding.ObservableField;
import android.view.View;
import android.view.ViewGroup;

import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;
import io.yoyo.community.R;
import io.yoyo.community.api2.TradingApi;
import io.yoyo.community.entity.market.CommentEntity;
import io.yoyo.community.entity.param.CommentParam;
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.utils.DateUtils2;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.viewmodel.item.post.CommentViewModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;
import io.yoyo.community.viewmodel.web.EmptyViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 评论页
 */

public class CommentViewModel2 extends PagedViewModel<ViewInterface<IncludeHfSwipeRecyclerBinding>> {

    /**
     * Replaced by the caller's field in the constructor, so setting it here updates whatever input
     * the caller bound that field to.
     */
    private ObservableField<String> replyText = new ObservableField<>("");

    /**
     * Null means no reply target; onRefresh resets it to null.
     */
    private Integer replyToId;
    private Integer tradingId;
    private Integer focusCommentId;

    public CommentViewModel2(int tradingId, ObservableField<String> textField){
        this.tradingId = tradingId;
        this.replyText = textField;
    }


    /**
     * isAuthor substitutes the logged-in user's avatar, nickname and isHot flag for the comment's
     * own, and every call here passes false. The session user is fetched on every call but is read
     * only when isAuthor is true. An isHot value of 1 sets the item expanded.
     */
    private CommentViewModel buildItem(boolean isAuthor, CommentEntity comment){
        UserEntity userEntity = UserSession.getInstance().getUserProperty().get();
        String avatar = isAuthor ? Strings.nullToEmpty(userEntity.getAvatar()) : Strings.nullToEmpty(comment.getAvatar());
        String name = isAuthor ? Strings.nullToEmpty(userEntity.getNickname()) : Strings.nullToEmpty(comment.getNickname());
        boolean vip = isAuthor ? userEntity.getIsHot() == 1: comment.getIsHot() == 1;

        CommentViewModel item = new CommentViewModel(comment.getId())
                .setUserImage(avatar)
                .setExpanded(vip)
                .setAuthor(name)
                .setTime(DateUtils2.format(Strings.nullToEmpty(comment.getCreatedAt()), "yyyy-MM-dd HH:mm"))
                .setContent(Strings.nullToEmpty(comment.getContent()))
                .setReplyAction(replyCallback());

        return item;
    }

    /**
     * Clears the adapter unconditionally, so each load replaces the whole list. index counts only
     * top-level comments, which equals their adapter position because replies are attached to
     * items rather than added as rows. Example: with focusCommentId 42 matching the third comment,
     * scrollPosition becomes 2, the list scrolls there and a show-keyboard event is posted. With
     * no match, scrollPosition stays -1 and nothing scrolls.
     */
    private void loadComments(){
        TradingApi.getInstance()
                .getMarket(tradingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> {
                    getAdapter().clear();

                    int scrollPosition = -1;
                    if (entity.getComments() != null) {
                        int index = 0;
                        for (CommentEntity comment : entity.getComments()) {
                            CommentViewModel item = buildItem(false, comment);
                            getAdapter().add(item);
                            if (Collections.isNotEmpty(comment.getComments())) {
                                for (CommentEntity subComment : comment.getComments()) {
                                    // Each reply carries its own nickname plus the nickname of the
                                    // comment it answers, read from the reply's nested comment.
                                    item.addReply(subComment.getId(), Strings.nullToEmpty(subComment.getNickname()), Strings.nullToEmpty(subComment.getComment().getNickname()), Strings.nullToEmpty(subComment.getContent()));
                                }
                            }

                            if (focusCommentId!= null && focusCommentId == comment.getId()){
                                scrollPosition = index;
                            }

                            index ++;
                        }
                    }

                    getAdapter().notifyDataSetChanged();

                    if (scrollPosition != -1){
                        getRecyclerView().scrollToPosition(scrollPosition);
                        RxBus.getDefault().send(true, "rx_event_show_keyboard");
                    }
                })
                .doOnError(throwable -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());

    }

    /**
     * Tapping reply on an item records its id as the target and puts the given name in the shared
     * text field, then posts rx_event_show_keyboard.
     */
    private Action2<Integer, String> replyCallback(){
        return (id, name) -> {
            replyToId = id;
            replyText.set(Strings.nullToEmpty(name));

            RxBus.getDefault().send(true, "rx_event_show_keyboard");
        };
    }

    /**
     * An empty comment only shows a prompt. The list is rebuilt only when the response contains
     * comments, and rx_event_refresh_announce is posted only in that case. replyToId is sent as it
     * stands and is not cleared here; only onRefresh resets it.
     */
    public void submitComment(String comment){
        if (Strings.isEmpty(comment)){
            ToastHelper.showMessage(getContext(), getStrings(R.string.please_input_comment));
            return;
        }

        TradingApi.getInstance()
                .addComment(tradingId, replyToId, new CommentParam(comment))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(article -> {
                    if (Collections.isNotEmpty(article.getComments())){
                        getAdapter().clear();
                        for (CommentEntity c : article.getComments()){
                            CommentViewModel item = buildItem(false, c);
                            getAdapter().add(item);

                            if (Collections.isNotEmpty(c.getComments())){
                                for (CommentEntity subComment : c.getComments()) {
                                    item.addReply(subComment.getId(), Strings.nullToEmpty(subComment.getNickname()), Strings.nullToEmpty(subComment.getComment().getNickname()), Strings.nullToEmpty(subComment.getContent()));
                                }
                            }
                        }

                        getAdapter().notifyDataSetChanged();

                        RxBus.getDefault().send(true, "rx_event_refresh_announce");

                    }
                })
                .doOnError(throwable -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Stores the given value as the reply target id for the next submit.
     */
    public CommentViewModel2 setReplyTo(int userId){
        replyToId = userId;
        return this;
    }

    public CommentViewModel2 setFocusCommentId(int id){
        this.focusCommentId = id;
        return this;
    }

    @Override
    public void initEmptyView(ViewGroup viewGroup) {
        super.initEmptyView(viewGroup);
        ViewModelHelper.bind(viewGroup, new EmptyViewModel(getStrings(R.string.empty_comment)));
    }


    @Override
    public void onRefresh() {
        // Drops the reply target, the text and the focus id before reloading, so a refreshed load
        // never scrolls to a comment or posts the show-keyboard event.
        super.onRefresh();
        replyToId = null;
        replyText.set("");
        focusCommentId = null;
        loadComments();
    }


    @Override
    public void onViewAttached(View view) {
        // First load; any focus id set beforehand takes effect here.
        super.onViewAttached(view);
        loadComments();
    }
}
