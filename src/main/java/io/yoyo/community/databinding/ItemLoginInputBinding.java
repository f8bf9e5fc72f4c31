/*
 * Keeps an EditText in a ConstraintLayout row in step with an ItemLoginInputVModel, using the
 * Android data binding ViewDataBinding base. Changes to the view model or to its text field set
 * bits in mDirtyFlags under the object lock. requestRebind then schedules executeBindings, which
 * takes and clears those bits and pushes only the affected values into the view. setViewModel is
 * how data enters, and the constructor's invalidateAll forces a first full pass.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Space;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.login.ItemLoginInputVModel;

public class ItemLoginInputBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the guide space is found by view id. It fills slot 2 of the mapped view array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide, 2);
    }

    @NonNull
    public final EditText editText;
    @NonNull
    public final Space guideSpace;
    // Bit 1: text field, bit 2: view model, bit 4: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private ItemLoginInputVModel viewModel;

    public ItemLoginInputBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two observable registrations: slot 0 is the text field and slot 1 is the view model.
        // onFieldChange dispatches on the same ids.
        super(bindingComponent, root, 2);
        // Three views are mapped: index 0 is the root layout, 1 the edit text and 2 the guide
        // space.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, ItemLoginInputBinding.sIncludes, ItemLoginInputBinding.sViewsWithIds);
        this.editText = (EditText) bindings[1];
        this.editText.setTag((Object) null);
        this.guideSpace = (Space) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Replaces the initial all-ones flags with the full-rebind bit 4 and schedules the first
        // pass.
        this.invalidateAll();
    }

    @NonNull
    public static ItemLoginInputBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's marker string. Any other tag, null
        // included, throws.
        if ("layout/item_login_input_0".equals(view.getTag())) {
            return new ItemLoginInputBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private boolean onTextFieldChanged(final ObservableField<String> observableField, final int n) {
        // Only property id 0 sets the text bit. Any other id returns false and leaves the flags
        // unchanged.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onViewModelChanged(final ItemLoginInputVModel itemLoginInputVModel, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemLoginInputVModel viewModel = this.viewModel;
        ObservableField<String> text = null;
        String textString = null;
        String hint = null;
        TextViewBindingAdapter.OnTextChanged onTextChanged = null;
        // Example: after invalidateAll the flags are 4, so both 4 & 7 and 4 & 6 are nonzero, and
        // text, hint and watcher are all applied. A text change alone gives 1, so 1 & 6 is 0 and
        // only setText runs.
        if ((0x7L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                text = viewModel.getText();
            }
            // Moves registration slot 0 to the current text field. With a null view model it
            // unregisters, and the text written below becomes null.
            this.updateRegistration(0, text);
            if (text != null) {
                textString = text.get();
            }
            if ((0x6L & dirtyFlags) != 0x0L && viewModel != null) {
                hint = viewModel.getHint();
                onTextChanged = viewModel.onTextChanged;
            }
        }
        // Hint and text callback change only with the view model bit or a full rebind. A null view
        // model clears both.
        if ((0x6L & dirtyFlags) != 0x0L) {
            this.editText.setHint(hint);
            // Installs a watcher built from the view model's text callback alone; the before and
            // after callbacks are always null.
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged) null, onTextChanged,
                    (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
        }
        if ((0x7L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.editText, textString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onTextFieldChanged((ObservableField<String>) o, n2);
            }
            case 1: {
                return this.onViewModelChanged((ItemLoginInputVModel) o, n2);
            }
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object viewModel) {
        boolean b = true;
        if (2 == n) {
            this.setViewModel((ItemLoginInputVModel) viewModel);
        } else {
            b = false;
        }
        return b;
    }

    public void setViewModel(@Nullable final ItemLoginInputVModel itemLoginInputVModel) {
        // The view model is registered before it is stored, so later changes to it reach
        // onViewModelChanged. Bit 2 is then set and a pass is scheduled.
        this.updateRegistration(1, itemLoginInputVModel);
        this.viewModel = itemLoginInputVModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Variable id 2 is also the only id that setVariable accepts.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
}
