/*
 * Builds one reply line as colored text when it is created and, on tap, passes the comment id and
 * an "@name:" prefix to an optional action. Names get one color, and the connector and content get
 * another. A plain comment and a reply to someone use separate layouts.
 */
package io.yoyo.community.viewmodel.item.post;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.CommentReplyItemBinding;

import rx.functions.Action2;

public class CommentReplyViewModel extends BaseViewModel<ViewInterface<CommentReplyItemBinding>> {
    /**
     * Hex colors that Color.parseColor reads for each span.
     */
    private final String highlightColor = "#008AE2";
    private final String textColor = "#4A4A4A";
    private int commentId;
    private String userName;
    private SpannableStringBuilder text;
    private Action2<Integer, String> replyAction = null;

    public CommentReplyViewModel(int commentId, String userName, String replyName, String content) {
        this.commentId = commentId;
        this.userName = userName;
        // userName and content must be non-null here, since their lengths set the span bounds.
        if (replyName == null) {
            text = new SpannableStringBuilder(userName + "：" + content);
            // Plain form "user：content". "Al" with "hi" gives 5 chars, with the name color on 0-2
            // and the text color on 2-5, covering the full-width colon and the content.
            text.setSpan(new ForegroundColorSpan(Color.parseColor(highlightColor)), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), userName.length(), userName.length() + 1 + content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // "<user>回复<reply>：<content>", names highlighted
            int nameLength = userName.length();
            // For "Al", "Bo" and "hi": contentStart is 4, replyStart 6 and replyEnd 9. The spans
            // are 0-2 for the name, 2-4 for "回复", 4-6 for the reply name, and 6-9 for the colon
            // plus content.
            int contentStart = nameLength + 2;
            int replyStart = userName.length() + replyName.length() + 2;
            int replyEnd = userName.length() + replyName.length() + 3 + content.length();
            text = new SpannableStringBuilder(userName + "回复" + replyName + "：" + content);
            // The flags only decide how a span grows when text is inserted at its edges; this
            // class does not edit the text afterward.
            text.setSpan(new ForegroundColorSpan(Color.parseColor(highlightColor)), 0, nameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), nameLength, contentStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            text.setSpan(new ForegroundColorSpan(Color.parseColor(highlightColor)), contentStart, replyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), replyStart, replyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_comment_reply;
    }

    @Override
    public void onViewAttached(View view) {

    }

    public SpannableStringBuilder getText() {
        return text;
    }

    public CommentReplyViewModel setReplyAction(Action2<Integer, String> replyAction) {
        this.replyAction = replyAction;
        return this;
    }

    public void onClick(View view) {
        if (replyAction != null) {
            // Uses an ASCII colon, unlike the full-width one in the displayed text.
            replyAction.call(commentId, "@" + userName + ":");
        }
    }
}
