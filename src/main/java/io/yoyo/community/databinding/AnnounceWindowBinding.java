/*
 * Wraps an inflated announcement layout whose root view carries the tag
 * "layout/item_announce_window_0", exposing its LinearLayout llyContent and holding an
 * AnnouncePopupWindow variable. The constructor locates views through mapBindings, then
 * invalidateAll marks the binding dirty and schedules a pass. executeBindings only clears the
 * dirty flags and writes to no view, so the widget variable, set through setVariable with id 2 or
 * through setWidget, changes nothing on screen.
 */
package io.yoyo.community.databinding;

import android.view.View;

import io.yoyo.community.R;

public class AnnounceWindowBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The content layout is found by its view id and placed in slot 1 of the bindings array,
        // not by a binding tag, so the constructor leaves its tag untouched.
        sViewsWithIds.put(R.id.lly_content, 1);
    }
    // views
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llyContent;
    // variables
    @android.support.annotation.Nullable
    private io.yoyo.community.view.widget.AnnouncePopupWindow widget;

    public AnnounceWindowBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llyContent = (android.widget.LinearLayout) bindings[1];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static AnnounceWindowBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout key is refused with an exception instead of
        // being bound as the wrong layout.
        if (!"layout/item_announce_window_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnnounceWindowBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only invalidation bit here, because the widget variable has no flag
                // of its own.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the one left by invalidateAll, counts as a pending pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false so the caller can tell the value
        // was not taken.
        if (2 == variableId) {
            setWidget((io.yoyo.community.view.widget.AnnouncePopupWindow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWidget(@android.support.annotation.Nullable io.yoyo.community.view.widget.AnnouncePopupWindow widget) {
        // Only stores the reference: no dirty bit is raised and no rebind is requested.
        this.widget = widget;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock makes hasPendingBindings report false once this pass has
            // run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
