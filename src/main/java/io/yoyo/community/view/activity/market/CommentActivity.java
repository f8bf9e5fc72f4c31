/*
 * Comment screen that can be reached in three ways, each setting a different mix of extras: a
 * trading id alone, a TradingEntity alone, or an entity plus reply details. buildViewModel reads
 * every extra with a -1 or null default and picks a CommentViewModel constructor based on which
 * extras are present.
 */
package io.yoyo.community.view.activity.market;

import android.content.Context;
import android.content.Intent;

import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.market.CommentViewModel;

/**
 * 评论页面
 */

public class CommentActivity extends BaseActivity<CommentViewModel> {

    /**
     * Uses the same extra_id key that buildViewModel also reads as the parent comment id; it is
     * treated as a trading id only because no entity is set.
     */
    public static Intent newIntentForId(Context context, int tradingId) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("extra_id", tradingId);
        return intent;
    }

    public static Intent newIntentForEntity(Context context, TradingEntity tradingEntity) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("data", tradingEntity);
        return intent;
    }

    /**
     * Example of a reply with commentId 42 and an entity: buildViewModel sees parentId 42 and a
     * non-null entity, so it calls setReplyTarget with the flag, 42 and replyUserName.
     */
    public static Intent newIntentForDetails(Context context, TradingEntity tradingEntity, int flag, int commentId, String replyUserName) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("data", tradingEntity);
        intent.putExtra("flag", flag);
        intent.putExtra("extra_id", commentId);
        intent.putExtra("extra_name", replyUserName);
        return intent;
    }

    /**
     * do binding viewModel
     *
     * @param viewModel viewModel
     */
    public void bindViewModel(CommentViewModel viewModel) {
    }


    @Override
    public CommentViewModel createViewModel() {
        return buildViewModel();
    }

    public CommentViewModel buildViewModel() {
        CommentViewModel commentViewModel;
        TradingEntity entity = getIntent().getParcelableExtra("data");
        int flag = getIntent().getIntExtra("flag", -1);
        int parentId = getIntent().getIntExtra("extra_id", -1);
        String replyUserName = getIntent().getStringExtra("extra_name");
        // 有实体和 id 时为回复，只有实体时为评论，否则按 id 加载
        if (parentId != -1 && entity != null)
            commentViewModel = new CommentViewModel(entity).setReplyTarget(flag, parentId, replyUserName);
        else if (entity != null)
            commentViewModel = new CommentViewModel(entity);
        else {
            // Reads the same key as parentId, so it holds the same value. An Intent with no entity
            // and no id gives -1 here, and the model is built with -1.
            int tradingId = getIntent().getIntExtra("extra_id", -1);
            commentViewModel = new CommentViewModel(tradingId);
        }
        return commentViewModel;
    }


    @Override
    public void onViewAttached(CommentViewModel viewModel) {
        bindViewModel(viewModel);
    }

}
