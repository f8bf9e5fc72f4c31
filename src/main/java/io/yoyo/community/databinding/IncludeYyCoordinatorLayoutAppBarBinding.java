/*
 * Drives a refreshable screen frame: the swipe layout's spinner follows the view model's
 * observable refreshing flag. The app bar, header container, content frame and header row are only
 * exposed as fields for callers to fill. Three observer slots watch the loading include (0), the
 * view model (1) and its refreshing field (2), and onFieldChange turns their notices into bits
 * 0x1, 0x2 and 0x4; invalidateAll uses 0x8. executeBindings re-registers the refreshing field on
 * each relevant pass, sets the spinner, and then always runs the loading include's pending
 * bindings.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.galvafen.databinding.IncludeCommonLoadingBinding;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.refresh.BaseRefreshViewModel;

/**
 * Binding for layout/include_yy_coordinator_layout_app_bar_0: a swipe refresh layout around an
 * app bar (header container) and a content frame, a top header row and the common loading
 * include. The view model's refreshing drives the swipe layout.
 */
public class IncludeYyCoordinatorLayoutAppBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven indices: the root at 0, the loading include at 1, the swipe layout at 2, and views
        // found by id at 3 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Index 0, the root, holds one include, stored at binding index 1 and inflated from
        // include_common_loading.
        sIncludes.setIncludes(0, new String[] {"include_common_loading"}, new int[] {1},
                new int[] {R.layout.include_common_loading});
        sViewsWithIds = new SparseIntArray();
        // These four views carry no binding expression, so they are looked up by id into indices 3
        // to 6.
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.header_container, 4);
        sViewsWithIds.put(R.id.fly_content, 5);
        sViewsWithIds.put(R.id.header, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    public final IncludeCommonLoadingBinding commonLoading;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final FrameLayout flyContent;
    @NonNull
    public final LinearLayout header;
    @Nullable
    private BaseRefreshViewModel mViewModel;

    public IncludeYyCoordinatorLayoutAppBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observer slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[3];
        this.commonLoading = (IncludeCommonLoadingBinding) bindings[1];
        // Ties the loading include to this binding, so its rebinds go through this binding's
        // executeBindings.
        setContainedBinding(this.commonLoading);
        this.flyContent = (FrameLayout) bindings[5];
        this.header = (LinearLayout) bindings[6];
        this.headerContainer = (LinearLayout) bindings[4];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeLayout = (SwipeRefreshLayout) bindings[2];
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which sets the spinner from the view model, or to false
        // if none is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in the 0xe mask, so the first pass reads refreshing and sets the spinner.
            mDirtyFlags = 0x8L;
        }
        // The include keeps its own flags, so it must be invalidated separately to be fully
        // redrawn.
        commonLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the loading include counts as pending here.
        if (commonLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((BaseRefreshViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BaseRefreshViewModel ViewModel) {
        // Moves the slot 1 observer to the new view model, so its notices reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case is an observer slot: 0 for the include, 1 for the view model, and 2 for the
        // refreshing field registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeCommonLoading((IncludeCommonLoadingBinding) object, fieldId);
            case 1:
                return onChangeViewModel((BaseRefreshViewModel) object, fieldId);
            case 2:
                return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommonLoading(IncludeCommonLoadingBinding CommonLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(BaseRefreshViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // A notice from the refreshing field sets 0x4, which is inside the 0xe mask, so
                // the next pass reads the flag again and updates the spinner.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock leaves a change that arrives mid-pass
            // for its own later pass.
            mDirtyFlags = 0;
        }
        BaseRefreshViewModel viewModel = mViewModel;
        ObservableBoolean viewModelRefreshing = null;
        boolean viewModelRefreshingGet = false;

        // 0xe is the viewModel bit (0x2), the refreshing bit (0x4) and the full-rebind bit (0x8).
        // A notice only from the loading include (0x1) skips this block and leaves the spinner
        // alone. For example, setting a view model whose refreshing is true gives flags 0x2, and
        // 0x2 & 0xe is 0x2, so the spinner turns on.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.refreshing
                viewModelRefreshing = viewModel.getRefreshing();
            }
            // Re-registering on each pass moves slot 2 to the current view model's field. With a
            // null view model it passes null, so an earlier field no longer marks this binding
            // dirty.
            updateRegistration(2, viewModelRefreshing);

            if (viewModelRefreshing != null) {
                // read viewModel.refreshing.get()
                viewModelRefreshingGet = viewModelRefreshing.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null view model or a null refreshing field gives false, which stops the spinner.
            this.swipeLayout.setRefreshing(viewModelRefreshingGet);
        }
        // Runs the loading include's pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(commonLoading);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.refreshing
        flag 3 (0x8L): null
    flag mapping end*/

    @NonNull
    public static IncludeYyCoordinatorLayoutAppBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root's tag is exactly this layout's tag.
        if (!"layout/include_yy_coordinator_layout_app_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeYyCoordinatorLayoutAppBarBinding(bindingComponent, view);
    }
}
