/*
 * Binds the share dialog's three text views to a ShareViewModel through click listeners. Those
 * listeners forward to onWechatClick, onMomentsClick and onQqClick. One observable slot watches
 * the view model. A new view model or any change to its properties sets bit 0x1. executeBindings
 * then re-points all three listeners at the current view model, or clears them when it is null.
 */
package io.yoyo.community.databinding;

import android.view.View;

import io.yoyo.community.R;

public class DialogShareBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views get indices after the three tagged text views (1–3): the divider line at 4 and
     * the title at 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }

    // views
    @android.support.annotation.NonNull
    public final android.view.View divider;
    private final android.support.constraint.ConstraintLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView qqText;
    @android.support.annotation.NonNull
    public final android.widget.TextView wechatText;
    @android.support.annotation.NonNull
    public final android.widget.TextView momentsText;
    @android.support.annotation.NonNull
    public final android.widget.TextView titleText;
    // variables
    private io.yoyo.community.viewmodel.share.ShareViewModel mViewModel;
    private io.yoyo.community.databinding.DialogShareBinding.WechatClickListener wechatClickListener;
    private io.yoyo.community.databinding.DialogShareBinding.MomentsClickListener momentsClickListener;
    private io.yoyo.community.databinding.DialogShareBinding.QqClickListener qqClickListener;

    public DialogShareBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // One observable slot (the view model) and six views in total.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.divider = (android.view.View) bindings[4];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qqText = (android.widget.TextView) bindings[3];
        this.qqText.setTag(null);
        this.wechatText = (android.widget.TextView) bindings[1];
        this.wechatText.setTag(null);
        this.momentsText = (android.widget.TextView) bindings[2];
        this.momentsText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static DialogShareBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogShareBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit and falls inside the 0x3 mask that executeBindings
            // checks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 (viewModel) is handled; any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 2: id of the viewModel variable
        if (2 == variableId) {
            setViewModel((io.yoyo.community.viewmodel.share.ShareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable io.yoyo.community.viewmodel.share.ShareViewModel ViewModel) {
        // Moves the slot-0 listener to the new view model so its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the viewModel property (id 2) as changed to this binding's own observers.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((io.yoyo.community.viewmodel.share.ShareViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object notification (fieldId 0) marks the view model dirty; other field ids
     * return false.
     */
    private boolean onChangeViewModel(io.yoyo.community.viewmodel.share.ShareViewModel ViewModel, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a change during this pass leaves bits for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.yoyo.community.viewmodel.share.ShareViewModel viewModel = mViewModel;
        io.yoyo.community.databinding.DialogShareBinding.WechatClickListener viewModelOnWechatClickAndroidViewViewAndroidViewViewOnWechatClickAndroidViewViewAndroidViewView = null;
        io.yoyo.community.databinding.DialogShareBinding.MomentsClickListener viewModelOnMomentsClickAndroidViewViewAndroidViewViewOnMomentsClickAndroidViewViewAndroidViewView = null;
        io.yoyo.community.databinding.DialogShareBinding.QqClickListener viewModelOnQqClickAndroidViewViewAndroidViewViewOnQqClickAndroidViewViewAndroidViewView = null;

        // All three listeners depend only on the view model, so they are rebuilt together whenever
        // 0x1 or the full-rebind bit is set.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel::onWechatClick
                viewModelOnWechatClickAndroidViewViewAndroidViewViewOnWechatClickAndroidViewViewAndroidViewView = (((wechatClickListener == null) ? (wechatClickListener = new io.yoyo.community.databinding.DialogShareBinding.WechatClickListener()) : wechatClickListener).setValue(viewModel));
                // read viewModel::onMomentsClick
                viewModelOnMomentsClickAndroidViewViewAndroidViewViewOnMomentsClickAndroidViewViewAndroidViewView = (((momentsClickListener == null) ? (momentsClickListener = new io.yoyo.community.databinding.DialogShareBinding.MomentsClickListener()) : momentsClickListener).setValue(viewModel));
                // read viewModel::onQqClick
                viewModelOnQqClickAndroidViewViewAndroidViewViewOnQqClickAndroidViewViewAndroidViewView = (((qqClickListener == null) ? (qqClickListener = new io.yoyo.community.databinding.DialogShareBinding.QqClickListener()) : qqClickListener).setValue(viewModel));
            }
        }
        // With no view model the three listeners stay null, which removes click handling from the
        // text views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.qqText.setOnClickListener(viewModelOnQqClickAndroidViewViewAndroidViewViewOnQqClickAndroidViewViewAndroidViewView);
            this.wechatText.setOnClickListener(viewModelOnWechatClickAndroidViewViewAndroidViewViewOnWechatClickAndroidViewViewAndroidViewView);
            this.momentsText.setOnClickListener(viewModelOnMomentsClickAndroidViewViewAndroidViewViewOnMomentsClickAndroidViewViewAndroidViewView);
        }
    }
    // Listener Stub Implementations
    public static class WechatClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that receives clicks from the wechat text view.
         */
        private io.yoyo.community.viewmodel.share.ShareViewModel value;
        /**
         * Returning null for a null value keeps a listener that would dereference null off the
         * view.
         */
        public WechatClickListener setValue(io.yoyo.community.viewmodel.share.ShareViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onWechatClick(arg0); 
        }
    }
    public static class QqClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that receives clicks from the qq text view.
         */
        private io.yoyo.community.viewmodel.share.ShareViewModel value;
        /**
         * Same rule as the other setValue methods: a null value yields no listener.
         */
        public QqClickListener setValue(io.yoyo.community.viewmodel.share.ShareViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onQqClick(arg0); 
        }
    }
    public static class MomentsClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that receives clicks from the moments text view.
         */
        private io.yoyo.community.viewmodel.share.ShareViewModel value;
        public MomentsClickListener setValue(io.yoyo.community.viewmodel.share.ShareViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model's moments handler.
            this.value.onMomentsClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
