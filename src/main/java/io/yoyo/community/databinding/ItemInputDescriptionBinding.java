/*
 * Binds an EditText to an InputDescriptionViewModel. The text comes from the model's getText
 * observable, the hint from getHint, and the text-change callback from the model's onTextChanged
 * field. Slot 0 watches the text observable (bit 0x1), slot 1 watches the model (bit 0x2), and
 * invalidateAll sets 0x4. A change to the text alone rewrites only the EditText's content. A new
 * model or a full rebind also refreshes the hint and the callback.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;

import io.yoyo.community.viewmodel.item.post.InputDescriptionViewModel;

public class ItemInputDescriptionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final EditText inputEdit;
    @Nullable
    private InputDescriptionViewModel viewModel;
    /**
     * All bits are set at first, and the constructor's invalidateAll then narrows them to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemInputDescriptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observer slots: 0 for the text observable and 1 for the model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.inputEdit = (EditText) bindings[1];
        this.inputEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemInputDescriptionBinding bind(@NonNull View view,
                                                   @Nullable DataBindingComponent component) {
        if (!"layout/item_input_description_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInputDescriptionBinding(component, view);
    }

    /**
     * Reached through slot 0 when the text observable reports field id 0; it sets 0x1 so only the
     * text is rewritten.
     */
    private boolean onChangeDescriptionField(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached through slot 1. Bit 0x2 triggers a refresh of text, hint and callback.
     */
    private boolean onChangeViewModel(InputDescriptionViewModel object, int fieldId) {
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
            setViewModel((InputDescriptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable InputDescriptionViewModel viewModel) {
        // The model uses slot 1 here, so its bit is 0x2, not 0x1.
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
            // Taking and zeroing the flags under the lock means a change that arrives mid-pass
            // sets new bits and causes another pass.
            mDirtyFlags = 0;
        }
        java.lang.String descriptionFieldGet = null;
        InputDescriptionViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> descriptionField = null;
        java.lang.String viewModelHint = null;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewModelOnTextChangedTextViewAndroidBi = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                descriptionField = viewModel.getText();
            }
            // Re-registered on every pass so that slot 0 follows the current model's text
            // observable. It is cleared when there is none.
            updateRegistration(0, descriptionField);

            if (descriptionField != null) {
                descriptionFieldGet = descriptionField.get();
            }

            // Hint and callback are read only for bits 0x2 or 0x4. Example: a text change gives
            // flags 0x1, and 0x1 & 0x6 is zero, so only setText runs below.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelHint = viewModel.getHint();
                    viewModelOnTextChangedTextViewAndroidBi = viewModel.onTextChanged;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.inputEdit.setHint(viewModelHint);
            // Only the on-change callback is given; the before, after and inverse listeners are
            // null. Because the watcher is attached before setText, the text write below can
            // already reach the new callback.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) viewModelOnTextChangedTextViewAndroidBi, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, (android.databinding.InverseBindingListener) null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Null is passed as the text when the model or its observable is null.
            TextViewBindingAdapter.setText(this.inputEdit, descriptionFieldGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone falls inside both the 0x7 and 0x6 masks, so a full rebind refreshes text,
            // hint and callback.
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
                return onChangeDescriptionField((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModel((InputDescriptionViewModel) object, fieldId);
        }
        return false;
    }

}
