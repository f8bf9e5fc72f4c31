/*
 * Screen backed by a BusinessImagesViewModel built with no arguments. Unlike the sibling screens
 * it offers no newIntent helper, and its bindViewModel does nothing when the model is attached.
 */
package io.yoyo.community.view.activity.home;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.yoyo.community.view.activity.base.BaseActivity;
import io.yoyo.community.viewmodel.activity.BusinessImagesViewModel;

public class BusinessImagesActivity extends BaseActivity {


    public void bindViewModel(BusinessImagesViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public BusinessImagesViewModel buildViewModel() {
        return new BusinessImagesViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((BusinessImagesViewModel) viewModel);
    }
}
