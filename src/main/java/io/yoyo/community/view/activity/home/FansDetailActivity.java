/*
 * Screen for one id, which newIntent stores in the intent under "flag" and buildViewModel reads
 * back to construct a FansDetailViewModel. The model is passed back through onViewAttached to an
 * empty bindViewModel.
 */
package io.yoyo.community.view.activity.home;

import android.content.Context;
import android.content.Intent;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.activity.FansDetailViewModel;

public class FansDetailActivity extends BaseActivity {

    public static Intent newIntent(Context context, int id) {
        Intent intent = new Intent(context, FansDetailActivity.class);
        intent.putExtra("flag", id);

        return intent;
    }

    public void bindViewModel(FansDetailViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }


    public FansDetailViewModel buildViewModel() {
        // When the activity is started without this extra, the model is built with -1.
        int id = getIntent().getIntExtra("flag", -1);

        return new FansDetailViewModel(id);
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((FansDetailViewModel) viewModel);
    }

}
