/*
 * Data binding adapters for RecyclerView, covering decorations, over-scroll, and the adapter,
 * layout manager, span lookup and animator together. The last adapter takes old values before new
 * ones, as data binding supplies them, and touches only what changed.
 */
package io.galvafen.library.ui.bindingadapter.recyclerview;

import android.databinding.BindingAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;

/**
 * Binding adapters of a RecyclerView.
 */
public final class RecyclerViewBindingAdapter {
    private RecyclerViewBindingAdapter() {
    }

    @BindingAdapter("itemDecoration")
    public static void onBindItemDecoration(RecyclerView view, RecyclerView.ItemDecoration decoration) {
        // Removing first keeps a rebind with the same decoration from adding it twice.
        if (decoration != null) {
            view.removeItemDecoration(decoration);
            view.addItemDecoration(decoration);
        }
    }

    @BindingAdapter("overScroll")
    public static void onBindOverScroll(RecyclerView view, boolean overScroll) {
        view.setOverScrollMode(overScroll ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
    }

    @BindingAdapter({"adapter", "layoutManager", "spanSizeLookup", "itemAnimator"})
    public static void onBindRecyclerView(RecyclerView view, ViewModelAdapter oldAdapter, RecyclerView.LayoutManager oldLayoutManager,
                                          GridLayoutManager.SpanSizeLookup oldLookup, RecyclerView.ItemAnimator oldAnimator,
                                          ViewModelAdapter adapter, RecyclerView.LayoutManager layoutManager,
                                          GridLayoutManager.SpanSizeLookup lookup, RecyclerView.ItemAnimator animator) {
        // Unchanged objects are left alone, so a rebind does not reattach the same layout manager
        // or adapter.
        if (layoutManager != null && layoutManager != oldLayoutManager) {
            view.setLayoutManager(layoutManager);
        }
        // The lookup goes only to a GridLayoutManager; with a linear manager or a null one it is
        // ignored.
        if (lookup != null && lookup != oldLookup && layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(lookup);
        }
        // A changed null animator is applied too, which turns item animations off.
        if (animator != oldAnimator) {
            view.setItemAnimator(animator);
        }
        if (adapter != oldAdapter) {
            view.setAdapter(adapter);
        }
    }
}
