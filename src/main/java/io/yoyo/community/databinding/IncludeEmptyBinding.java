/*
 * Shows the text of an EmptyViewModel's observable message in a single TextView. Two observers are
 * kept: slot 0 on the view model and slot 1 on its message field. executeBindings re-registers
 * slot 1 on each pass, so a replaced field or a null view model moves or drops that observer. Any
 * dirty bit causes the message to be read again and the text to be set: 0x1 for the view model,
 * 0x2 for the message, or 0x4 for a full rebind.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.yoyo.community.viewmodel.web.EmptyViewModel;

/**
 * Binding for layout/include_empty_0: shows an EmptyViewModel's message.
 */
public class IncludeEmptyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView messageText;
    @Nullable
    private EmptyViewModel mViewModel;

    public IncludeEmptyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observer slots: 0 for the view model and 1 for its message field.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set. It lies in the 0x7 mask, so the next pass reads the
            // message and sets the text.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((EmptyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EmptyViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((EmptyViewModel) object, fieldId);
            case 1:
                // Slot 1 is the message field registered during executeBindings, so a change
                // notice from that field is handled here.
                return onChangeViewModelMessage((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(EmptyViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMessage(ObservableField<String> ViewModelMessage, int fieldId) {
        // Sets 0x2 so the next pass reads the new message value. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock leaves a change that comes in during the pass for a
            // later pass.
            mDirtyFlags = 0;
        }
        EmptyViewModel viewModel = mViewModel;
        ObservableField<String> viewModelMessage = null;
        String viewModelMessageGet = null;

        // 0x7 covers all three bits, so a new view model and a changed message both take the same
        // read-and-set path.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.message
                viewModelMessage = viewModel.message;
            }
            // This runs even when viewModelMessage is null, so a null view model leaves slot 1
            // without the old field. Otherwise an earlier message field could keep marking this
            // binding dirty.
            updateRegistration(1, viewModelMessage);

            if (viewModelMessage != null) {
                // read viewModel.message.get()
                viewModelMessageGet = viewModelMessage.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model or a null message sets null text here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelMessageGet);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.message
        flag 2 (0x4L): null
    flag mapping end*/

    @NonNull
    public static IncludeEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root's tag is exactly this layout's tag.
        if (!"layout/include_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeEmptyBinding(bindingComponent, view);
    }
}
