/*
 * Shows the text of a TabTextViewModel, read through getText(), in a single label. Setting the
 * model or a full change notification from it sets bit 0x1 and schedules a rebind. The
 * constructor's invalidateAll sets bit 0x2, so the first pass runs before any model arrives and
 * leaves the label empty.
 */
package io.yoyo.community.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class TabTextBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The label is found by its binding tag, so no id map is built.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView labelText;
    // variables
    @Nullable
    private io.yoyo.community.viewmodel.item.common.TabTextViewModel viewModel;

    public TabTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the model, registered as field 0.
        super(bindingComponent, root, 1);
        // Two slots: the root at 0 and the label at 1. Both tags are cleared after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (android.widget.TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static TabTextBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must bear the item_tab_text layout tag, otherwise a RuntimeException is thrown.
        if (!"layout/item_tab_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabTextBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough, since the 0x3 mask in executeBindings includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            // Any other variable id returns false. A value of the wrong type fails in the cast.
            setViewModel((io.yoyo.community.viewmodel.item.common.TabTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.yoyo.community.viewmodel.item.common.TabTextViewModel viewModel) {
        // Moves the model observer to the new object; null just removes it.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((io.yoyo.community.viewmodel.item.common.TabTextViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(io.yoyo.community.viewmodel.item.common.TabTextViewModel ViewModel, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a full change, field id 0, marks the text stale. Specific property
                    // notifications are ignored.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits under the lock keeps a change that arrives during the
            // pass for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        io.yoyo.community.viewmodel.item.common.TabTextViewModel viewModel = this.viewModel;

        // Either bit means the text must be re-read. With a null model, viewModelTitle stays null
        // and setText clears the label.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
