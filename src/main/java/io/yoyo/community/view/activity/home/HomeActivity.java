/*
 * Home screen backed by a HomeViewModel2, where the back button does not finish the activity but
 * calls AppManager.toHome instead.
 */
package io.yoyo.community.view.activity.home;

import android.content.Context;
import android.content.Intent;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.common.AppManager;
import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.activity.HomeViewModel2;

public class HomeActivity extends BaseActivity {


    public static Intent newIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    public void bindViewModel(HomeViewModel2 viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public HomeViewModel2 buildViewModel() {
        return new HomeViewModel2();
    }

    @Override
    public void onBackPressed() {
        // Skipping super means a back press does not finish this activity; AppManager.toHome
        // decides what happens.
        AppManager.toHome(this);
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((HomeViewModel2) viewModel);
    }

}
