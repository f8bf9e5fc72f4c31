/*
 * Observes only the TradingDescriptionViewModel object. Setting a model or a full change
 * notification from it sets bit 0x1, and invalidateAll sets 0x2. Either bit makes executeBindings
 * re-read getValue() and getLabel() and set both texts in the same pass. A null model sets both
 * texts to null.
 */
package io.yoyo.community.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds the item_trading_description layout: the dynamic content goes into valueText and the
 * content into labelText.
 */
public class TradingDescriptionBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both text views are found by binding tags, so no id map is built.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView valueText;
    @NonNull
    public final android.widget.TextView labelText;
    // variables
    @Nullable
    private io.yoyo.community.viewmodel.item.post.TradingDescriptionViewModel viewModel;

    public TradingDescriptionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the model, registered as field 0 in setViewModel.
        super(bindingComponent, root, 1);
        // Three mapped views. Indexes run opposite to field order: labelText is 1 and
        // valueText is 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText = (android.widget.TextView) bindings[2];
        this.valueText.setTag(null);
        this.labelText = (android.widget.TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static TradingDescriptionBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must bear the item_trading_description tag, otherwise a RuntimeException is
        // thrown.
        if (!"layout/item_trading_description_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TradingDescriptionBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask, so the next pass re-reads both strings.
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
            // Any other id returns false. A wrong-typed value fails in the cast.
            setViewModel((io.yoyo.community.viewmodel.item.post.TradingDescriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.yoyo.community.viewmodel.item.post.TradingDescriptionViewModel viewModel) {
        // Moves the observer from the old model to the new one. Passing null only unregisters.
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
                return onChangeViewModel((io.yoyo.community.viewmodel.item.post.TradingDescriptionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(io.yoyo.community.viewmodel.item.post.TradingDescriptionViewModel ViewModel, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // A full change sets bit 0x1. Property-specific notifications return false and
                    // are ignored.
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
            // Swapping the bits out under the lock keeps a change made during the pass for a later
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetDynamicContent = null;
        java.lang.String viewModelContent = null;
        io.yoyo.community.viewmodel.item.post.TradingDescriptionViewModel viewModel = this.viewModel;

        // The two getters are always read together, so valueText and labelText never go out of
        // step.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getDynamicContent
                    viewModelGetDynamicContent = viewModel.getValue();
                    // read viewModel.content
                    viewModelContent = viewModel.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model both locals are still null here, so the two texts are cleared.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelGetDynamicContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
