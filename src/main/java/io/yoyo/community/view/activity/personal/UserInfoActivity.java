/*
 * Profile screen that keeps a single UserInfoVModel in a field and routes the back key to that
 * model's exitPage method.
 */
package io.yoyo.community.view.activity.personal;

import android.content.Context;
import android.content.Intent;

import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.manage.UserInfoVModel;

/**
 * 个人资料界面
 */

public class UserInfoActivity extends BaseActivity<UserInfoVModel> {
    private UserInfoVModel userInfoViewModel;

    public static Intent newIntent(Context context) {
        return new Intent(context, UserInfoActivity.class);
    }


    /**
     * do binding viewModel
     *
     * @param viewModel viewModel
     */
    public void bindViewModel(UserInfoVModel viewModel) {
    }


    @Override
    public UserInfoVModel createViewModel() {
        return buildViewModel();
    }

    public UserInfoVModel buildViewModel() {
        // Created lazily: a second buildViewModel call on the same activity instance returns the
        // existing model rather than a new one.
        if (userInfoViewModel == null) {
            userInfoViewModel = new UserInfoVModel();
        }
        return userInfoViewModel;
    }


    @Override
    public void onViewAttached(UserInfoVModel viewModel) {
        bindViewModel(viewModel);
    }

    /**
     * There is no super call, so the activity finishes only if exitPage makes it do so.
     */
    @Override
    public void onBackPressed() {
        // 返回操作交由 ViewModel 处理
        userInfoViewModel.exitPage();
    }
}
