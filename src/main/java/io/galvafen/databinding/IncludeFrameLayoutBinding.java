/*
 * Binds a layout whose only tracked view is its root FrameLayout, with no variables and no
 * observed fields, so a binding pass only clears the dirty state. The constructor maps and untags
 * the root, then marks everything dirty; bind checks the root's layout tag before constructing.
 */
package io.galvafen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class IncludeFrameLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    /**
     * Starts at -1 (every bit set) so the binding reports pending work until invalidateAll in the
     * constructor replaces it with 0x1.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final FrameLayout frameLayout;

    public IncludeFrameLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot: index 0 is the root view itself, since there are no includes and no views
        // looked up by id.
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewIds);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static IncludeFrameLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this exact layout tag is accepted; any other tag, including null,
        // throws with that tag in the message.
        if (!"layout/include_frame_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeFrameLayoutBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotted and cleared under the lock; nothing is bound from it here.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id even though no variable is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
