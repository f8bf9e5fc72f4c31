/*
 * Keeps a code-entry row, an EditText plus a MaterialButton, in step with a LoginCodeViewModel.
 * Four observables feed mDirtyFlags through updateRegistration and onFieldChange: the text field,
 * the button text field, the view model and its enabled flag. executeBindings reads the bits once
 * and rereads only the values those bits cover, re-registering each observable it reads. It then
 * writes the button text, the click listener with clickability, the hint and watcher, and the edit
 * text. One ClickHandler is created on first need and reused, forwarding clicks to the view model
 * it was last bound to.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Space;

import com.karlgao.materialroundbutton.MaterialButton;

import io.yoyo.community.R;
import io.yoyo.community.view.binding.MaterialButtonBindingAdapters;
import io.yoyo.community.viewmodel.item.login.LoginCodeViewModel;

/**
 * Binds the code input row. The edit text takes its text, its hint (from getHint) and its
 * text callback from the view model. The button takes its text from getButtonText, and its click
 * handler and clickability from getEnabled.
 */
public class ItemLoginInputCodeBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the guide space is found by view id. It fills slot 3 of the mapped array.
        sViewsWithIds.put(R.id.guide, 3);
    }

    @NonNull
    public final MaterialButton button;
    private ClickHandler clickHandler;
    // Bit 1: text, bit 2: secondary text, bit 4: view model, bit 8: enabled, bit 16: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    public final EditText editText;
    @NonNull
    public final Space guideSpace;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private LoginCodeViewModel viewModel;

    public ItemLoginInputCodeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four registrations: 0 text, 1 button text, 2 view model, 3 enabled flag. onFieldChange
        // dispatches on these same ids.
        super(bindingComponent, root, 4);
        // Four views are mapped: index 0 is the root, 1 the edit text, 2 the button and 3 the
        // guide.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, ItemLoginInputCodeBinding.sIncludes, ItemLoginInputCodeBinding.sViewsWithIds);
        this.button = (MaterialButton) bindings[2];
        this.button.setTag((Object) null);
        this.editText = (EditText) bindings[1];
        this.editText.setTag((Object) null);
        this.guideSpace = (Space) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Overwrites the initial all-ones flags with the full-rebind bit 16 and schedules the
        // first pass.
        this.invalidateAll();
    }

    @NonNull
    public static ItemLoginInputCodeBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's marker string. Any other tag, null
        // included, throws.
        if ("layout/item_login_input_code_0".equals(view.getTag())) {
            return new ItemLoginInputCodeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private boolean onCodeViewModelChanged(final LoginCodeViewModel loginCodeViewModel, final int n) {
        // Each of these four handlers reacts only to property id 0 by setting its own bit. Any
        // other id returns false.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onEnabledChanged(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onSecondaryTextChanged(final ObservableField<String> observableField, final int n) {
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
        // These defaults, false and null, are applied only when bit 4, 8 or 16 is set. Those are
        // the same bits that let the enabled block below compute them.
        ClickHandler clickHandler = null;
        boolean enabledGet = false;
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LoginCodeViewModel viewModel = this.viewModel;
        ObservableField<String> text = null;
        String textString = null;
        String hint = null;
        TextViewBindingAdapter.OnTextChanged onTextChanged = null;
        String secondaryTextGet = null;
        // 0x1F covers every bit, so any pending change enters, and each inner mask then picks the
        // values it affects. Example: an enabled change alone gives 8. Then 8 & 0x15, 8 & 0x14 and
        // 8 & 0x16 are all 0, while 8 & 0x1C is 8, so only the click listener and clickability are
        // rebound.
        if ((0x1FL & dirtyFlags) != 0L) {
            // 0x15 is text 1 + view model 4 + full 16.
            if ((0x15L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    text = viewModel.getText();
                }
                // Moves slot 0 to the current text field, or unregisters it when there is no view
                // model.
                this.updateRegistration(0, text);
                if (text != null) {
                    textString = text.get();
                }
            }
            // 0x14 is view model 4 + full 16. Hint and callback have no observable of their own,
            // so only these two bits refresh them.
            if ((0x14L & dirtyFlags) != 0x0L && viewModel != null) {
                hint = viewModel.getHint();
                onTextChanged = viewModel.onTextChanged;
            }
            // 0x1C is view model 4 + enabled 8 + full 16.
            if ((0x1CL & dirtyFlags) != 0x0L) {
                ObservableBoolean accessor;
                if (viewModel != null) {
                    if (this.clickHandler == null) {
                        this.clickHandler = new ClickHandler();
                    }
                    // bind stores the view model in the shared handler and returns that same
                    // handler, so one listener object survives view model swaps.
                    clickHandler = this.clickHandler.bind(viewModel);
                    accessor = viewModel.getEnabled();
                } else {
                    clickHandler = null;
                    accessor = null;
                }
                // Slot 3 follows the current enabled flag. With no view model it is unregistered,
                // and enabledGet stays false.
                this.updateRegistration(3, accessor);
                if (accessor != null) {
                    enabledGet = accessor.get();
                }
            }
            // 0x16 = button text 2 + view model 4 + full 16.
            if ((0x16L & dirtyFlags) != 0x0L) {
                ObservableField<String> secondaryText;
                if (viewModel != null) {
                    secondaryText = viewModel.getButtonText();
                } else {
                    secondaryText = null;
                }
                // Slot 1 follows the current button text field. If the field is null, the button
                // text written below is null.
                this.updateRegistration(1, secondaryText);
                if (secondaryText != null) {
                    secondaryTextGet = secondaryText.get();
                }
            }
        }
        if ((0x16L & dirtyFlags) != 0x0L) {
            MaterialButtonBindingAdapters.bindText(this.button, secondaryTextGet);
        }
        if ((0x1CL & dirtyFlags) != 0x0L) {
            // Sets the click listener and the clickable state together, with clickability taken
            // from the enabled flag.
            ViewBindingAdapter.setOnClick(this.button, clickHandler, enabledGet);
        }
        if ((0x14L & dirtyFlags) != 0x0L) {
            this.editText.setHint(hint);
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged) null, onTextChanged,
                    (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
        }
        if ((0x15L & dirtyFlags) != 0x0L) {
            // This runs after setTextWatcher, so if the text changes here, the callback just
            // installed is the one that sees it.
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
            // Bit 16 alone passes every mask in executeBindings: 0x1F, 0x15, 0x14, 0x1C and 0x16.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // The case ids match the updateRegistration slots used in executeBindings and
        // setViewModel.
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onTextChanged((ObservableField<String>) o, n2);
            }
            case 1: {
                return this.onSecondaryTextChanged((ObservableField<String>) o, n2);
            }
            case 2: {
                return this.onCodeViewModelChanged((LoginCodeViewModel) o, n2);
            }
            case 3: {
                return this.onEnabledChanged((ObservableBoolean) o, n2);
            }
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object viewModel) {
        boolean b = true;
        if (2 == n) {
            this.setViewModel((LoginCodeViewModel) viewModel);
        } else {
            b = false;
        }
        return b;
    }

    public void setViewModel(@Nullable final LoginCodeViewModel loginCodeViewModel) {
        // Slot 2 watches the view model itself, and replacing it drops the old registration.
        this.updateRegistration(2, loginCodeViewModel);
        this.viewModel = loginCodeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Click listener shared across passes. bind returns null for a null view model, so no listener
     * is installed in that case.
     */
    public static class ClickHandler implements View.OnClickListener {
        private LoginCodeViewModel value;

        public ClickHandler bind(final LoginCodeViewModel value) {
            this.value = value;
            ClickHandler clickHandler;
            if (value == null) {
                clickHandler = null;
            } else {
                clickHandler = this;
            }
            return clickHandler;
        }

        @Override
        public void onClick(View view) {
            // Forwards to the view model set by the most recent bind.
            this.value.onClick(view);
        }
    }
}
