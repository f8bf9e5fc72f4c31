/*
 * Placeholder view model for a list's empty area. It displays one message, set at construction and
 * exposed as an observable field for the include_empty layout.
 */
package io.yoyo.community.viewmodel.web;

import android.databinding.ObservableField;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.IncludeEmptyBinding;

/**
 * Description：空布局
 */

public class EmptyViewModel extends BaseViewModel<ViewInterface<IncludeEmptyBinding>> {
    public ObservableField<String> message = new ObservableField<>();

    public EmptyViewModel(String message) {
        this.message.set(message);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_empty;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
