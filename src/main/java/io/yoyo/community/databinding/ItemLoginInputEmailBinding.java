/*
 * Keeps an e-mail input row in step with an EmailInputViewModel. The EditText shows the model's
 * text field and hint, and reports edits through the model's text callback. Two observables, the
 * view model and its text field, set bits in mDirtyFlags, and executeBindings takes those bits and
 * rewrites only the values they affect. The guide space and the suffix spinner are only looked up
 * and exposed as fields.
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
import android.support.v7.widget.AppCompatSpinner;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Space;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.login.EmailInputViewModel;

/**
 * Binds the e-mail input row. The text, the hint (from getHint) and the text callback come
 * from the view model. The suffix spinner is exposed but not bound.
 */
public class ItemLoginInputEmailBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The guide and the spinner are located by view id into slots 2 and 3 of the mapped array.
        sViewsWithIds.put(R.id.guide, 2);
        sViewsWithIds.put(R.id.spinner_email_suffix, 3);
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
    private EmailInputViewModel viewModel;
    @NonNull
    public final AppCompatSpinner emailSuffixSpinner;

    public ItemLoginInputEmailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two registrations: slot 0 is the text field and slot 1 is the view model, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Four views are mapped: 0 is the root layout, 1 the edit text, 2 the guide and 3 the
        // spinner.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, ItemLoginInputEmailBinding.sIncludes, ItemLoginInputEmailBinding.sViewsWithIds);
        this.editText = (EditText) bindings[1];
        this.editText.setTag((Object) null);
        this.guideSpace = (Space) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // Unlike the root and the edit text, the spinner's tag is left unchanged.
        this.emailSuffixSpinner = (AppCompatSpinner) bindings[3];
        this.setRootTag(root);
        // Sets the flags to the full-rebind bit 4, replacing the initial all-ones value, and
        // schedules the first pass.
        this.invalidateAll();
    }

    @NonNull
    public static ItemLoginInputEmailBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's marker string. Any other tag, null
        // included, throws.
        if ("layout/item_login_input_email_0".equals(view.getTag())) {
            return new ItemLoginInputEmailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private boolean onEmailViewModelChanged(final EmailInputViewModel emailInputViewModel, final int n) {
        // Only property id 0 sets the view model bit. Any other id returns false.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onTextChanged(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass is
            // kept for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EmailInputViewModel viewModel = this.viewModel;
        ObservableField<String> text = null;
        String textString = null;
        String hint = null;
        TextViewBindingAdapter.OnTextChanged onTextChanged = null;
        // Example: setViewModel sets 2. Then 2 & 7 rereads and re-registers the text, and 2 & 6
        // takes the new hint and callback, so all three are written. A text change alone gives 1,
        // which skips the hint and watcher.
        if ((0x7L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                text = viewModel.getText();
            }
            // Slot 0 follows the current text field. A null view model unregisters it and leaves
            // the text null.
            this.updateRegistration(0, text);
            if (text != null) {
                textString = text.get();
            }
            if ((0x6L & dirtyFlags) != 0x0L && viewModel != null) {
                hint = viewModel.getHint();
                onTextChanged = viewModel.onTextChanged;
            }
        }
        // Hint and watcher are refreshed only on the view model bit or a full rebind. A null view
        // model clears both.
        if ((0x6L & dirtyFlags) != 0x0L) {
            this.editText.setHint(hint);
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
            // 4 is the full-rebind bit, and it passes both the 0x6 and 0x7 masks.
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
                return this.onTextChanged((ObservableField<String>) o, n2);
            }
            case 1: {
                return this.onEmailViewModelChanged((EmailInputViewModel) o, n2);
            }
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object viewModel) {
        boolean b = true;
        if (2 == n) {
            this.setViewModel((EmailInputViewModel) viewModel);
        } else {
            b = false;
        }
        return b;
    }

    public void setViewModel(@Nullable final EmailInputViewModel emailInputViewModel) {
        // Registers the new view model before storing it, so its whole-object changes reach
        // onEmailViewModelChanged.
        this.updateRegistration(1, emailInputViewModel);
        this.viewModel = emailInputViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
}
