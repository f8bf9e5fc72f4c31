/*
 * Binds one LoadingViewModel to a percent linear layout that holds a material progress bar, and
 * applies the model's backgroundRes to the root layout. Setters and change notifications only
 * raise bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits under the object lock and applies the value. The static bind method builds an instance only
 * for a root view that carries this layout's tag.
 */
package io.galvafen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zhy.android.percent.support.PercentLinearLayout;

import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.galvafen.ui.viewmodel.LoadingViewModel;
import io.yoyo.community.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class IncludeCommonLoadingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 records a new or changed model, and 0x2 a full invalidation. Starting at -1 keeps
     * every bit set, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final PercentLinearLayout rootLayout;
    @NonNull
    public final MaterialProgressBar progressBar;
    @Nullable
    private LoadingViewModel mViewModel;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the progress bar at index 1 of the bindings array, beside the root at index 0,
        // which is why mapBindings is asked for two slots.
        sViewsWithIds.put(R.id.loading_view, 1);
    }

    public IncludeCommonLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (PercentLinearLayout) bindings[0];
        // Only the root has its tag cleared; the progress bar is found by id, and executeBindings
        // never writes to it.
        this.rootLayout.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((LoadingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LoadingViewModel ViewModel) {
        // Registers the new model in slot 0 so its notifications reach onFieldChange. The field is
        // assigned before the dirty bit is raised, so the pass that follows reads this model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((LoadingViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(LoadingViewModel ViewModel, int fieldId) {
        // Only field id 0 raises bit 0x1; any other id sets nothing and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen together under the lock, so a bit raised during the view
            // update survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBackgroundRes = 0;
        LoadingViewModel viewModel = mViewModel;

        // A model change (0x1) and a full invalidation (0x2) both lead here. With no model,
        // backgroundRes stays 0, and 0 is still passed to onBindBackgroundRes. Example:
        // invalidateAll sets the flags to 2, 2 & 0x3 is non-zero, so the root gets the current
        // model's backgroundRes.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.backgroundRes
                viewModelBackgroundRes = viewModel.backgroundRes;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.onBindBackgroundRes(this.rootLayout, viewModelBackgroundRes);
        }
    }

    @NonNull
    public static IncludeCommonLoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view without this exact layout tag throws RuntimeException instead of being
        // bound.
        if (!"layout/include_common_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeCommonLoadingBinding(bindingComponent, view);
    }
}
