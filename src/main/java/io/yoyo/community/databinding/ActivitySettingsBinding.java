/*
 * Binds the settings screen's two clickable views to a SettingsViewModel: an image button forwards
 * clicks to onBackClick and a text view forwards them to onLogoutClick. setViewModel and
 * whole-object changes set bit 1, and invalidateAll sets bit 2. When either bit is set,
 * executeBindings clears the flags and rewires both views. The header text view and the info
 * layout are found by id and carry no bound values.
 */
package io.yoyo.community.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.manage.SettingsViewModel;

public class ActivitySettingsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout llyInfo;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageButton mboundView1;
    private io.yoyo.community.databinding.ActivitySettingsBinding.SettingsClickListenerA mCallback6ViewModelOnLogoutClickAndroidViewViewOnClickListener;
    private io.yoyo.community.databinding.ActivitySettingsBinding.SettingsClickListenerB mCallback7ViewModelOnBackClickAndroidViewViewOnClickListener;
    @Nullable
    private SettingsViewModel mViewModel;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final TextView tvHeader;
    // 0x1 view model, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public ActivitySettingsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // There is one observer slot, 0, for the view model. Five views are mapped, with indexes 3
        // and 4 coming from the id table in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llyInfo = (LinearLayout) bindings[4];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag((Object) null);
        // tvHeader and llyInfo have no bound values here, so their tags are not cleared.
        this.tvHeader = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, or none, throws
        // a RuntimeException.
        if (!"layout/activity_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivitySettingsBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2, the full-rebind bit, so the mask 3 test in executeBindings matches on
            // the next pass.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit remains, including right after the constructor's
            // invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 2 is accepted; other ids return false and change nothing.
            case 2:
                this.setViewModel((SettingsViewModel) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // Observes the new view model in slot 0, so its whole-object changes reach
        // onChangeViewModel and set bit 1 again.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((SettingsViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(SettingsViewModel ViewModel, int fieldId) {
        // Only field id 0, the whole-object change, sets bit 1. Any other property id returns
        // false, and no rebind follows.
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
        io.yoyo.community.databinding.ActivitySettingsBinding.SettingsClickListenerA vmOnLogoutClickAndroidViewViewOnClickListener = null;
        io.yoyo.community.databinding.ActivitySettingsBinding.SettingsClickListenerB vmOnBackClickAndroidViewViewOnClickListener = null;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means changes made during this pass
            // raise bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SettingsViewModel viewModel = this.mViewModel;
        // Mask 3 covers bits 1 and 2. With a null view model both locals stay null, so the two
        // views below lose their click listeners.
        if ((dirtyFlags & 3L) != 0L) {
            if (viewModel != null) {
                // Both listener objects are created once and reused, with setViewModel re-pointing
                // them at the current view model.
                if (this.mCallback6ViewModelOnLogoutClickAndroidViewViewOnClickListener == null) {
                    this.mCallback6ViewModelOnLogoutClickAndroidViewViewOnClickListener = new SettingsClickListenerA();
                }

                vmOnLogoutClickAndroidViewViewOnClickListener = this.mCallback6ViewModelOnLogoutClickAndroidViewViewOnClickListener.setViewModel(viewModel);
                if (this.mCallback7ViewModelOnBackClickAndroidViewViewOnClickListener == null) {
                    this.mCallback7ViewModelOnBackClickAndroidViewViewOnClickListener = new SettingsClickListenerB();
                }

                vmOnBackClickAndroidViewViewOnClickListener = this.mCallback7ViewModelOnBackClickAndroidViewViewOnClickListener.setViewModel(viewModel);
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The image button at bindings[1] gets the back listener, and the text view at
            // bindings[2] gets the logout listener.
            this.mboundView1.setOnClickListener(vmOnBackClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(vmOnLogoutClickAndroidViewViewOnClickListener);
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill bindings indexes 3 and 4, the header and info views assigned in the
        // constructor.
        sViewsWithIds.put(R.id.tv_header, 3);
        sViewsWithIds.put(R.id.lly_info, 4);
    }

    public static class SettingsClickListenerB implements View.OnClickListener {
        private SettingsViewModel value;

        public ActivitySettingsBinding.SettingsClickListenerB setViewModel(SettingsViewModel value) {
            this.value = value;
            // A null view model yields a null listener, so the view is left without one.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the image button's click to the view model's onBackClick.
            this.value.onBackClick(arg0);
        }
    }

    public static class SettingsClickListenerA implements View.OnClickListener {
        private SettingsViewModel value;

        public ActivitySettingsBinding.SettingsClickListenerA setViewModel(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the text view's click to the view model's onLogoutClick.
            this.value.onLogoutClick(arg0);
        }
    }
}
