/*
 * Holds the display data for one comment notification and turns a tap on its reply control into a
 * call to the owner's onReply action. Plain fields are filled through chained setters after
 * construction with a comment id, then read by the layout through the getters. None of them are
 * observable, and the setters only assign, so a later setter call notifies nothing.
 */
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
    private String userImage = "";
    private String userName = "";
    private String content = "";
    private String time = "";
    private String postImage = "";
    /**
     * Only exposed through isRead; nothing in this class changes it after setRead.
     */
    private boolean read = false;
    private Action2<Integer, String> onReply = null;

    /**
     * Fixed at construction and never updated, so onReply always gets the commentId the item was
     * created with.
     */
    private int commentId;

    public CommentNoticeVModel(int commentId) {
        this.commentId = commentId;
    }

    public CommentNoticeVModel setUserImage(String userImage) {
        this.userImage = userImage;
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

    public CommentNoticeVModel setPostImage(String postImage) {
        this.postImage = postImage;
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

    public String getPostImage() {
        return postImage;
    }

    public String getUserImage() {
        return userImage;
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
            onReply.call(commentId, "@" + userName + ":");
        }
    }
}
