/*
 * Holds the single CheckedTextView of a spinner drop-down layout, which is also its root view. It
 * observes no model and nothing here writes to the view, so a binding pass only clears the pending
 * flag.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

public class EmailSpinnerDropDownItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }
    @NonNull
    public final CheckedTextView checkedTextView;
    private long dirtyFlags = -1L;

    public EmailSpinnerDropDownItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so onFieldChange always returns false and no change can schedule a
        // rebind.
        super(bindingComponent, root, 0);
        // The root is the only view and fills slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.checkedTextView = (CheckedTextView) bindings[0];
        this.checkedTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static EmailSpinnerDropDownItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Throws with the tag found unless the view carries this drop-down layout's tag.
        if (!"layout/item_email_spinner_drop_down_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new EmailSpinnerDropDownItemBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, set by a full invalidation.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set, and the value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Resets the flag so hasPendingBindings turns false; there are no views to update.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
