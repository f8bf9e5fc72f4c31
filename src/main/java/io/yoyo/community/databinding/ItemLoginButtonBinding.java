/*
 * Styles and wires a MaterialButton from a LoginButtonViewModel. setViewModel registers the model
 * in observer slot 0 and sets bit 0x1, and invalidateAll sets 0x2. On either bit, executeBindings
 * reads the background colour, text colour, border width, border colour and text from the model.
 * It pushes them through MaterialButtonBindingAdapters, then sets a click listener that forwards
 * to the model's onClick. With no model, zeros and null are pushed instead.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.karlgao.materialroundbutton.MaterialButton;

import io.yoyo.community.view.binding.MaterialButtonBindingAdapters;
import io.yoyo.community.viewmodel.item.login.LoginButtonViewModel;

public class ItemLoginButtonBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final MaterialButton loginButton;
    @Nullable
    private LoginButtonViewModel viewModel;
    /**
     * Created on the first bind that has a model, then kept and re-pointed on later passes.
     */
    private ItemLoginButtonBinding.ClickHandler mClickHandler;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemLoginButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observer slot, used for the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.loginButton = (MaterialButton) bindings[1];
        this.loginButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemLoginButtonBinding bind(@NonNull View view,
                                              @Nullable DataBindingComponent component) {
        if (!"layout/item_login_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLoginButtonBinding(component, view);
    }

    /**
     * A model reporting field id 0 sets 0x1; other ids return false and change nothing.
     */
    private boolean onChangeViewModel(LoginButtonViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((LoginButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LoginButtonViewModel viewModel) {
        // Moves slot 0's observer to the new model, so its later field-0 changes arrive through
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ItemLoginButtonBinding.ClickHandler clickHandler = null;
        int viewModelBgColor = 0;
        int viewModelBorderWidth = 0;
        int viewModelBorderColor = 0;
        java.lang.String viewModelText = null;
        int viewModelTextColor = 0;
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so bits set during binding trigger
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginButtonViewModel viewModel = this.viewModel;

        // Example: with a null model every local keeps its default, so both colours are 0, the
        // width is 0, the text is null and clickHandler is null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelBgColor = viewModel.getBackgroundColor();
            viewModelTextColor = viewModel.getTextColor();
            viewModelBorderWidth = viewModel.getBorderWidth();
            viewModelBorderColor = viewModel.getBorderColor();
            viewModelText = viewModel.getText();
            // the handler instance is reused between rebinds
            if (this.mClickHandler == null) {
                this.mClickHandler = new ItemLoginButtonBinding.ClickHandler();
            }
            clickHandler = this.mClickHandler.setValue(viewModel);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five adapters and the listener run even with a null model, pushing those
            // defaults onto the button.
            MaterialButtonBindingAdapters.bindBorderColor(this.loginButton, viewModelBorderColor);
            // The border width is an int from the model and is widened to float for the adapter.
            MaterialButtonBindingAdapters.bindBorderWidth(this.loginButton, (float) viewModelBorderWidth);
            MaterialButtonBindingAdapters.bindButtonColor(this.loginButton, viewModelBgColor);
            MaterialButtonBindingAdapters.bindText(this.loginButton, viewModelText);
            MaterialButtonBindingAdapters.bindTextColor(this.loginButton, viewModelTextColor);
            // A null listener, given when there is no model, removes any earlier one.
            this.loginButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which the 0x3 mask covers, so every property is
            // pushed again.
            mDirtyFlags = 0x2L;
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
                return onChangeViewModel((LoginButtonViewModel) object, fieldId);
        }
        return false;
    }

    public static class ClickHandler implements android.view.View.OnClickListener {
        private LoginButtonViewModel viewModel;

        public ClickHandler setValue(LoginButtonViewModel viewModel) {
            this.viewModel = viewModel;
            // Null for a null model lets executeBindings clear the listener, so onClick runs only
            // while a model is set.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClick(arg0);
        }
    }
}
