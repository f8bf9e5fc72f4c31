/*
 * Want-to-buy screen that builds AnnounceWantViewModel from a flag and a data id read out of its
 * Intent. The model is also kept in a field so the back key reaches the same instance that the
 * screen uses.
 */
package io.yoyo.community.view.activity.market;

import android.content.Context;
import android.content.Intent;

import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.market.AnnounceWantViewModel;

/**
 * 求购、宣布求购页面
 */

public class AnnounceWantActivity extends BaseActivity<AnnounceWantViewModel> {
    /**
     * Assigned only in buildViewModel and stays null before it, while onBackPressed dereferences
     * it.
     */
    private AnnounceWantViewModel wantViewModel;

    public static Intent newIntent(Context context, int flag, int data) {
        Intent intent = new Intent(context, AnnounceWantActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("data", data);
        return intent;
    }




    /**
     * do binding viewModel
     *
     * @param viewModel viewModel
     */
    public void bindViewModel(AnnounceWantViewModel viewModel) {
    }


    @Override
    public AnnounceWantViewModel createViewModel() {
        return buildViewModel();
    }

    public AnnounceWantViewModel buildViewModel() {
        int flag = getIntent().getIntExtra("flag", -1);
        // Both the flag and the id default to -1 when the Intent lacks them.
        int id = getIntent().getIntExtra("data", -1);
        wantViewModel = new AnnounceWantViewModel(flag, id);
        return wantViewModel;
    }


    @Override
    public void onViewAttached(AnnounceWantViewModel viewModel) {
        bindViewModel(viewModel);
    }

    /**
     * Without the super call, a back press leaves the activity open unless confirmExit closes it.
     */
    @Override
    public void onBackPressed() {
        // 返回操作交由 ViewModel 处理
        wantViewModel.confirmExit();
    }
}
