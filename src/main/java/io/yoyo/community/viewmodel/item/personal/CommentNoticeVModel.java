package io.yoyo.community.viewmodel.item.personal;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.CommentNoticeItemBinding;

import rx.functions.Action2;

/**
 * 消息通知列表item ViewModel
 */
public class CommentNoticeVModel extends BaseViewModel<ViewInterface<CommentNoticeItemBinding>> {
    private String title = "";
    private String userName = "";
    private String content = "";
    private String time = "";
    private String avatarUrl = "";
    private boolean read = false;
    private Action2<Integer, String> onReply = null;

    /**
     * Fixed at construction and never updated, so onReply always gets the position the item was
     * created with.
     */
    private int position;

    public CommentNoticeVModel(int position) {
        this.position = position;
    }

    public CommentNoticeVModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommentNoticeVModel setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public CommentNoticeVModel setContent(String content) {
        this.content = content;
        return this;
    }

    public CommentNoticeVModel setTime(String time) {
        this.time = time;
        return this;
    }

    public CommentNoticeVModel setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public CommentNoticeVModel setRead(boolean read) {
        this.read = read;
        return this;
    }

    public CommentNoticeVModel setOnReply(Action2<Integer, String> onReply) {
        this.onReply = onReply;
        return this;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public boolean isRead() {
        return read;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_comment_notice;
    }

    @Override
    public void onViewAttached(View rootView) {

    }

    public void onReplyClick(View view) {
        if (onReply != null) {
            onReply.call(position, "@" + userName + ":");
        }
    }
}
