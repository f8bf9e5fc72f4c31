/*
 * Wraps a vertical RecyclerViewModel in the swipe layout, with a header above it and an empty view
 * that shows only while the adapter is empty. The adapter and its empty-view observer are made
 * once, on first use, and kept across attaches. Each onAttach rebinds the list, rewires the pull
 * gesture and rebuilds the header and empty view. Subclasses override createRecyclerViewModel,
 * initHeader, initEmptyView, onRefresh, onLoadMore and isRefreshEnabled, and call finishLoading
 * when a load ends.
 */
package io.galvafen.viewmodel.common;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;

/**
 * A pull-to-refresh list with a header (include_hf_swipe_recycler). A pull calls
 * {@link #onRefresh()}; reaching the end of the list calls {@link #onLoadMore()} until the adapter
 * is told the last page came; {@link #finishLoading()} ends either. The empty view shows while the
 * list is empty.
 */
public abstract class SwipeRecyclerViewModel<T extends ViewInterface<IncludeHfSwipeRecyclerBinding>> extends BaseViewModel<T> {
    /**
     * These flags are exposed through getters; this class never changes them, so they stay false
     * unless a caller sets them.
     */
    private final ObservableBoolean bottomElevation = new ObservableBoolean(false);
    private final ObservableBoolean middleElevation = new ObservableBoolean(false);
    private final ObservableBoolean animateLayoutChanges = new ObservableBoolean(false);
    private RecyclerViewModel<BaseViewModel, ViewDataBinding> recyclerViewModel;
    /**
     * Remembered so that a choice made before or between attaches is applied again in onAttach; by
     * default load-more is on.
     */
    private boolean loadMoreEnabled = true;
    /**
     * Only onChanged is overridden, so item-range notifications leave the empty view as it was
     * until the next finishLoading or full change.
     */
    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }
    };

    /**
     * Called once, by recyclerViewModel(), on first use of the adapter; override it to use another
     * layout manager.
     */
    protected RecyclerViewModel<BaseViewModel, ViewDataBinding> createRecyclerViewModel() {
        return RecyclerViewModel.linerLayout(getContext(), LinearLayoutManager.VERTICAL);
    }

    /**
     * Called on each attach, after topLayout has been emptied; header views are added to it here.
     */
    public void initHeader(ViewGroup header) {
    }

    /**
     * Called on each attach, after middleLayout has been emptied; its visibility is then set by
     * updateEmptyView.
     */
    public void initEmptyView(ViewGroup container) {
    }

    /**
     * Runs from a pull while isRefreshEnabled is true; the spinner keeps turning until
     * finishLoading runs.
     */
    public void onRefresh() {
    }

    /**
     * A list that loads no further page has reached its end; a paging subclass calls this first and
     * reopens load-more with the onFinishLoadMore of the page it then loads.
     */
    public void onLoadMore() {
        getAdapter().onFinishLoadMore(true);
    }

    /**
     * When this is false, a pull only stops the spinner through finishLoading, and onRefresh is
     * never called.
     */
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        IncludeHfSwipeRecyclerBinding binding = getView().getBinding();
        ViewModelHelper.bind(binding.recyclerLayout, this, recyclerViewModel());
        binding.swipeLayout.setOnRefreshListener(() -> {
            if (isRefreshEnabled()) {
                onRefresh();
            } else {
                finishLoading();
            }
        });
        // Emptied first because onAttach runs again on every re-attach and the hooks below add
        // views; without this, header and empty views would pile up.
        binding.topLayout.removeAllViews();
        binding.middleLayout.removeAllViews();
        initHeader(binding.topLayout);
        initEmptyView(binding.middleLayout);
        // Reapplies the remembered flag to the adapter, which outlives any one attach.
        setLoadMoreEnabled(loadMoreEnabled);
    }

    private RecyclerViewModel<BaseViewModel, ViewDataBinding> recyclerViewModel() {
        // Lazy, so the observer is registered exactly once for the life of this view model,
        // however often it is attached.
        if (recyclerViewModel == null) {
            recyclerViewModel = createRecyclerViewModel();
            recyclerViewModel.getAdapter().registerAdapterDataObserver(emptyObserver);
        }
        return recyclerViewModel;
    }

    public ViewModelAdapter getAdapter() {
        return recyclerViewModel().getAdapter();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        // Passing null removes the listener, so the adapter stops asking for pages.
        getAdapter().setOnLoadMoreListener(enabled ? this::onLoadMore : null);
    }

    /**
     * Stops the refresh spinner and shows the empty view if nothing was loaded.
     */
    public void finishLoading() {
        // A load may end after the view has gone; then nothing is touched.
        if (isAttach()) {
            getSwipeLayout().setRefreshing(false);
            updateEmptyView();
        }
    }

    private void updateEmptyView() {
        // The observer can fire with no view attached, and the empty layout comes from the view's
        // binding.
        if (isAttach()) {
            // For example, an adapter with 0 items makes the empty view VISIBLE, and any item
            // makes it GONE.
            getEmptyLayout().setVisibility(getAdapter().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public RecyclerView getRecyclerView() {
        return getView().getBinding().recyclerLayout.recyclerView;
    }

    public SwipeRefreshLayout getSwipeLayout() {
        return getView().getBinding().swipeLayout;
    }

    public ViewGroup getEmptyLayout() {
        return getView().getBinding().middleLayout;
    }

    public ObservableBoolean getBottomElevation() {
        return bottomElevation;
    }

    public ObservableBoolean getMiddleElevation() {
        return middleElevation;
    }

    public ObservableBoolean getAnimateLayoutChanges() {
        return animateLayoutChanges;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_hf_swipe_recycler;
    }
}
