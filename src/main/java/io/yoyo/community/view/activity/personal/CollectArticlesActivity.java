/*
 * Favourite-articles list screen with no launch parameters. buildViewModel creates a
 * CollectArticlesViewModel and keeps it in a field, and onBackPressed sends the back key to that
 * model's onBackAction instead of the default handling.
 */
package io.yoyo.community.view.activity.personal;

import android.content.Context;
import android.content.Intent;

import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.manage.CollectArticlesViewModel;

/**
 * 收藏夹文章列表页面
 */

public class CollectArticlesActivity extends BaseActivity<CollectArticlesViewModel> {
    /**
     * Must be set by buildViewModel before onBackPressed can use it.
     */
    private CollectArticlesViewModel collectViewModel;

    public static Intent newIntent(Context context) {
        return new Intent(context, CollectArticlesActivity.class);
    }


    /**
     * do binding viewModel
     *
     * @param viewModel viewModel
     */
    public void bindViewModel(CollectArticlesViewModel viewModel) {
    }


    @Override
    public CollectArticlesViewModel createViewModel() {
        return buildViewModel();
    }

    public CollectArticlesViewModel buildViewModel() {
        collectViewModel = new CollectArticlesViewModel();
        return collectViewModel;
    }


    @Override
    public void onViewAttached(CollectArticlesViewModel viewModel) {
        bindViewModel(viewModel);
    }

    /**
     * super.onBackPressed is skipped, so leaving the screen depends on onBackAction.
     */
    @Override
    public void onBackPressed() {
        // 返回操作交由 ViewModel 处理
        collectViewModel.onBackAction();
    }
}
