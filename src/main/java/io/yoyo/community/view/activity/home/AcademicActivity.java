/*
 * Screen backed by an AcademicViewModel that needs no launch arguments. The activity base builds
 * the model through createViewModel and hands it back through onViewAttached, which casts it to
 * the concrete type for an empty bindViewModel.
 */
package io.yoyo.community.view.activity.home;

import android.content.Context;
import android.content.Intent;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.activity.AcademicViewModel;

public class AcademicActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, AcademicActivity.class);
    }

    public void bindViewModel(AcademicViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }


    public AcademicViewModel buildViewModel() {
        return new AcademicViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((AcademicViewModel) viewModel);
    }

}
