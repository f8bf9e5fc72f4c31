package io.galvafen.library.viewmodel.view;

import android.databinding.ViewDataBinding;

/**
 * A view that lives in a dialog.
 */
public interface DialogInterface<B extends ViewDataBinding> extends ViewInterface<B> {
}
