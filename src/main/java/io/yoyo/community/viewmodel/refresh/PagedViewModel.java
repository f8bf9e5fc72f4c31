/*
 * Adds page counting and a scroll-up check to a swipe-to-refresh recycler view model. Callers
 * start at page 1, advance with nextPage, restart with resetPage, and compare against the lastPage
 * they set to know when paging ends. onAttach registers this as the swipe layout's child-scroll
 * callback, so isAtTop decides whether a pull starts a refresh.
 */
package io.yoyo.community.viewmodel.refresh;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import io.galvafen.viewmodel.common.SwipeRecyclerViewModel;
import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;
import io.galvafen.library.viewmodel.view.ViewInterface;

/**
 * <p>SwipeRecyclerView with page</p>
 */
public class PagedViewModel<T extends ViewInterface<IncludeHfSwipeRecyclerBinding>>
        extends SwipeRecyclerViewModel<T>
        implements SwipeRefreshLayout.OnChildScrollUpCallback {

    /**
     * Fixed at 10; there is no setter.
     */
    private int pageSize = 10;                              //page size
    private int currentPage = 1;                            //current page
    private int lastPage = 1;

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    @Override
    public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
        // As isAtTop returns true here, a pull always counts as being at the top unless a subclass
        // overrides it.
        return !isAtTop();
    }

    public boolean isAtTop() {
        return true;
    }

    /**
     * reset page number.
     */
    public void resetPage() {
        // Always returns to 1, whatever lastPage is, while isLastPage compares against
        // lastPage.
        currentPage = 1;
    }

    /**
     * page number plus 1.
     */
    public void nextPage() {
        currentPage += 1;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Registered after super.onAttach, which the swipe layout is taken from.
        getSwipeLayout().setOnChildScrollUpCallback(this);
    }

    @Override
    public void onViewAttached(View view) {

    }

    /**
     * get current page number.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * get page size.
     */
    public int getPageSize() {
        return pageSize;
    }


    /**
     * is last page.
     */
    public boolean isLastPage() {
        // Uses equality: with lastPage 3, two nextPage calls from 1 reach 3 and give true, while 4
        // gives false.
        return currentPage == lastPage;
    }

    public ViewModelAdapter getItemViewModels() {
        return getAdapter();
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return getSwipeLayout();
    }

    @Override
    public void initEmptyView(ViewGroup container) {
        // Delegates to bindEmptyView, an empty hook for subclasses to fill.
        bindEmptyView(container);
    }

    public void bindEmptyView(ViewGroup container) {
    }
}
