/*
 * Hosts a web page screen whose view model is built from share and collect data carried in the
 * launching intent. newIntent packs both parcelables into a bundle under "data", and
 * buildViewModel unpacks them into a WebPageViewModel. Back presses go to that view model instead
 * of closing the activity.
 */
package io.yoyo.community.view.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.yoyo.community.entity.home.CollectBody;
import io.yoyo.community.entity.home.ShareBody;
import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.web.WebPageViewModel;

public class CommonWebViewActivity extends BaseActivity {

    private WebPageViewModel viewModel;

    public static Intent newIntent(Context context, ShareBody shareEntity, CollectBody collectBody) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_share", shareEntity);
        bundle.putParcelable("extra_collect", collectBody);
        // Both extras sit in a nested bundle, so readers must use getBundleExtra("data") rather
        // than reading them from the intent directly.
        intent.putExtra("data", bundle);

        return intent;
    }

    public void bindViewModel(WebPageViewModel viewModel) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public WebPageViewModel buildViewModel() {
        Bundle bundle = getIntent().getBundleExtra("data");
        ShareBody shareEntity = bundle.getParcelable("extra_share");
        CollectBody collectBody = bundle.getParcelable("extra_collect");

        // Kept in a field so onBackPressed can reach it; createViewModel must have run before any
        // back press.
        viewModel = new WebPageViewModel(shareEntity).setCollectBody(collectBody);

        return viewModel;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so whether the screen closes is left to the view model.
        viewModel.goBack2();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((WebPageViewModel) viewModel);
    }

}
