/*
 * Binds a trading-management screen whose header switches between a normal mode and an edit mode.
 * The view model supplies a title string field from getRemoveLabel, an edit-mode boolean from
 * getEditMode, a select-all checked-change listener and three click actions. Each source sets its
 * own dirty bit through setViewModel or onFieldChange. executeBindings takes and clears the bits,
 * and then tests them with three masks, so that each kind of change refreshes only the views that
 * depend on it. A change to the edit-mode flag updates the status text and the flag passed to
 * onBindVisible. A change to the title updates only the title text, and only a new view model or
 * invalidateAll reinstalls the listeners. The listener objects are kept on the binding and reused
 * from pass to pass.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.manage.MyTradingViewModel;

public class ActivityMyTradingBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The header text and content row take slots 6 and 7; the constructor reads the other
        // views from slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_header, 6);
        sViewsWithIds.put(R.id.lly_content, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final ImageButton imageButton;
    @NonNull
    public final LinearLayout llyContent;
    @NonNull
    private final View divider;
    @NonNull
    public final TextView tvHeader;
    @NonNull
    private final TextView statusText;
    // variables
    @Nullable
    private MyTradingViewModel mViewModel;
    // listeners
    private RemoveClickListener mViewModelOnRemoveClickAndroidViewViewOnClickListener;
    private CancelClickListener mViewModelOnCancelClickAndroidViewViewOnClickListener;
    private EditToggleClickListener mViewModelOnEditToggleAndroidViewViewOnClickListener;

    public ActivityMyTradingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: 0 for the title field, 1 for the view model and 2 for the
        // edit-mode boolean.
        super(bindingComponent, root, 3);
        // There are eight array entries, indices 0 to 7, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[4];
        this.checkBox.setTag(null);
        this.llyContent = (LinearLayout) bindings[7];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageButton = (ImageButton) bindings[1];
        this.imageButton.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.tvHeader = (TextView) bindings[6];
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityMyTradingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; any other view throws.
        if (!"layout/activity_my_trading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyTradingBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside all three masks, 0xb, 0xe and 0xa, so one pass refreshes every
                // view and listener.
                mDirtyFlags = 0x8L;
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
            setViewModel((MyTradingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MyTradingViewModel viewModel) {
        // Slot 1 watches the view model itself; slots 0 and 2 are set during executeBindings.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 is inside all three masks, because a new view model can change every value bound
            // here.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The slot numbers match the updateRegistration calls: 0 for the title field, 1 for
            // the view model and 2 for the edit-mode flag.
            case 0 :
                return onChangeTitleField((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((MyTradingViewModel) object, fieldId);
            case 2 :
                return onChangeCheckedField((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleField(ObservableField<String> titleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 appears only in the 0xb mask, so a title change rebinds the title
                    // text and nothing else.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(MyTradingViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks the view-model bit, the same bit that setViewModel sets.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedField(ObservableBoolean checkedField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 appears only in the 0xe mask, so an edit-mode change leaves the
                    // title text and listeners untouched.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the clear happen under one lock, so changes arriving during binding
            // stay pending for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String stringTitleGetField = null;
        android.databinding.ObservableBoolean checkedField = null;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelSelectAllListenerAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        android.view.View.OnClickListener viewModelOnCancelClickAndroidViewViewOnClickListener = null;
        // The locals start as null or false, which is what the views receive when the view model
        // or a field is missing.
        boolean checkedFieldGet = false;
        java.lang.String statusTextResourcesGetStringCheckedFieldGet2ManagementCommaStatusTextResourcesGetStringCheckedFieldGet1Complete = null;
        android.view.View.OnClickListener viewModelOnEditToggleAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> titleField = null;
        android.view.View.OnClickListener viewModelOnRemoveClickAndroidViewViewOnClickListener = null;
        MyTradingViewModel viewModel = mViewModel;
        // This holds when any of the four source bits is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x1 | 0x2 | 0x8: a title change, a new view model or a full invalidation. For
            // example, a title-only change gives flags 0x1, and 0x1 & 0xb is nonzero.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleField
                        titleField = viewModel.getRemoveLabel();
                    }
                    // Re-points slot 0 at the current title field, so later title changes are
                    // reported; with no view model the field is null.
                    updateRegistration(0, titleField);


                    if (titleField != null) {
                        // read viewModel.titleField.get()
                        stringTitleGetField = titleField.get();
                    }
            }
            // 0xe is 0x2 | 0x4 | 0x8. For example, an edit-mode change gives 0x4, and 0x4 & 0xe is
            // 0x4, so only this branch and the first view block below run.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkedField
                        checkedField = viewModel.getEditMode();
                    }
                    // Re-points slot 2 at the current edit-mode field, so toggling it is reported
                    // through onChangeCheckedField.
                    updateRegistration(2, checkedField);


                    if (checkedField != null) {
                        // read viewModel.checkedField.get()
                        checkedFieldGet = checkedField.get();
                    }
                // Records in the local copy alone which string was chosen, 0x20 for true and 0x10
                // for false; these bits are not tested again and mDirtyFlags is left unchanged.
                if((dirtyFlags & 0xeL) != 0) {
                    if(checkedFieldGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // A true flag gives R.string.complete. A false flag, including a missing view
                // model or field, gives R.string.management.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (checkedFieldGet) {
                            statusTextResourcesGetStringCheckedFieldGet2ManagementCommaStatusTextResourcesGetStringCheckedFieldGet1Complete = statusText.getResources().getString(R.string.complete);
                    } else {
                            statusTextResourcesGetStringCheckedFieldGet2ManagementCommaStatusTextResourcesGetStringCheckedFieldGet1Complete = statusText.getResources().getString(R.string.management);
                    }
                }
            }
            // 0xa is 0x2 | 0x8, so the listeners are refreshed only for a new view model or a full
            // invalidation, never on field changes alone.
            if ((dirtyFlags & 0xaL) != 0) {

                    // selectAllListener is read directly from the field, while the three click
                    // listeners are created once and then only re-pointed at this view model.
                    if (viewModel != null) {
                        // read viewModel.selectAllListener
                        viewModelSelectAllListenerAndroidWidgetCompoundButtonOnCheckedChangeListener = viewModel.selectAllListener;
                        // read viewModel::onCancelClick
                        viewModelOnCancelClickAndroidViewViewOnClickListener = (((mViewModelOnCancelClickAndroidViewViewOnClickListener == null) ? (mViewModelOnCancelClickAndroidViewViewOnClickListener = new CancelClickListener()) : mViewModelOnCancelClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onEditToggle
                        viewModelOnEditToggleAndroidViewViewOnClickListener = (((mViewModelOnEditToggleAndroidViewViewOnClickListener == null) ? (mViewModelOnEditToggleAndroidViewViewOnClickListener = new EditToggleClickListener()) : mViewModelOnEditToggleAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onRemoveClick
                        viewModelOnRemoveClickAndroidViewViewOnClickListener = (((mViewModelOnRemoveClickAndroidViewViewOnClickListener == null) ? (mViewModelOnRemoveClickAndroidViewViewOnClickListener = new RemoveClickListener()) : mViewModelOnRemoveClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The same edit-mode value goes to the checkbox, divider and title, so all three are
            // driven by a single flag.
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.checkBox, checkedFieldGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextResourcesGetStringCheckedFieldGet2ManagementCommaStatusTextResourcesGetStringCheckedFieldGet1Complete);
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.divider, checkedFieldGet);
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.titleText, checkedFieldGet);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Installs the view model's select-all listener on the checkbox with no inverse
            // listener, so checking it does not write back into any field.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, viewModelSelectAllListenerAndroidWidgetCompoundButtonOnCheckedChangeListener, (android.databinding.InverseBindingListener)null);
            // Clicks are routed to onCancelClick for the image button, onEditToggle for the status
            // text and onRemoveClick for the title; a null view model leaves all three cleared.
            this.imageButton.setOnClickListener(viewModelOnCancelClickAndroidViewViewOnClickListener);
            this.statusText.setOnClickListener(viewModelOnEditToggleAndroidViewViewOnClickListener);
            this.titleText.setOnClickListener(viewModelOnRemoveClickAndroidViewViewOnClickListener);
        }
        // The title view gets its text from this 0xb branch, its click handler from the 0xa branch
        // and its edit-mode flag from the 0xe branch, so each depends on a different mask.
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringTitleGetField);
        }
    }
    // callback impls
    public static class EditToggleClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that receives status-text clicks, replaced on each pass.
         */
        private MyTradingViewModel value;
        /**
         * Returns null for a null view model, so the status text gets no handler instead of one
         * that would dereference null.
         */
        public EditToggleClickListener setValue(MyTradingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onEditToggle.
            this.value.onEditToggle(arg0); 
        }
    }
    public static class CancelClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that receives image-button clicks.
         */
        private MyTradingViewModel value;
        public CancelClickListener setValue(MyTradingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onCancelClick.
            this.value.onCancelClick(arg0); 
        }
    }
    public static class RemoveClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that receives title clicks; as with the other listeners, a null value
         * yields no installed handler.
         */
        private MyTradingViewModel value;
        public RemoveClickListener setValue(MyTradingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onRemoveClick.
            this.value.onRemoveClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.checkedField
        flag 3 (0x8L): null
        flag 4 (0x10L): checkedFieldGet ? @string/complete : @string/management
        flag 5 (0x20L): checkedFieldGet ? @string/complete : @string/management
    flag mapping end*/
}
