/*
 * Image preview screen launched with a list of image strings and a starting position. newIntent
 * stores the position under "flag" and the list under "data", and buildViewModel reads both back
 * into a PhotoPreviewViewModel.
 */
package io.yoyo.community.view.activity.home;

import android.content.Context;
import android.content.Intent;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.activity.PhotoPreviewViewModel;

import java.util.ArrayList;

public class PhotoPreviewActivity extends BaseActivity {

    public static Intent newIntent(Context context, int position, ArrayList<String> images) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra("flag", position);
        intent.putStringArrayListExtra("data", images);

        return intent;
    }

    public void bindViewModel(PhotoPreviewViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }


    public PhotoPreviewViewModel buildViewModel() {
        // Missing extras give a position of -1 and a null list, which the model receives as they
        // are.
        int position = getIntent().getIntExtra("flag", -1);
        ArrayList<String> images = getIntent().getStringArrayListExtra("data");


        return new PhotoPreviewViewModel(position, images);
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((PhotoPreviewViewModel) viewModel);
    }
}
