/*
 * Binds one favour row (avatar, nickname and college) to a SchoolFavourViewModel. Bit 0x1 marks a
 * view-model change and 0x2 a full refresh, and executeBindings clears both under the lock. Any
 * pending bit makes the pass re-read all four values from the model and apply them to the views.
 * Clicks on clickTarget reach the model's onClick through one reused FavourClickListener.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.home.SchoolFavourViewModel;

public class SchoolFavourItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    @Nullable
    private static final android.util.SparseIntArray sViewIds =
        null;
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.view.View clickTarget;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView collegeText;
    @NonNull
    public final android.widget.TextView nicknameText;
    @Nullable
    private SchoolFavourViewModel viewModel;

    public SchoolFavourItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, for the view model.
        super(bindingComponent, root, 1);
        // Five views in layout order: 0 root, 1 click target, 2 avatar, 3 nickname, 4 college.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewIds);
        this.clickTarget = (android.view.View) bindings[1];
        this.clickTarget.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.collegeText = (android.widget.TextView) bindings[4];
        this.collegeText.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[3];
        this.nicknameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x2, which the 0x3 mask accepts, so the next pass rebinds every view.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 2, cast to SchoolFavourViewModel. Other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 2 :
                setViewModel((SchoolFavourViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the slot-0 registration to the new model, marks bit 0x1 and requests a rebind. Null is
     * allowed and leaves every bound value null on the next pass.
     */
    public void setViewModel(@Nullable SchoolFavourViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registration. Other slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SchoolFavourViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1. Other field ids are left unhandled.
     */
    private boolean onChangeViewModel(SchoolFavourViewModel ViewModel, int fieldId) {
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
        // Takes and clears the bits atomically, so a change arriving mid-pass triggers another
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.yoyo.community.viewmodel.item.home.SchoolFavourViewModel viewModelInstance = viewModel;
        java.lang.String viewModelNickname = null;
        java.lang.String viewModelAvatar = null;
        java.lang.String viewModelCollege = null;
        io.yoyo.community.databinding.SchoolFavourItemBinding.FavourClickListener viewModelOnClickComGalvafenLibraryUiViewModelItemViewItemViewModelAndroidViewViewOnClickListenerComGalvafenLibraryUiViewModelItemViewItemViewModel = null;

        // Both bits lead to the same full refresh, since the row has a single variable.
        if ((dirtyFlags & 0x3L) != 0) {




                // With a null model, nickname, avatar, college and listener all stay null. The
                // views then get null text, the default avatar path and no click handler.
                if (viewModelInstance != null) {
                    // read viewModel.nickname
                    viewModelNickname = viewModelInstance.getNickname();
                    // read viewModel.avatar
                    viewModelAvatar = viewModelInstance.getAvatar();
                    // read viewModel::onClick
                    viewModelOnClickComGalvafenLibraryUiViewModelItemViewItemViewModelAndroidViewViewOnClickListenerComGalvafenLibraryUiViewModelItemViewItemViewModel = (((viewModelOnClickListener == null) ? (viewModelOnClickListener = new io.yoyo.community.databinding.SchoolFavourItemBinding.FavourClickListener()) : viewModelOnClickListener).setValue(viewModelInstance));
                    // read viewModel.college
                    viewModelCollege = viewModelInstance.getCollege();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The listener instance is reused across passes. Only its target model changes,
            // through setValue.
            this.clickTarget.setOnClickListener(viewModelOnClickComGalvafenLibraryUiViewModelItemViewItemViewModelAndroidViewViewOnClickListenerComGalvafenLibraryUiViewModelItemViewItemViewModel);
            // getAvatar() is the avatar source, and ic_default_avatar is the fallback drawable.
            io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter.onBindCircleImage(this.avatarImage, viewModelAvatar, getDrawableFromResource(avatarImage, R.drawable.ic_default_avatar));
            // collegeText shows getCollege() and nicknameText shows getNickname().
            android.databinding.adapters.TextViewBindingAdapter.setText(this.collegeText, viewModelCollege);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, viewModelNickname);
        }
    }
    // Listener Stub Implementations
    private FavourClickListener viewModelOnClickListener;
    /**
     * Holds the view model last set and forwards the clicked view to its onClick. setValue returns
     * null for a null model, so no listener is installed then.
     */
    public static class FavourClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.home.SchoolFavourViewModel value;
        public FavourClickListener setValue(io.yoyo.community.viewmodel.item.home.SchoolFavourViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /**
     * Builds the binding only when the view's tag matches item_school_favour. Otherwise it throws
     * a RuntimeException that includes the tag found.
     */
    @NonNull
    public static SchoolFavourItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_school_favour_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SchoolFavourItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
