/*
 * Binds a settings row (title, detail text, arrow image and a clickable action area) to a
 * SettingTextVModel. Three observers feed one set of dirty bits: the detail ObservableField (0x1),
 * the model (0x2) and its clickable ObservableBoolean (0x4), with 0x8 standing for invalidate-all.
 * executeBindings copies and clears the bits, re-reads only the values whose mask overlaps them,
 * and re-registers the two inner observables so they track whatever instances the model returns
 * now. Clicks pass through one reused listener object that forwards to the model's onItemClick.
 */
package io.yoyo.community.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class SettingTextBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every bound view here is found by its binding tag, so no id map is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View actionView;
    @NonNull
    private final android.widget.ImageView arrowImage;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.TextView titleText;
    // variables
    @Nullable
    private io.yoyo.community.viewmodel.item.personal.SettingTextVModel viewModel;
    // listeners
    private SettingTextBinding.SettingTextClickListener clickListener;

    public SettingTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed local fields: the detail field is 0, the model is 1 and clickable is 2.
        // These ids must match the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Five mapped views. Slot indexes do not follow field order: titleText is 2, detailText 3,
        // arrowImage 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionView = (android.view.View) bindings[1];
        this.actionView.setTag(null);
        this.arrowImage = (android.widget.ImageView) bindings[4];
        this.arrowImage.setTag(null);
        this.detailText = (android.widget.TextView) bindings[3];
        this.detailText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static SettingTextBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for item_setting_text is accepted; anything else throws before any
        // view is cast.
        if (!"layout/item_setting_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingTextBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings (0xb, 0xa, 0xe), so this single bit
                // refreshes all bound views on the next pass.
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
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((io.yoyo.community.viewmodel.item.personal.SettingTextVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.yoyo.community.viewmodel.item.personal.SettingTextVModel viewModel) {
        // The model is local field 1 here, not 0. Field 0 is the detail ObservableField, which is
        // registered later, inside executeBindings.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding object that variable 2 changed, apart from scheduling
        // the view rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id used at registration. Each handler sets only its own
        // bit, so executeBindings can skip the views a change cannot affect.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableDetailField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((io.yoyo.community.viewmodel.item.personal.SettingTextVModel) object, fieldId);
            case 2 :
                return onChangeViewModelObservableClickable((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableDetailField(android.databinding.ObservableField<java.lang.String> ViewModelObservableDetailField, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // ObservableField.set reports its change with field id 0, so each new detail value
            // lands here as bit 0x1.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(io.yoyo.community.viewmodel.item.personal.SettingTextVModel ViewModel, int fieldId) {
        // Only a full change of the model counts. A notification naming one property returns false
        // and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableClickable(android.databinding.ObservableBoolean ViewModelObservableClickable, int fieldId) {
        // ObservableBoolean.set also notifies with field id 0, so each new clickable value sets
        // bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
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
            mDirtyFlags = 0;
        }
        java.lang.String viewModelObservableDetailFieldGet = null;
        android.view.View.OnClickListener viewModelOnClickListenerAndroidViewViewOnClickListener = null;
        java.lang.String viewModelTitle = null;
        io.yoyo.community.viewmodel.item.personal.SettingTextVModel viewModel = this.viewModel;
        boolean viewModelImageVisible = false;
        boolean viewModelObservableClickableGet = false;
        android.databinding.ObservableBoolean viewModelObservableClickable = null;
        android.databinding.ObservableField<java.lang.String> viewModelObservableDetailField = null;

        // Example: a lone detail change leaves 0x1. 0x1 & 0xb is nonzero, while 0x1 & 0xa and 0x1
        // & 0xe are zero, so only the detail text is re-read and set.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xb covers the detail field, the model and invalidate-all, the three events that
                // can alter the detail string.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.detailField
                            viewModelObservableDetailField = viewModel.getContent();
                        }
                        // Re-registering with the field the model returns now drops the observer
                        // on any earlier instance. With a null model, observation of field 0
                        // simply ends.
                        updateRegistration(0, viewModelObservableDetailField);


                        if (viewModelObservableDetailField != null) {
                            // read viewModel.detailField.get()
                            viewModelObservableDetailFieldGet = viewModelObservableDetailField.get();
                        }
                }
                // 0xa leaves out both observable bits: title and arrow visibility come from plain
                // getters, so only a new model or invalidate-all can change them.
                if ((dirtyFlags & 0xaL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                            // read viewModel.imageVisible
                            viewModelImageVisible = viewModel.isImageVisible();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel::onClick
                            SettingTextBinding.SettingTextClickListener viewModelOnClickListenerAndroidViewViewOnClickListenerProxy = (clickListener == null) ? (clickListener = new SettingTextBinding.SettingTextClickListener()) : clickListener;
viewModelOnClickListenerAndroidViewViewOnClickListener = viewModelOnClickListenerAndroidViewViewOnClickListenerProxy.setValue(viewModel);
                            // read viewModel.clickable
                            viewModelObservableClickable = viewModel.getClickable();
                        }
                        // Same re-registration rule as for field 0, now for the clickable
                        // observable under local id 2.
                        updateRegistration(2, viewModelObservableClickable);


                        if (viewModelObservableClickable != null) {
                            // read viewModel.clickable.get()
                            viewModelObservableClickableGet = viewModelObservableClickable.get();
                        }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The platform adapter sets the listener first and the clickable state second. A false
            // clickable therefore leaves actionView unclickable even with a listener attached, and
            // a null model clears both.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.actionView, viewModelOnClickListenerAndroidViewViewOnClickListener, viewModelObservableClickableGet);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Arrow visibility and the title share mask 0xa, so they always update together.
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.arrowImage, viewModelImageVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null model or null detail field yields null here, which clears the detail text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelObservableDetailFieldGet);
        }
    }
    // Listeners
    public static class SettingTextClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.personal.SettingTextVModel value;
        /**
         * Returns this only for a non-null model, so the result can go straight to setOnClick. A
         * null model gives null, which means no handler.
         */
        public SettingTextClickListener setValue(io.yoyo.community.viewmodel.item.personal.SettingTextVModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Whenever this object is installed as the handler, its last value was non-null,
            // because setValue hands back null otherwise.
            this.value.onItemClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.detailField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.clickable
        flag 3 (0x8L): null
    flag mapping end*/
}
