/*
 * Builds a screen from a header area and a nested list view model, bound into include_hf_recycler.
 * The nested RecyclerViewModel is created on first use, as a vertical linear list unless
 * createRecyclerViewModel is overridden, and that one instance is reused. onAttach shows the
 * loading view, binds the list into recyclerLayout, and then hands topLayout to initHeader. The
 * three ObservableBooleans start false and are only exposed for the layout to read.
 */
package io.galvafen.app.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import io.galvafen.databinding.IncludeHfRecyclerBinding;
import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;

/**
 * A list with a header (include_hf_recycler). The loading view shows until {@link #finishLoading()}.
 */
public abstract class RecyclerViewModel2<T extends ViewInterface<IncludeHfRecyclerBinding>> extends BaseViewModel<T> {
    private final ObservableBoolean bottomElevation = new ObservableBoolean(false);
    private final ObservableBoolean middleElevation = new ObservableBoolean(false);
    private final ObservableBoolean animateLayoutChanges = new ObservableBoolean(false);
    /**
     * Stays null until recyclerViewModel() first runs; that can be getAdapter before attach, and
     * the same instance is bound later.
     */
    private RecyclerViewModel<BaseViewModel, ViewDataBinding> recyclerViewModel;

    /**
     * Called at most once per instance, through recyclerViewModel().
     */
    protected RecyclerViewModel<BaseViewModel, ViewDataBinding> createRecyclerViewModel() {
        return RecyclerViewModel.linerLayout(getContext(), LinearLayoutManager.VERTICAL);
    }

    /**
     * Hook with an empty default; it runs after the list is bound and receives the top header
     * container.
     */
    public void initHeader(ViewGroup header) {
    }

    @Override
    public void onAttach() {
        super.onAttach();
        IncludeHfRecyclerBinding binding = getView().getBinding();
        // Shown on every attach, so a re-attach shows loading again until finishLoading runs.
        binding.loadingView.setVisibility(View.VISIBLE);
        ViewModelHelper.bind(binding.recyclerLayout, this, recyclerViewModel());
        // Runs last so subclasses see an already bound list.
        initHeader(binding.topLayout);
    }

    private RecyclerViewModel<BaseViewModel, ViewDataBinding> recyclerViewModel() {
        if (recyclerViewModel == null) {
            recyclerViewModel = createRecyclerViewModel();
        }
        return recyclerViewModel;
    }

    /**
     * Goes through the nested view model rather than the view, so it also works before onAttach.
     */
    public ViewModelAdapter getAdapter() {
        return recyclerViewModel().getAdapter();
    }

    public RecyclerView getRecyclerView() {
        return getView().getBinding().recyclerLayout.recyclerView;
    }

    public void finishLoading() {
        // A call before attach does nothing, and the next onAttach shows the loading view again.
        if (isAttach()) {
            getView().getBinding().loadingView.setVisibility(View.GONE);
        }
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
        return R.layout.include_hf_recycler;
    }
}
