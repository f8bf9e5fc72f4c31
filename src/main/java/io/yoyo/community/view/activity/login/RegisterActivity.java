/*
 * Registration screen with no launch parameters. newIntent returns a plain explicit Intent, and
 * buildViewModel creates a new RegisterViewModel on every call. setupStatusBar adds light mode
 * after the base class's setup, and onViewAttached forwards the model to bindViewModel, which does
 * nothing.
 */
package io.yoyo.community.view.activity.login;

import android.content.Context;
import android.content.Intent;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.activity2.RegisterViewModel;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity<RegisterViewModel> {

    public static Intent newIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }



    @Override
    public void onViewAttached(RegisterViewModel viewModel) {
        bindViewModel(viewModel);
    }

    /**
     * do binding viewModel
     *
     * @param viewModel
     */
    public void bindViewModel(RegisterViewModel viewModel) {
    }


    @Override
    public RegisterViewModel createViewModel() {
        return buildViewModel();
    }

    public RegisterViewModel buildViewModel() {
        // Not cached, so each call yields a separate instance.
        return new RegisterViewModel();
    }
}
