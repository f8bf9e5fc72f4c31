/*
 * Binds include_stub_view_model, whose views carry no expressions: only stubLayout is mapped and
 * there are no variables to set. The constructor maps one view, clears its tag, stores the binding
 * on the root and requests a first pass. dirtyFlags starts at -1 (every bit set) until
 * invalidateAll narrows it to 0x1. executeBindings only clears the flags under the lock, since
 * there is nothing to push into views.
 */
package io.galvafen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding of include_stub_view_model: an empty FrameLayout that holds a view bound later. No
 * variables.
 */
public class IncludeStubViewModelBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    private long dirtyFlags = -1;
    @NonNull
    public final FrameLayout stubLayout;

    public IncludeStubViewModelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 means no observable fields are watched, which is why onFieldChange never has work to
        // do.
        super(bindingComponent, root, 0);
        // One view slot; the root, tagged layout/include_stub_view_model_0, fills slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewIds);
        this.stubLayout = (android.widget.FrameLayout) bindings[0];
        // The tag was needed only to find the view during mapping.
        this.stubLayout.setTag(null);
        // Attaches this binding to the root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: the single bit is the only flag this binding has.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the
            // flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static IncludeStubViewModelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout; a view with no tag fails with the message
        // ending in "null".
        if (!"layout/include_stub_view_model_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeStubViewModelBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock so a flag set during the pass is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
