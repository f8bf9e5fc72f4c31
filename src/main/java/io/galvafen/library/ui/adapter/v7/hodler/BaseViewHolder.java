/*
 * A RecyclerView holder whose item view is the root of the given data binding, kept so the adapter
 * can set binding variables when rebinding.
 */
package io.galvafen.library.ui.adapter.v7.hodler;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * A view holder keeping the binding of its row.
 */
public class BaseViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final B binding;

    public BaseViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }
}
