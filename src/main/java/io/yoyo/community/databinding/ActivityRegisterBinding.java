/*
 * Binds the register screen's back button to a RegisterViewModel. setViewModel, or a whole-object
 * change on the view model, sets bit 1, and invalidateAll sets bit 2. When either bit is set,
 * executeBindings clears the flags and installs a listener that forwards clicks to onBackClick.
 * The guideline, logo and two linear layouts are exposed as fields found by id and carry no bound
 * values.
 */
package io.yoyo.community.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.activity2.RegisterViewModel;

public class ActivityRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Guideline guideTop;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final LinearLayout llyButton;
    @NonNull
    public final LinearLayout llyInput;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final ImageButton mboundView2;
    private io.yoyo.community.databinding.ActivityRegisterBinding.RegisterClickListener mCallback0ViewModelOnBackClickAndroidViewViewOnClickListener;
    @Nullable
    private RegisterViewModel mViewModel;
    // 0x1 view model, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public ActivityRegisterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Only observer slot 0, for the view model, is used. Six views are mapped: index 1 is the
        // back button, and indexes 2 to 5 come from the id table in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.guideTop = (Guideline) bindings[2];
        this.ivLogo = (ImageView) bindings[3];
        this.llyButton = (LinearLayout) bindings[5];
        this.llyInput = (LinearLayout) bindings[4];
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView2 = (ImageButton) bindings[1];
        // Only the root and the back button have their tags cleared; the id-only views at indexes
        // 2 to 5 are not touched here.
        this.mboundView2.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, or none, throws
        // a RuntimeException.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityRegisterBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit. Mask 3 in executeBindings contains it, so the next
            // pass rewires the back button.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set. The initial -1 is replaced by the constructor's
            // invalidateAll call.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 2 is the only one taken; other ids return false and change nothing.
            case 2:
                this.setViewModel((RegisterViewModel) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable RegisterViewModel ViewModel) {
        // Observes the new view model in slot 0, so its whole-object changes reach
        // onChangeViewModel and set bit 1 again.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies observers of this binding that variable 2 changed, before the rebind is
        // requested.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((RegisterViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(RegisterViewModel ViewModel, int fieldId) {
        // Only field id 0, the whole-object change, sets bit 1. Other property ids return false,
        // and no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        io.yoyo.community.databinding.ActivityRegisterBinding.RegisterClickListener vmOnBackClickAndroidViewViewOnClickListener = null;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means any change made during the pass
            // raises bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RegisterViewModel viewModel = this.mViewModel;
        // Mask 3 is bits 1 and 2, so either a new view model or a full rebind rewires the button.
        // A null view model leaves the local null, which clears the button's listener.
        if ((dirtyFlags & 3L) != 0L) {
            if (viewModel != null) {
                // The listener object is built once and then re-pointed at each new view model.
                if (this.mCallback0ViewModelOnBackClickAndroidViewViewOnClickListener == null) {
                    this.mCallback0ViewModelOnBackClickAndroidViewViewOnClickListener = new RegisterClickListener();
                }

                vmOnBackClickAndroidViewViewOnClickListener = this.mCallback0ViewModelOnBackClickAndroidViewViewOnClickListener.setViewModel(viewModel);
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.mboundView2.setOnClickListener(vmOnBackClickAndroidViewViewOnClickListener);
        }

    }

    static {
        // Indexes 2 to 5 of bindings are filled by looking up these ids, matching the field
        // assignments in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_top, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.lly_input, 4);
        sViewsWithIds.put(R.id.lly_button, 5);
    }

    public static class RegisterClickListener implements View.OnClickListener {
        private RegisterViewModel value;

        public ActivityRegisterBinding.RegisterClickListener setViewModel(RegisterViewModel value) {
            this.value = value;
            // A null view model yields a null listener, so the button is left without one.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the back button's click to the view model's onBackClick.
            this.value.onBackClick(arg0);
        }
    }
}
