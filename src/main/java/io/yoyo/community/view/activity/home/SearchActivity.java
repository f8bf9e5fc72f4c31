/*
 * Search screen backed by a SearchViewModel2. It keeps the base status bar setup but switches the
 * bar to light mode afterwards, and its model is built and attached the same way as on the other
 * screens.
 */
package io.yoyo.community.view.activity.home;

import android.content.Context;
import android.content.Intent;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.activity.SearchViewModel2;

public class SearchActivity extends BaseActivity {


    public static Intent newIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        // Runs after the base setup, which sets dark mode, so light mode is the one that stays.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    public void bindViewModel(SearchViewModel2 viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public SearchViewModel2 buildViewModel() {
        return new SearchViewModel2();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((SearchViewModel2) viewModel);
    }


}
