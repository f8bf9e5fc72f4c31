/*
 * Message list screen with no launch parameters. newIntent returns a plain explicit Intent, and
 * buildViewModel creates a new MessageVModel on every call. onViewAttached passes the model to
 * bindViewModel, which has no body, and back-key handling is not overridden here.
 */
package io.yoyo.community.view.activity.personal;

import android.content.Context;
import android.content.Intent;

import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.manage.MessageVModel;

/**
 * 消息列表页面
 */

public class MessageActivity extends BaseActivity<MessageVModel> {


    public static Intent newIntent(Context context) {
        return new Intent(context, MessageActivity.class);
    }


    /**
     * do binding viewModel
     *
     * @param viewModel viewModel
     */
    public void bindViewModel(MessageVModel viewModel) {
    }


    @Override
    public MessageVModel createViewModel() {
        return buildViewModel();
    }

    public MessageVModel buildViewModel() {
        return new MessageVModel();
    }


    @Override
    public void onViewAttached(MessageVModel viewModel) {
        bindViewModel(viewModel);
    }
}
