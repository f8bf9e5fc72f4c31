/*
 * Binds an AppBarViewModel to a screen shell rooted in a ConstraintLayout: a coordinator with app
 * bar, header, footer and content areas, plus a nested loading layout bound through
 * IncludeCommonLoadingBinding. Its own expression switches toolbar elevation from the model's
 * observable isLoading flag. Changes arrive through three observer slots that map to bits in
 * mDirtyFlags. executeBindings snapshots those bits, re-registers the current isLoading
 * observable, applies the elevation and then runs the nested binding's pending work. invalidateAll
 * and hasPendingBindings also forward to the nested binding, so both layouts are refreshed and
 * reported together.
 */
package io.galvafen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.galvafen.library.ui.bindingadapter.viewgroup.ViewgroupBindingAdapter;
import io.galvafen.ui.viewmodel.AppBarViewModel;
import io.yoyo.community.R;

public class IncludeCoordinatorLayoutAppBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means the nested loading binding changed, 0x2 the view model was set or changed, 0x4
     * isLoading toggled, and 0x8 a full invalidation.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final FrameLayout content;
    @Nullable
    public final IncludeCommonLoadingBinding loadingInclude;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout toolbarLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private AppBarViewModel mViewModel;

    static {
        // Nine slots are mapped: the root at 0, toolbarLayout at 1, the included loading layout at
        // 2, and views found by id at 3 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include found inside the root (index 0) is bound from include_common_loading and
        // stored at index 2. So bindings[2] holds an IncludeCommonLoadingBinding, not a view.
        sIncludes.setIncludes(0, new String[] { "include_common_loading" }, new int[] { 2 }, new int[] { R.layout.include_common_loading });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lly_header, 3);
        sViewsWithIds.put(R.id.lly_footer, 4);
        sViewsWithIds.put(R.id.cly_root, 5);
        sViewsWithIds.put(io.galvafen.http.R.id.appbar, 6);
        sViewsWithIds.put(R.id.lly_appbar_content, 7);
        sViewsWithIds.put(R.id.fly_content, 8);
    }

    public IncludeCoordinatorLayoutAppBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observer slots: 0 for the nested binding, 1 for the view model and 2 for its
        // isLoading field.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[6];
        this.coordinator = (CoordinatorLayout) bindings[5];
        this.content = (FrameLayout) bindings[8];
        this.loadingInclude = (IncludeCommonLoadingBinding) bindings[2];
        setContainedBinding(this.loadingInclude);
        this.contentLayout = (LinearLayout) bindings[7];
        this.toolbarLayout = (LinearLayout) bindings[1];
        // The root and toolbarLayout are found by their binding tags rather than by id, and each
        // tag is cleared once it is mapped.
        this.toolbarLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[4];
        this.headerLayout = (LinearLayout) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 replaces the starting -1, and 8 falls inside the 0xe mask, so the next
            // pass reapplies the elevation.
            mDirtyFlags = 8;
        }
        // Invalidating the nested binding as well makes the next pass redo the loading layout, not
        // only the elevation.
        loadingInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending update in the nested loading binding counts as pending here, because this
        // binding's pass is what executes it.
        if (loadingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((AppBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AppBarViewModel ViewModel) {
        // The model uses slot 1 and bit 0x2, since slot 0 belongs to the nested binding.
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
        switch (localFieldId) {
            case 0:
                return onChangeLoadingBinding((IncludeCommonLoadingBinding) object, fieldId);
            case 1:
                return onChangeViewModel((AppBarViewModel) object, fieldId);
            case 2:
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingBinding(IncludeCommonLoadingBinding LoadingBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(AppBarViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoading(ObservableBoolean IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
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
            mDirtyFlags = 0;
        }
        AppBarViewModel viewModel = mViewModel;
        ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;

        // 0xe covers bits 0x2, 0x4 and 0x8, so a model change, an isLoading toggle or
        // invalidateAll re-reads the flag. A change recorded only in 0x1 leaves the elevation
        // untouched.
        if ((dirtyFlags & 0xeL) != 0) {


            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.isLoading;
            }
            // Re-pointing slot 2 on each such pass follows the model's current isLoading object,
            // so a replaced model or field is observed from here on.
            updateRegistration(2, viewModelIsLoading);


            // Example: a model whose isLoading holds true passes true to onBindEnableElevation. A
            // null model or a null isLoading leaves false.
            if (viewModelIsLoading != null) {
                // read viewModel.isLoading.get()
                viewModelIsLoadingGet = viewModelIsLoading.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewgroupBindingAdapter.onBindEnableElevation(this.toolbarLayout, viewModelIsLoadingGet);
        }
        // Runs after this binding's own views, so the nested loading layout is brought up to date
        // in the same pass.
        executeBindingsOn(loadingInclude);
    }

    @NonNull
    public static IncludeCoordinatorLayoutAppBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without this layout's tag throws RuntimeException.
        if (!"layout/include_coordinator_layout_app_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeCoordinatorLayoutAppBarBinding(bindingComponent, view);
    }
}
