/*
 * Binds a page layout made only of a root ConstraintLayout and accepts a RejectBehaviourViewModel
 * as its single variable. No view property is set from the view model: executeBindings only clears
 * the dirty flags, and setViewModel just keeps the reference. hasPendingBindings reports true
 * after invalidateAll until that pass has run.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import io.yoyo.community.viewmodel.activity.RejectBehaviourViewModel;

public class PageRejectSeeBehaviourBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = null;
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private RejectBehaviourViewModel viewModel;

    public PageRejectSeeBehaviourBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Only one slot, the root, is mapped, so the array holds a single entry.
        this.rootLayout = (ConstraintLayout) mapBindings(bindingComponent, root, 1, includes, viewIdsMap)[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static PageRejectSeeBehaviourBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without exactly this tag, null included, raises the exception below.
        if ("layout/page_reject_see_behaviout_0".equals(view.getTag())) {
            return new PageRejectSeeBehaviourBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private boolean onViewModelChanged(RejectBehaviourViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public void setViewModel(@Nullable RejectBehaviourViewModel viewModel2) {
        // Stores the reference only. It does not register for change notifications, set a dirty
        // bit or request a rebind.
        this.viewModel = viewModel2;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is read from the view model, so a pass only resets the flags, and
            // hasPendingBindings then returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation, and the rebind requested next clears it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelChanged((RejectBehaviourViewModel) object, fieldId);
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 2 is the only one accepted; any other id returns false without touching the
        // binding.
        if (2 != variableId) {
            return false;
        }
        setViewModel((RejectBehaviourViewModel) variable);
        return true;
    }
}
