/*
 * Keeps a settings row's switch wired to the checked-change listener held by a
 * SettingOptionVModel. Setting a model, or a full change notification from it, sets dirty bit 0x1
 * and schedules a rebind. executeBindings then copies and clears the bits under the lock and
 * re-applies the listener. The constructor's invalidateAll sets bit 0x2, so the first pass runs
 * even before any model is set.
 */
package io.yoyo.community.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.yoyo.community.R;

/**
 * Binds the item_setting_option layout to a SettingOptionVModel. Only the switch's checked
 * listener is bound. The title text is exposed as a field and never written here.
 */
public class SettingOptionBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no bound value are found through this id-to-slot map, not
        // through a binding tag. tv_title fills slot 2 of the three-slot array, which is why
        // titleText's tag is not cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final com.kyleduo.switchbutton.SwitchButton switchButton;
    @NonNull
    public final android.widget.TextView titleText;
    // variables
    @Nullable
    private io.yoyo.community.viewmodel.item.personal.SettingOptionVModel viewModel;

    public SettingOptionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields: only the model, registered as field 0 in
        // setViewModel.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchButton = (com.kyleduo.switchbutton.SwitchButton) bindings[1];
        this.switchButton.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static SettingOptionBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag written for item_setting_option. Any other tag, or none,
        // throws instead of binding views of the wrong layout.
        if (!"layout/item_setting_option_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingOptionBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the bits rather than ORing them in. 0x2 falls inside
                // executeBindings' 0x3 mask, so the next pass re-reads everything.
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
            setViewModel((io.yoyo.community.viewmodel.item.personal.SettingOptionVModel) variable);
        }
        else {
            // An unknown id returns false, so the caller knows the variable was not taken. A
            // wrong-typed value for id 2 fails in the cast with a ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.yoyo.community.viewmodel.item.personal.SettingOptionVModel viewModel) {
        // Moves the field-0 observer from the old model to the new one. Passing null just drops
        // it.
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
                return onChangeViewModel((io.yoyo.community.viewmodel.item.personal.SettingOptionVModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(io.yoyo.community.viewmodel.item.personal.SettingOptionVModel ViewModel, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind. A notification for one
            // specific property id is ignored, since the listener is re-read only on full changes.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives mid-pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.widget.CompoundButton.OnCheckedChangeListener viewModelCheckedListener = null;
        io.yoyo.community.viewmodel.item.personal.SettingOptionVModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.checkedListener
                viewModelCheckedListener = viewModel.checkedListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no attribute-change listener, the model's listener is set on the switch
            // directly. A null model passes null and removes any earlier listener.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchButton, viewModelCheckedListener, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
