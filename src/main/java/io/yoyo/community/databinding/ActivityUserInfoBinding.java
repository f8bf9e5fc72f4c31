/*
 * Binds the user-info screen's views to a UserInfoVModel. The back button and the edit text view
 * get click listeners that forward to the view model. The edit text view also shows one of two
 * strings, picked by the view model's editing ObservableBoolean. Setters and change callbacks only
 * set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under the lock and updates only the views they cover. Observable slot 0 watches the view model
 * and slot 1 watches its editing flag.
 */
package io.yoyo.community.databinding;

import android.view.View;

import io.yoyo.community.R;

public class ActivityUserInfoBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no bound expression get fixed indices after the three tagged views
     * (0–2): the header text at 3 and the info layout at 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_header, 3);
        sViewsWithIds.put(R.id.lly_info, 4);
    }

    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout infoLayout;
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Index 1 in the bindings array; executeBindings gives it the back-click listener.
     */
    @android.support.annotation.NonNull
    private final android.widget.ImageButton mboundView1;
    /**
     * Index 2 in the bindings array; executeBindings gives it the edit-click listener and the
     * edit/complete text.
     */
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;
    @android.support.annotation.NonNull
    public final android.widget.TextView headerText;
    // variables
    private io.yoyo.community.viewmodel.manage.UserInfoVModel mViewModel;
    /**
     * Listener objects are created on the first bind and reused after that; each rebind only
     * re-points them at the current view model.
     */
    private io.yoyo.community.databinding.ActivityUserInfoBinding.BackClickListener backClickListener;
    private io.yoyo.community.databinding.ActivityUserInfoBinding.EditClickListener editClickListener;

    /**
     * The super call reserves two observable slots (view model and editing flag), and mapBindings
     * walks the tree for five views. Clearing the tags on bound views removes the layout tag
     * markers. invalidateAll at the end schedules the first full bind.
     */
    public ActivityUserInfoBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.infoLayout = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.headerText = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static ActivityUserInfoBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, so binding any other inflated view fails fast
        // with an exception.
        if (!"layout/activity_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserInfoBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 stands for "rebind everything": every check in executeBindings masks with 0x5 or
            // 0x7, and both include this bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * There are no included bindings, so pending work is exactly a non-zero flag word.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 (viewModel) is accepted; other ids return false so the caller knows they
     * were not set.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 2: id of the viewModel variable
        if (2 == variableId) {
            setViewModel((io.yoyo.community.viewmodel.manage.UserInfoVModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable io.yoyo.community.viewmodel.manage.UserInfoVModel ViewModel) {
        // Moves the slot-0 property listener from the old view model to the new one before storing
        // it, so later property changes come back through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property (id 2) changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((io.yoyo.community.viewmodel.manage.UserInfoVModel) object, fieldId);
            case 1:
                return onChangeEditing((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the view model dirty; a notification for one specific property id
     * returns false and changes nothing.
     */
    private boolean onChangeViewModel(io.yoyo.community.viewmodel.manage.UserInfoVModel ViewModel, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A change to the editing value sets only 0x2, which redoes the text but leaves the click
     * listeners alone.
     */
    private boolean onChangeEditing(android.databinding.ObservableBoolean Editing, int fieldId) {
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
        // The flags are copied and reset inside the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEditingViewEditAndroidStringEditViewMboundView2AndroidStringEdit = null;
        android.databinding.ObservableBoolean viewModelEditing = null;
        io.yoyo.community.viewmodel.manage.UserInfoVModel viewModel = mViewModel;
        boolean viewModelEditingGet = false;
        io.yoyo.community.databinding.ActivityUserInfoBinding.EditClickListener viewModelOnEditClickAndroidViewViewAndroidViewViewOnEditClickAndroidViewViewAndroidViewView = null;
        io.yoyo.community.databinding.ActivityUserInfoBinding.BackClickListener viewModelOnBackClickAndroidViewViewAndroidViewViewOnBackClickAndroidViewViewAndroidViewView = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Listeners depend only on the view model. Example: toggling editing gives dirtyFlags
            // 0x2; 0x2 & 0x5 is 0, so the listeners are skipped, while 0x2 & 0x7 is non-zero, so
            // the text is redone.
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onBackClick
                    viewModelOnBackClickAndroidViewViewAndroidViewViewOnBackClickAndroidViewViewAndroidViewView = (((backClickListener == null) ? (backClickListener = new io.yoyo.community.databinding.ActivityUserInfoBinding.BackClickListener()) : backClickListener).setValue(viewModel));
                    // read viewModel::onEditClick
                    viewModelOnEditClickAndroidViewViewAndroidViewViewOnEditClickAndroidViewViewAndroidViewView = (((editClickListener == null) ? (editClickListener = new io.yoyo.community.databinding.ActivityUserInfoBinding.EditClickListener()) : editClickListener).setValue(viewModel));
                }
            }

            if (viewModel != null) {
                // read viewModel.editing
                viewModelEditing = viewModel.getEditMode();
            }
            // Re-pointing slot 1 on every pass makes the binding follow the ObservableBoolean the
            // current view model returns; with no view model the slot gets null.
            updateRegistration(1, viewModelEditing);

            // With no view model or no editing field, the value stays false, so the text falls
            // back to the edit string.
            if (viewModelEditing != null) {
                // read viewModel.editing.get()
                viewModelEditingGet = viewModelEditing.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEditingGet) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read viewModel.editing.get() ? R.string.complete : R.string.edit
            viewModelEditingViewEditAndroidStringEditViewMboundView2AndroidStringEdit = ((viewModelEditingGet) ? (mboundView2.getResources().getString(R.string.complete)) : (mboundView2.getResources().getString(R.string.edit)));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both listeners are null when there is no view model, which removes click handling
            // from the two views.
            this.mboundView1.setOnClickListener(viewModelOnBackClickAndroidViewViewAndroidViewViewOnBackClickAndroidViewViewAndroidViewView);
            this.mboundView2.setOnClickListener(viewModelOnEditClickAndroidViewViewAndroidViewViewOnEditClickAndroidViewViewAndroidViewView);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEditingViewEditAndroidStringEditViewMboundView2AndroidStringEdit);
        }
    }
    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to.
         */
        private io.yoyo.community.viewmodel.manage.UserInfoVModel value;
        /**
         * Returns null for a null value, so the view gets no listener at all instead of one whose
         * onClick would dereference null.
         */
        public BackClickListener setValue(io.yoyo.community.viewmodel.manage.UserInfoVModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to the view model's back handler.
            this.value.onBackClick(arg0); 
        }
    }
    public static class EditClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.manage.UserInfoVModel value;
        /**
         * Same contract as BackClickListener.setValue: null value, null listener.
         */
        public EditClickListener setValue(io.yoyo.community.viewmodel.manage.UserInfoVModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model's edit handler.
            this.value.onEditClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.editing
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.editing.get() is false
        flag 4 (0x10L): viewModel.editing.get() is true
    flag mapping end*/
}
