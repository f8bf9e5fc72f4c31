/*
 * Launch screen that builds a LauncherViewModel with no arguments and switches the window to full
 * screen once the view model is attached. Unlike the other screens in this package, it offers no
 * newIntent factory.
 */
package io.yoyo.community.view.activity.login;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.activity2.LauncherViewModel;

/**
 * 启动页面
 */

public class LauncherActivity extends BaseActivity<LauncherViewModel> {

    @Override
    public void onViewAttached(LauncherViewModel viewModel) {
        bindViewModel(viewModel);
    }

    /**
     * do binding viewModel
     *
     * @param viewModel
     */
    public void bindViewModel(LauncherViewModel viewModel) {
        // Runs on each onViewAttached call, after the view model has been created.
        QMUIDisplayHelper.setFullScreen(this);
    }


    @Override
    public LauncherViewModel createViewModel() {
        return buildViewModel();
    }

    public LauncherViewModel buildViewModel() {
        return new LauncherViewModel();
    }
}
