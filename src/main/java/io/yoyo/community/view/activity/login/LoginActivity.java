/*
 * Login screen with no launch parameters. newIntent builds a plain explicit Intent, and
 * buildViewModel creates a fresh LoginViewModel each time it is called. The status bar is switched
 * to light mode after the base setup, and onViewAttached hands the model to an empty
 * bindViewModel.
 */
package io.yoyo.community.view.activity.login;

import android.content.Context;
import android.content.Intent;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.activity2.LoginViewModel;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity<LoginViewModel> {

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void setupStatusBar() {
        // Base setup runs first, so the light-mode call is the last one applied.
        super.setupStatusBar();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void onViewAttached(LoginViewModel viewModel) {
        bindViewModel(viewModel);
    }

    /**
     * do binding viewModel
     *
     * @param viewModel
     */
    public void bindViewModel(LoginViewModel viewModel) {
    }


    @Override
    public LoginViewModel createViewModel() {
        return buildViewModel();
    }

    public LoginViewModel buildViewModel() {
        return new LoginViewModel();
    }
}
