/*
 * List screen for the user's own trading-market posts. buildViewModel creates a MyTradingViewModel
 * and stores it so that onBackPressed can hand the back key to its onBack method.
 */
package io.yoyo.community.view.activity.personal;

import android.content.Context;
import android.content.Intent;

import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.manage.MyTradingViewModel;

/**
 * 我的交易市场文章列表页面
 */

public class MyTradingActivity extends BaseActivity<MyTradingViewModel> {
    /**
     * Assigned only in buildViewModel, and onBackPressed relies on it being set.
     */
    private MyTradingViewModel tradingViewModel;

    public static Intent newIntent(Context context) {
        return new Intent(context, MyTradingActivity.class);
    }


    /**
     * do binding viewModel
     *
     * @param viewModel viewModel
     */
    public void bindViewModel(MyTradingViewModel viewModel) {
    }


    @Override
    public MyTradingViewModel createViewModel() {
        return buildViewModel();
    }

    public MyTradingViewModel buildViewModel() {
        tradingViewModel = new MyTradingViewModel();
        return tradingViewModel;
    }


    @Override
    public void onViewAttached(MyTradingViewModel viewModel) {
        bindViewModel(viewModel);
    }


    /**
     * Without the super call, the activity stays open unless onBack closes it.
     */
    @Override
    public void onBackPressed() {
        // 返回操作交由 ViewModel 处理
        tradingViewModel.onBack();
    }
}
