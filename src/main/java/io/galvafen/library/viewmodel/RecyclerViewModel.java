/*
 * A view model for the include_recycler layout that owns a ViewModelAdapter and a layout manager
 * fixed at construction; the factories build managers with reverse layout off. Padding changes
 * call notifyChange, while over-scroll, decoration and span lookup are overridable defaults.
 */
package io.galvafen.library.viewmodel;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.galvafen.library.databinding.IncludeRecyclerBinding;
import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;

/**
 * A RecyclerView (layout include_recycler) showing the view models of its adapter.
 */
public class RecyclerViewModel<VM extends BaseViewModel, B extends ViewDataBinding> extends BaseViewModel<ViewInterface<IncludeRecyclerBinding>> {
    private final RecyclerView.LayoutManager layoutManager;
    private final ViewModelAdapter adapter = new ViewModelAdapter();
    private int padding;

    public RecyclerViewModel(RecyclerView.LayoutManager layoutManager) {
        // A RecyclerView layout manager can serve only one RecyclerView at a time, so this one
        // must not be shared.
        this.layoutManager = layoutManager;
    }

    public static <VM extends BaseViewModel, B extends ViewDataBinding> RecyclerViewModel<VM, B> gridLayout(Context context, int spanCount, int orientation) {
        // A grid of spanCount spans in the given orientation, for example spanCount 3 with
        // GridLayoutManager.VERTICAL gives three columns.
        return new RecyclerViewModel<>(new GridLayoutManager(context, spanCount, orientation, false));
    }

    public static <VM extends BaseViewModel, B extends ViewDataBinding> RecyclerViewModel<VM, B> linerLayout(Context context, int orientation) {
        return new RecyclerViewModel<>(new LinearLayoutManager(context, orientation, false));
    }

    public RecyclerViewModel<VM, B> padding(int padding) {
        this.padding = padding;
        // notifyChange marks every property of this view model changed, so bound layouts reread
        // padding among others; returning this lets calls chain after a factory.
        notifyChange();
        return this;
    }

    public int getPadding() {
        return padding;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Overridable defaults: no over-scroll, and a null decoration and span lookup.
     */
    public boolean isOverScroll() {
        return false;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return null;
    }

    public ViewModelAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_recycler;
    }

    @Override
    public void onViewAttached(View view) {
    }
}
