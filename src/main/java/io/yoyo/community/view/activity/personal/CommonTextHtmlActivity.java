/*
 * Text screen that reads its launch flag twice: setupStatusBar uses it to choose the status bar
 * mode, and buildViewModel passes it to AgreementVModel. onViewAttached forwards the model to an
 * empty bindViewModel.
 */
package io.yoyo.community.view.activity.personal;

import android.content.Context;
import android.content.Intent;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.manage.AgreementVModel;

/**
 * 通用文本（HTML）页面
 */

public class CommonTextHtmlActivity extends BaseActivity<AgreementVModel> {


    public static Intent newIntent(Context context, int flag) {
        Intent intent = new Intent(context, CommonTextHtmlActivity.class);
        intent.putExtra("flag", flag);
        return intent;
    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        // Only flag 0 gets light mode; any other value, including -1 when the extra is missing,
        // keeps the base setup.
        if (getIntent().getIntExtra("flag", -1) == 0) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
    }


    /**
     * do binding viewModel
     *
     * @param viewModel viewModel
     */
    public void bindViewModel(AgreementVModel viewModel) {
    }


    @Override
    public AgreementVModel createViewModel() {
        return buildViewModel();
    }

    public AgreementVModel buildViewModel() {
        // Same key and default as in setupStatusBar, so both steps see the same value.
        int flag = getIntent().getIntExtra("flag", -1);
        return new AgreementVModel(flag);
    }


    @Override
    public void onViewAttached(AgreementVModel viewModel) {
        bindViewModel(viewModel);
    }
}
