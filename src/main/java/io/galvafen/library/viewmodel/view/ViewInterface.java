/*
 * Typed by the binding class, so a view model reads its layout's generated fields without casts.
 */
package io.galvafen.library.viewmodel.view;

import android.databinding.ViewDataBinding;

/**
 * The view a view model is attached to: the binding of its layout.
 */
public interface ViewInterface<B extends ViewDataBinding> {
    B getBinding();
}
