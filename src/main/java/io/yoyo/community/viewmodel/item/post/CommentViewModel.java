/*
 * Holds one comment's fields and its list of reply items, and binds those replies into the
 * comment's description layout each time the view attaches. Taps on the comment and on its replies
 * both call a reply action with a comment id and an "@name:" prefix.
 */
package io.yoyo.community.viewmodel.item.post;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.CommentItemBinding;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;

public class CommentViewModel extends BaseViewModel<ViewInterface<CommentItemBinding>> {
    private String userImage = "";
    private String author = "";
    private String time = "";
    private String content = "";
    private boolean expanded = false;
    /**
     * Filled by addReply in call order, which is also the order in which the replies are bound.
     */
    private List<CommentReplyViewModel> replies = new ArrayList<>();
    /**
     * Copied into each reply at the moment that reply is created.
     */
    private Action2<Integer, String> replyAction = null;
    private int commentId;

    /**
     * commentId is passed back to the reply action of the comment.
     */
    public CommentViewModel(int commentId) {
        this.commentId = commentId;
    }

    public CommentViewModel setUserImage(String userImage) {
        this.userImage = userImage;
        return this;
    }

    public CommentViewModel setReplyAction(Action2<Integer, String> replyAction) {
        this.replyAction = replyAction;
        return this;
    }

    public String getUserImage() {
        return userImage;
    }

    private CommentReplyViewModel createReply(int commentId, String authorName, String replyName, String content) {
        // The reply keeps the action that is current now, so call setReplyAction before addReply.
        // Replies added earlier keep the previous action, which may be null.
        return new CommentReplyViewModel(commentId, authorName, replyName, content)
                .setReplyAction(replyAction);
    }

    /**
     * The commentId given here is stored in the reply and passed to the action when that reply is
     * tapped; it is separate from this comment's commentId.
     */
    public void addReply(int commentId, String authorName, String replyName, String content) {
        replies.add(createReply(commentId, authorName, replyName, content));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_comment;
    }

    @Override
    public void onViewAttached(View view) {
        bindReplies();
    }

    private void bindReplies() {
        // Clearing first keeps a second attach from binding the replies twice.
        getView().getBinding().descriptionLayout.removeAllViews();
        for (CommentReplyViewModel reply : replies) {
            ViewModelHelper.bind(getView().getBinding().descriptionLayout, reply);
        }
    }

    public void onClick(View view) {
        if (replyAction != null) {
            // With no author set, the prefix is "@:".
            replyAction.call(commentId, "@" + author + ":");
        }
    }

    public CommentViewModel setAuthor(String author) {
        this.author = author;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public CommentViewModel setTime(String time) {
        this.time = time;
        return this;
    }

    public String getTime() {
        return time;
    }

    public CommentViewModel setContent(String content) {
        this.content = content;
        return this;
    }

    public String getContent() {
        return content;
    }

    /**
     * expanded is only stored and returned in this class.
     */
    public boolean isExpanded() {
        return expanded;
    }

    public CommentViewModel setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }
}
