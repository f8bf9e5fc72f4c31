/*
 * Carries only a background resource for the loading include; nothing is set up on attach.
 */
package io.galvafen.ui.viewmodel;

import android.view.View;

import io.galvafen.databinding.IncludeCommonLoadingBinding;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;

/**
 * The loading spinner of include_common_loading, on the given background.
 */
public class LoadingViewModel extends BaseViewModel<ViewInterface<IncludeCommonLoadingBinding>> {
    /**
     * Public field with no getter; 0 until assigned, and 0 is never a valid Android resource id.
     */
    public int backgroundRes;

    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_loading;
    }

    @Override
    public void onViewAttached(View view) {
    }
}
