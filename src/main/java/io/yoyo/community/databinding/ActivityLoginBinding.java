/*
 * Binds a login screen where the only dynamic piece is a click handler on the text view, which
 * forwards to the view model's onForgetClick. Setting the view model through setViewModel or
 * setVariable, or a change reported by the view model, sets a dirty bit. executeBindings then
 * takes and clears the pending bits and installs the handler. A single LoginClickListener is kept
 * on the binding and reused, and only the view model it points at is replaced. The other mapped
 * views are exposed as public fields and are not touched by the binding.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.activity2.LoginViewModel;

public class ActivityLoginBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill array slots 2 to 5; the constructor reads the scroll view from slot 0 and
        // the text view from slot 1.
        sViewsWithIds.put(R.id.guide_top, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.lly_input, 4);
        sViewsWithIds.put(R.id.lly_button, 5);
    }
    // views
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final Guideline guideTop;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final LinearLayout llyButton;
    @NonNull
    public final LinearLayout llyInput;
    // variables
    @Nullable
    private LoginViewModel mViewModel;
    // listeners
    private LoginClickListener mAndroidViewViewOnClickListener;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one observable slot is needed: slot 0, which holds the view model.
        super(bindingComponent, root, 1);
        // There are six array entries, indices 0 to 5, matching the slots read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);
        this.guideTop = (Guideline) bindings[2];
        this.ivLogo = (ImageView) bindings[3];
        this.llyButton = (LinearLayout) bindings[5];
        this.llyInput = (LinearLayout) bindings[4];
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, including a null tag, throws instead of
        // being bound.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask that executeBindings tests, so this alone forces
                // the listener to be set again.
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
        if (2 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel viewModel) {
        // Watches the new view model in slot 0, so its change notices reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses 2, the id setVariable maps to this view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LoginViewModel viewModel, int fieldId) {
        // Only field id 0 sets the view-model bit; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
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
            // The bits are read and cleared together under the lock, so updates made during
            // binding remain pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnForgetClickAndroidViewViewOnClickListener = null;
        LoginViewModel viewModel = mViewModel;
        // A true result comes from either 0x1, a new or changed view model, or 0x2, after
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                // The listener object is created on first use and kept in a field; each later pass
                // only calls setValue with the current view model.
                if (viewModel != null) {
                    // read viewModel::onForgetClick
                    viewModelOnForgetClickAndroidViewViewOnClickListener = (((mAndroidViewViewOnClickListener == null) ? (mAndroidViewViewOnClickListener = new LoginClickListener()) : mAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model the argument is null, which leaves the text view without a click
            // handler.
            this.textView.setOnClickListener(viewModelOnForgetClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class LoginClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the view model that receives clicks; it is replaced on each binding pass.
         */
        private LoginViewModel value;
        /**
         * Returns null for a null view model, so the caller installs no handler rather than one
         * that would dereference null.
         */
        public LoginClickListener setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's onForgetClick.
            this.value.onForgetClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
