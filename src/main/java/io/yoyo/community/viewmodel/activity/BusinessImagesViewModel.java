/*
 * Fills a two-column vertical grid with image items under a titled header, with an empty-state
 * view and load-more turned off. When the view attaches, loadImages clears the adapter and adds
 * six items that all point at the same image under the HTTP base URL. It then refreshes the list
 * and ends the loading state without making any request.
 */
package io.yoyo.community.viewmodel.activity;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.http.base.BaseInternal;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.common.HeaderViewModel;
import io.yoyo.community.viewmodel.item.home.BusinessImageViewModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;
import io.yoyo.community.viewmodel.web.EmptyViewModel;

public class BusinessImagesViewModel extends PagedViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {


    /**
     * Clears before adding, so each call leaves exactly six items instead of appending to earlier
     * ones; finishLoading runs after the adapter is notified.
     */
    private void loadImages() {
        //TODO test data
        getAdapter().clear();
        for (int i = 0; i < 6; i++) {
            getAdapter().add(buildImageItem());
        }
        getAdapter().notifyDataSetChanged();
        finishLoading();
    }

    private BaseViewModel buildImageItem(){
        // Each item is sized from dp_166 by dp_120, converted to pixels.
        return new BusinessImageViewModel(BaseInternal.getBaseUrl() + "images/orange-business.png")
                .setSize(getDimensionPixelOffsets(R.dimen.dp_166),getDimensionPixelOffsets(R.dimen.dp_120));
    }

    @Override
    protected RecyclerViewModel<BaseViewModel, ViewDataBinding> createRecyclerViewModel() {
        // Two spans, so the six items form three rows.
        RecyclerViewModel viewModel = RecyclerViewModel.gridLayout(getContext(), 2, LinearLayoutManager.VERTICAL);
        viewModel.padding(getDimensionPixelOffsets(R.dimen.dp_5));
        return viewModel;
    }

    @Override
    public void initHeader(ViewGroup headerLayout) {
        ViewModelHelper.bind(headerLayout, new HeaderViewModel().setTitle(getStrings(R.string.business_images)));
        // Load-more is turned off here, so the list never asks for further pages.
        setLoadMoreEnabled(false);
    }

    @Override
    public void initEmptyView(ViewGroup footLayout) {
        ViewModelHelper.bind(footLayout, new EmptyViewModel(getStrings(R.string.empty_data)));
    }

    @Override
    public void onViewAttached(View v) {
        super.onViewAttached(v);
        //TODO test data
        loadImages();
    }
}
