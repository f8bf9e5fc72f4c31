/*
 * Publishing screen that builds PublishViewModel from two Intent integers, a flag and a data id.
 * The built model is also kept in a field so the back key can be routed to it instead of the
 * default behaviour.
 */
package io.yoyo.community.view.activity.market;

import android.content.Context;
import android.content.Intent;

import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.market.PublishViewModel;

/**
 * 发布页面
 */

public class AnnounceSellActivity extends BaseActivity<PublishViewModel> {
    /**
     * Null until buildViewModel runs, and onBackPressed dereferences it.
     */
    private PublishViewModel sellViewModel;


    public static Intent newIntent(Context context, int flag, int data) {
        Intent intent = new Intent(context, AnnounceSellActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("data", data);
        return intent;
    }

    /**
     * do binding viewModel
     *
     * @param viewModel viewModel
     */
    public void bindViewModel(PublishViewModel viewModel) {
    }


    @Override
    public PublishViewModel createViewModel() {
        return buildViewModel();
    }

    public PublishViewModel buildViewModel() {
        int intentFlag = getIntent().getIntExtra("flag", -1);
        // Both extras default to -1 when absent.
        int id = getIntent().getIntExtra("data", -1);
        sellViewModel = new PublishViewModel(intentFlag, id);
        return sellViewModel;
    }


    @Override
    public void onViewAttached(PublishViewModel viewModel) {
        bindViewModel(viewModel);
    }

    /**
     * super.onBackPressed is not called, so the activity does not finish on its own here; closing
     * it depends on confirmExit.
     */
    @Override
    public void onBackPressed() {
        // 返回操作交由 ViewModel 处理
        sellViewModel.confirmExit();
    }
}
