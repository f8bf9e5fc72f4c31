/*
 * Binds the address EditText to an InputHouseAddrViewModel. Its text follows the model's
 * getAddress observable, and its text-change callback is the model's onTextChanged field.
 * mDirtyFlags carries three bits: 0x1 from slot 0 (the address observable), 0x2 from slot 1 (the
 * model) and 0x4 from invalidateAll. executeBindings writes the text for any of the three bits. It
 * replaces the text watcher only for 0x2 or 0x4. The title TextView is only exposed, with no value
 * bound to it.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.post.InputHouseAddrViewModel;

public class ItemInputHouseAddrBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    @NonNull
    private final ConstraintLayout container;
    @NonNull
    public final EditText addressEdit;
    @NonNull
    public final TextView titleText;
    @Nullable
    private InputHouseAddrViewModel viewModel;
    /**
     * -1L sets all bits until the constructor's invalidateAll narrows them to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemInputHouseAddrBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observer slots: 0 for the address observable, 1 for the model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.addressEdit = (EditText) bindings[1];
        this.addressEdit.setTag(null);
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemInputHouseAddrBinding bind(@NonNull View view,
                                                 @Nullable DataBindingComponent component) {
        if (!"layout/item_input_house_addr_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInputHouseAddrBinding(component, view);
    }

    /**
     * Reached through slot 0 when the address observable reports field id 0; any other id is
     * ignored and returns false.
     */
    private boolean onChangeAddressField(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(InputHouseAddrViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((InputHouseAddrViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable InputHouseAddrViewModel viewModel) {
        // The model sits in slot 1; slot 0 is kept for the address observable that executeBindings
        // registers.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset together under the lock, so a change arriving during
            // this pass is kept for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String addressFieldGet = null;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewModelOnTextChangedTextViewAndroidBi = null;
        android.databinding.ObservableField<java.lang.String> addressField = null;
        InputHouseAddrViewModel viewModel = this.viewModel;

        // Example: an address update calls onFieldChange(0, field, 0), which sets 0x1. This block
        // reads the address again, but the 0x6 test below skips the callback.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                addressField = viewModel.getAddress();
            }
            // Points slot 0 at the current model's address observable, or clears it when the model
            // or its getAddress result is null.
            updateRegistration(0, addressField);

            if (addressField != null) {
                addressFieldGet = addressField.get();
            }

            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelOnTextChangedTextViewAndroidBi = viewModel.onTextChanged;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Null text is written when the model or its observable is null.
            TextViewBindingAdapter.setText(this.addressEdit, addressFieldGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Only an on-change callback is installed, and it is null when there is no model. This
            // runs just for a new model or a full rebind.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) viewModelOnTextChangedTextViewAndroidBi, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, (android.databinding.InverseBindingListener) null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both masks, so a full rebind rewrites the text and the watcher.
            mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAddressField((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModel((InputHouseAddrViewModel) object, fieldId);
        }
        return false;
    }

}
