/*
 * Connects an agreement list item to an AgreementViewModel: a root ConstraintLayout holding a text
 * view and a clickable text view. Setting the view model registers it for observation and sets a
 * dirty bit, a change reported by the view model sets the same bit, and invalidateAll sets a
 * second bit. A scheduled rebind then runs executeBindings. It reads and clears the bits under the
 * object lock and, when either bit is set, pushes the view model's text and a reused click
 * listener onto the views.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import io.yoyo.community.viewmodel.item.login.AgreementViewModel;

/**
 * Binds the agreement item: the text shows the view model's text and the button forwards clicks to
 * the view model.
 */
public class ItemUserAgreementBinding extends ViewDataBinding {
    /**
     * With no included layouts and no views looked up by id, mapBindings finds the three views
     * only through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = null;
    @NonNull
    public final TextView agreementButton;
    @NonNull
    public final TextView agreementText;
    private AgreementClickListener clickListener;
    /**
     * Bit 1 means the view model was replaced or reported a change, and bit 2 means a full
     * invalidation. Starting at all ones keeps the binding pending until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private AgreementViewModel viewModel;

    public ItemUserAgreementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slot 1 the text and slot 2 the button, so the count of 3 is the
        // highest slot plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdsMap);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags after mapping removes the binding markers, and setRootTag then marks
        // the root.
        this.rootLayout.setTag(null);
        this.agreementButton = (TextView) bindings[2];
        this.agreementButton.setTag(null);
        this.agreementText = (TextView) bindings[1];
        this.agreementText.setTag(null);
        setRootTag(root);
        // Sets the invalidation bit and schedules the first bind, so the views are filled even if
        // no view model is ever set.
        invalidateAll();
    }

    @NonNull
    public static ItemUserAgreementBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, ends in the exception below.
        if ("layout/item_user_agreement_0".equals(view.getTag())) {
            return new ItemUserAgreementBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private boolean onViewModelChanged(AgreementViewModel viewModel, int fieldId) {
        // Only field id 0 marks the binding dirty; changes reported with any other property id are
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public void setViewModel(@Nullable AgreementViewModel viewModel) {
        // Registers the view model as local field 0, which is why onFieldChange routes index 0 to
        // onViewModelChanged. Passing null drops the previous registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Variable id 2 is the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags2;
        String agreementViewModelText = null;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a change arriving while the views
            // are being updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AgreementViewModel viewModel2 = this.viewModel;
        AgreementClickListener agreementClickListener = null;
        // Mask 3 covers both bits. For example, after invalidateAll alone the flags are 2, and 2 &
        // 3 is nonzero, so the views are rebound.
        if ((dirtyFlags2 & 3) != 0) {
            if (viewModel2 != null) {
                agreementViewModelText = viewModel2.getText();
            }
            if (viewModel2 != null) {
                // One listener instance is kept and pointed at the current view model, so a rebind
                // does not allocate a new listener each time.
                if (this.clickListener == null) {
                    AgreementClickListener newClickListener = new AgreementClickListener();
                    this.clickListener = newClickListener;
                    agreementClickListener = newClickListener;
                } else {
                    agreementClickListener = this.clickListener;
                }
                agreementClickListener = agreementClickListener.setViewModel(viewModel2);
            }
        }
        if ((dirtyFlags2 & 3) != 0) {
            // A null listener here clears any earlier click handling on the button.
            this.agreementButton.setOnClickListener(agreementClickListener);
            // With no view model the text stays null and the text is cleared.
            TextViewBindingAdapter.setText(this.agreementText, agreementViewModelText);
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((AgreementViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 != variableId) {
            return false;
        }
        setViewModel((AgreementViewModel) variable);
        return true;
    }

    /**
     * Forwards clicks to the view model's onClick. setViewModel returns null for a null view
     * model, so in that case the button gets no listener at all.
     */
    public static class AgreementClickListener implements View.OnClickListener {
        private AgreementViewModel viewModel;

        public AgreementClickListener setViewModel(AgreementViewModel viewModel2) {
            this.viewModel = viewModel2;
            if (viewModel2 == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClick(arg0);
        }
    }
}
