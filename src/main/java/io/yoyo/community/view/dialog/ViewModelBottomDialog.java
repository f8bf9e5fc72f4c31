/*
 * Builds a bottom list dialog whose single row is a ShareViewModel wrapping the given share
 * callback. The row is added to the adapter during construction, so the list is filled before the
 * dialog is shown.
 */
package io.yoyo.community.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import io.galvafen.library.ui.dialog.BottomRecyclerDialog;
import io.yoyo.community.viewmodel.share.ShareViewModel;

public class ViewModelBottomDialog extends BottomRecyclerDialog {
    private ShareViewModel.ShareCallback viewModel= null;
    /**
     * Constructor the BottomRecyclerDialog.
     *
     * @param context   the current context.
     * @param themeResId the style resource id.
     */
    public ViewModelBottomDialog(@NonNull Context context, int themeResId,ShareViewModel.ShareCallback viewModel) {
        super(context, themeResId);
        this.viewModel = viewModel;
        addItem();
    }

    private void addItem() {
        // The adapter is refreshed right after adding, so the new row is drawn without any further
        // call.
        getAdapter().add(new ShareViewModel(viewModel));
        getAdapter().notifyDataSetChanged();
    }


}
