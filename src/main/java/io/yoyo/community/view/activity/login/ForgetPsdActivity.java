/*
 * Forgot-password screen that passes an integer flag from its caller to ForgetPsdViewModel.
 * newIntent puts the flag into the Intent, and buildViewModel, reached through createViewModel,
 * reads it back. The status bar gets light mode on top of the base setup, and bindViewModel has no
 * body.
 */
package io.yoyo.community.view.activity.login;

import android.content.Context;
import android.content.Intent;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.activity2.ForgetPsdViewModel;

/**
 * 忘记密码页面
 */

public class ForgetPsdActivity extends BaseActivity<ForgetPsdViewModel> {

    public static Intent newIntent(Context context, int flag) {
        Intent intent = new Intent(context, ForgetPsdActivity.class);
        intent.putExtra("flag", flag);
        return intent;
    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void onViewAttached(ForgetPsdViewModel viewModel) {
        bindViewModel(viewModel);
    }

    /**
     * do binding viewModel
     *
     * @param viewModel
     */
    public void bindViewModel(ForgetPsdViewModel viewModel) {
    }


    @Override
    public ForgetPsdViewModel createViewModel() {
        return buildViewModel();
    }

    public ForgetPsdViewModel buildViewModel() {
        // An Intent without the flag yields -1, which is passed on unchanged.
        int flag = getIntent().getIntExtra("flag", -1);
        return new ForgetPsdViewModel(flag);
    }
}
