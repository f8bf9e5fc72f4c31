/*
 * Screen backed by a BusinessViewModel with no launch arguments, opened through newIntent. The
 * base calls createViewModel to build the model and onViewAttached to pass it back, where it is
 * cast to BusinessViewModel and given to an empty bindViewModel.
 */
package io.yoyo.community.view.activity.home;

import android.content.Context;
import android.content.Intent;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.activity.BusinessViewModel;

public class BusinessSelectionActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, BusinessSelectionActivity.class);
    }

    public void bindViewModel(BusinessViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public BusinessViewModel buildViewModel() {
        return new BusinessViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((BusinessViewModel) viewModel);
    }
}
