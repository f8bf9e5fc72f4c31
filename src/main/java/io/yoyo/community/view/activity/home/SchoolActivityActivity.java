/*
 * Screen backed by a SchoolActivityViewModel that takes no launch arguments. newIntent builds the
 * plain intent, createViewModel builds the model, and onViewAttached casts it back for an empty
 * bindViewModel.
 */
package io.yoyo.community.view.activity.home;

import android.content.Context;
import android.content.Intent;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.activity.SchoolActivityViewModel;

public class SchoolActivityActivity extends BaseActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, SchoolActivityActivity.class);
    }

    public void bindViewModel(SchoolActivityViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public SchoolActivityViewModel buildViewModel() {
        return new SchoolActivityViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((SchoolActivityViewModel) viewModel);
    }


}
