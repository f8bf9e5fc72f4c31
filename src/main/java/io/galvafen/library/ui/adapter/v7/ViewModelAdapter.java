/*
 * Rows take their layout and view type from each view model's getItemLayoutId and are bound by
 * ViewModelHelper without a parent, so a hosting ViewModelActivity's view model adopts them.
 */
package io.galvafen.library.ui.adapter.v7;

import io.galvafen.library.ui.adapter.v7.hodler.BaseViewHolder;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;

/**
 * An adapter of view models: each row is the layout of its view model, bound to it.
 */
public class ViewModelAdapter extends BaseAdapter<BaseViewModel> {

    @Override
    protected int getItemLayoutId(BaseViewModel item) {
        return item.getItemLayoutId();
    }

    @Override
    protected void onBindItem(BaseViewHolder holder, BaseViewModel item) {
        ViewModelHelper.bind(holder.getBinding(), item);
    }
}
