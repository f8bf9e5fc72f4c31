/*
 * List screen backed by a StudentListViewModel whose mode is the boolean isMyFans, passed in the
 * intent under "flag". newIntent writes the flag, buildViewModel reads it, and onViewAttached
 * casts the model back for an empty bindViewModel.
 */
package io.yoyo.community.view.activity.home;

import android.content.Context;
import android.content.Intent;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.activity.StudentListViewModel;

public class SchoolFansActivity extends BaseActivity {

    public static Intent newIntent(Context context, boolean isMyFans) {
        Intent intent = new Intent(context, SchoolFansActivity.class);
        intent.putExtra("flag", isMyFans);

        return intent;
    }

    public void bindViewModel(StudentListViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }


    public StudentListViewModel buildViewModel() {
        // A launch without this extra falls back to false, so the model is built as if isMyFans
        // were false.
        boolean isMyFans = getIntent().getBooleanExtra("flag", false);

        return new StudentListViewModel(isMyFans);
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((StudentListViewModel) viewModel);
    }

}
