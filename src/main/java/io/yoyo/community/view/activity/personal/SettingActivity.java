/*
 * Settings screen with no launch parameters. newIntent returns a plain explicit Intent, and
 * buildViewModel creates a fresh SettingsViewModel on each call. onViewAttached forwards that
 * model to bindViewModel, which is empty, and no status bar or back-key behaviour is overridden.
 */
package io.yoyo.community.view.activity.personal;

import android.content.Context;
import android.content.Intent;

import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.manage.SettingsViewModel;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity<SettingsViewModel> {


    public static Intent newIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }


    /**
     * do binding viewModel
     *
     * @param viewModel viewModel
     */
    public void bindViewModel(SettingsViewModel viewModel) {
    }


    @Override
    public SettingsViewModel createViewModel() {
        return buildViewModel();
    }

    public SettingsViewModel buildViewModel() {
        return new SettingsViewModel();
    }


    @Override
    public void onViewAttached(SettingsViewModel viewModel) {
        bindViewModel(viewModel);
    }


}
