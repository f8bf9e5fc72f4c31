/*
 * Email-binding screen that carries an integer id from its launcher into its view model. newIntent
 * stores the id as an Intent extra, and buildViewModel, reached through createViewModel, reads it
 * back and passes it to BindEmailViewModel. onViewAttached forwards the model to bindViewModel,
 * which has no body.
 */
package io.yoyo.community.view.activity.login;

import android.content.Context;
import android.content.Intent;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.activity2.BindEmailViewModel;

/**
 * 绑定邮箱页面
 */

public class BindEmailActivity extends BaseActivity<BindEmailViewModel> {

    public static Intent newIntent(Context context, int id) {
        Intent intent = new Intent(context, BindEmailActivity.class);
        // Stored under the same key that buildViewModel reads back.
        intent.putExtra("extra_id", id);
        return intent;
    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }


    @Override
    public void onViewAttached(BindEmailViewModel viewModel) {
        bindViewModel(viewModel);
    }

    /**
     * do binding viewModel
     *
     * @param viewModel
     */
    public void bindViewModel(BindEmailViewModel viewModel) {
    }


    @Override
    public BindEmailViewModel createViewModel() {
        return buildViewModel();
    }

    public BindEmailViewModel buildViewModel() {
        // Falls back to -1 when the extra is absent, and that -1 is passed to the view model
        // unchanged.
        int id = getIntent().getIntExtra("extra_id", -1);
        return new BindEmailViewModel(id);
    }
}
