/*
 * Binds the photo-picking dialog's three buttons to a TakePhotoDialog passed in as the viewModel
 * variable. The camera, album and cancel buttons get listeners that forward clicks to
 * onCameraClick, onAlbumClick and onCancelClick. No observable slot is used. Only setViewModel and
 * invalidateAll set dirty bits, and executeBindings reapplies all three listeners when either bit
 * is present.
 */
package io.yoyo.community.databinding;

import android.view.View;

import io.yoyo.community.R;

public class DialogTakePhotoBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two containers carry ids but no bound expressions, so they get indices 4 and 5 after the
     * three buttons.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cly_photo, 4);
        sViewsWithIds.put(R.id.cly_cancel, 5);
    }

    // views
    @android.support.annotation.NonNull
    public final android.widget.Button takePhotoButton;
    @android.support.annotation.NonNull
    public final android.widget.Button albumButton;
    @android.support.annotation.NonNull
    public final android.widget.Button cancelButton;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout cancelLayout;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout photoLayout;
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    private io.yoyo.community.view.dialog.TakePhotoDialog mViewModel;
    private io.yoyo.community.databinding.DialogTakePhotoBinding.CameraClickListener cameraClickListener;
    private io.yoyo.community.databinding.DialogTakePhotoBinding.CancelClickListener cancelClickListener;
    private io.yoyo.community.databinding.DialogTakePhotoBinding.AlbumClickListener albumClickListener;

    public DialogTakePhotoBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero observable slots: nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        // Six views are mapped: the root, three buttons and two containers.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.takePhotoButton = (android.widget.Button) bindings[3];
        this.takePhotoButton.setTag(null);
        this.albumButton = (android.widget.Button) bindings[2];
        this.albumButton.setTag(null);
        this.cancelButton = (android.widget.Button) bindings[1];
        this.cancelButton.setTag(null);
        this.cancelLayout = (android.support.constraint.ConstraintLayout) bindings[5];
        this.photoLayout = (android.support.constraint.ConstraintLayout) bindings[4];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static DialogTakePhotoBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root view without this layout's tag.
        if (!"layout/dialog_take_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogTakePhotoBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit and sits inside the 0x3 mask used in executeBindings.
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
     * Only variable id 2 (viewModel) is handled; other ids return false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 2: id of the viewModel variable
        if (2 == variableId) {
            setViewModel((io.yoyo.community.view.dialog.TakePhotoDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable io.yoyo.community.view.dialog.TakePhotoDialog ViewModel) {
        // There is no updateRegistration call: the TakePhotoDialog is stored but not observed, so
        // later changes inside it never trigger a rebind.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no change notification can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock so a concurrent setViewModel is picked up by
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.yoyo.community.view.dialog.TakePhotoDialog viewModel = mViewModel;
        io.yoyo.community.databinding.DialogTakePhotoBinding.CancelClickListener viewModelOnCancelClickAndroidViewViewAndroidViewViewOnCancelClickAndroidViewViewAndroidViewView = null;
        io.yoyo.community.databinding.DialogTakePhotoBinding.AlbumClickListener viewModelOnAlbumClickAndroidViewViewAndroidViewViewOnAlbumClickAndroidViewViewAndroidViewView = null;
        io.yoyo.community.databinding.DialogTakePhotoBinding.CameraClickListener viewModelOnCameraClickAndroidViewViewAndroidViewViewOnCameraClickAndroidViewViewAndroidViewView = null;

        // All three listeners are rebuilt from the current object when either bit is set; with a
        // null object they stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel::onCameraClick
                viewModelOnCameraClickAndroidViewViewAndroidViewViewOnCameraClickAndroidViewViewAndroidViewView = (((cameraClickListener == null) ? (cameraClickListener = new io.yoyo.community.databinding.DialogTakePhotoBinding.CameraClickListener()) : cameraClickListener).setValue(viewModel));
                // read viewModel::onCancelClick
                viewModelOnCancelClickAndroidViewViewAndroidViewViewOnCancelClickAndroidViewViewAndroidViewView = (((cancelClickListener == null) ? (cancelClickListener = new io.yoyo.community.databinding.DialogTakePhotoBinding.CancelClickListener()) : cancelClickListener).setValue(viewModel));
                // read viewModel::onAlbumClick
                viewModelOnAlbumClickAndroidViewViewAndroidViewViewOnAlbumClickAndroidViewViewAndroidViewView = (((albumClickListener == null) ? (albumClickListener = new io.yoyo.community.databinding.DialogTakePhotoBinding.AlbumClickListener()) : albumClickListener).setValue(viewModel));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Indices tie each button to its handler: the button at 3 opens the camera, 2 the
            // album, and 1 cancels.
            this.takePhotoButton.setOnClickListener(viewModelOnCameraClickAndroidViewViewAndroidViewViewOnCameraClickAndroidViewViewAndroidViewView);
            this.albumButton.setOnClickListener(viewModelOnAlbumClickAndroidViewViewAndroidViewViewOnAlbumClickAndroidViewViewAndroidViewView);
            this.cancelButton.setOnClickListener(viewModelOnCancelClickAndroidViewViewAndroidViewViewOnCancelClickAndroidViewViewAndroidViewView);
        }
    }
    // Listener Stub Implementations
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.view.dialog.TakePhotoDialog value;
        /**
         * A null value returns null, so the button is left without a listener instead of one that
         * would fail on click.
         */
        public CancelClickListener setValue(io.yoyo.community.view.dialog.TakePhotoDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the dialog's cancel handler.
            this.value.onCancelClick(arg0); 
        }
    }
    public static class AlbumClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.view.dialog.TakePhotoDialog value;
        /**
         * Same null rule as the other setValue methods.
         */
        public AlbumClickListener setValue(io.yoyo.community.view.dialog.TakePhotoDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAlbumClick(arg0); 
        }
    }
    public static class CameraClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.view.dialog.TakePhotoDialog value;
        /**
         * Same null rule as the other setValue methods.
         */
        public CameraClickListener setValue(io.yoyo.community.view.dialog.TakePhotoDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the dialog's camera handler.
            this.value.onCameraClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
