/*
 * Binds one fan row to a SchoolFansViewModel: avatar, VIP badge, nickname with a gender icon, and
 * college/major text. Setting the view model, or a view-model change with field id 0, sets bit
 * 0x1, and invalidateAll sets 0x2. executeBindings clears both under the lock, reads every value
 * from the current model and pushes them to all the views. Clicks on clickTarget reach the model's
 * onClick through one reused FansClickListener.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.home.SchoolFansViewModel;

public class SchoolFansItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    @Nullable
    private static final android.util.SparseIntArray sViewIds =
        null;
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View clickTarget;
    @NonNull
    private final android.widget.ImageView vipImage;
    @NonNull
    public final android.widget.TextView collegeAndMajorText;
    @NonNull
    public final android.widget.TextView nicknameText;
    @Nullable
    private SchoolFansViewModel viewModel;

    public SchoolFansItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, for the view model.
        super(bindingComponent, root, 1);
        // Six views in layout order: 0 root, 1 click target, 2 avatar, 3 VIP badge, 4 nickname, 5
        // college/major.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewIds);
        this.avatarImage = (android.widget.ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickTarget = (android.view.View) bindings[1];
        this.clickTarget.setTag(null);
        this.vipImage = (android.widget.ImageView) bindings[3];
        this.vipImage.setTag(null);
        this.collegeAndMajorText = (android.widget.TextView) bindings[5];
        this.collegeAndMajorText.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[4];
        this.nicknameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x2, which the 0x3 mask accepts, so the next pass rebinds all views.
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
     * Accepts only variable id 2, cast to SchoolFansViewModel. Other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 2 :
                setViewModel((SchoolFansViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Re-points the slot-0 registration at the new model, so later changes from that model mark
     * this binding dirty. Null is allowed.
     */
    public void setViewModel(@Nullable SchoolFansViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registration. Any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SchoolFansViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1. Other field ids return false.
     */
    private boolean onChangeViewModel(SchoolFansViewModel ViewModel, int fieldId) {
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
        // Copies and zeroes the bits in one locked step, so a change during the pass schedules
        // another.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.yoyo.community.viewmodel.item.home.SchoolFansViewModel viewModelInstance = viewModel;
        // genderIcon is a nullable Integer that is unboxed below. A model that returns null for it
        // yields 0 rather than a NullPointerException.
        java.lang.Integer viewModelGenderIcon = null;
        boolean viewModelIsVerified = false;
        int viewModelGenderIconInt0 = 0;
        java.lang.String viewModelNickname = null;
        java.lang.String viewModelAvatar = null;
        java.lang.String viewModelCollegeAndMajor = null;
        io.yoyo.community.databinding.SchoolFansItemBinding.FansClickListener viewModelOnClickComGalvafenLibraryUiViewModelItemViewItemViewModelAndroidViewViewOnClickListenerComGalvafenLibraryUiViewModelItemViewItemViewModel = null;

        // Either bit triggers a full re-read. With no per-field tracking, any change refreshes all
        // five bound views.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model, genderIcon stays null and safeUnbox turns it into 0, so
                // nicknameText receives 0 as its right-drawable id. isVerified stays false.
                if (viewModelInstance != null) {
                    // read viewModel.genderIcon
                    viewModelGenderIcon = viewModelInstance.getGenderIcon();
                    // read viewModel.isVerified
                    viewModelIsVerified = viewModelInstance.isVerified();
                    // read viewModel::onClick
                    viewModelOnClickComGalvafenLibraryUiViewModelItemViewItemViewModelAndroidViewViewOnClickListenerComGalvafenLibraryUiViewModelItemViewItemViewModel = (((viewModelOnClickListener == null) ? (viewModelOnClickListener = new io.yoyo.community.databinding.SchoolFansItemBinding.FansClickListener()) : viewModelOnClickListener).setValue(viewModelInstance));
                    // read viewModel.nickname
                    viewModelNickname = viewModelInstance.getNickname();
                    // read viewModel.avatar
                    viewModelAvatar = viewModelInstance.getAvatar();
                    // read viewModel.collegeAndMajor
                    viewModelCollegeAndMajor = viewModelInstance.getCollegeAndMajor();
                }


                // read DynamicUtil.safeUnbox(viewModel.genderIcon)
                viewModelGenderIconInt0 = DynamicUtil.safeUnbox(viewModelGenderIcon);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // getAvatar() is the avatar source, and ic_default_avatar is the fallback drawable.
            io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter.onBindCircleImage(this.avatarImage, viewModelAvatar, getDrawableFromResource(avatarImage, R.drawable.ic_default_avatar));
            // A null model gives a null listener, which removes the click handler.
            this.clickTarget.setOnClickListener(viewModelOnClickComGalvafenLibraryUiViewModelItemViewItemViewModelAndroidViewViewOnClickListenerComGalvafenLibraryUiViewModelItemViewItemViewModel);
            // The VIP badge is shown only when isVerified() returned true.
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.vipImage, viewModelIsVerified);
            // collegeAndMajorText shows getCollegeAndMajor(), while getAvatar() feeds only the avatar above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.collegeAndMajorText, viewModelCollegeAndMajor);
            // nicknameText gets both a right-side drawable and the nickname text. The two calls set
            // different properties, so their order does not matter.
            io.galvafen.library.ui.bindingadapter.textview.TextBindingAdapter.onBindTextDrawableRight(this.nicknameText, viewModelGenderIconInt0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, viewModelNickname);
        }
    }
    // Listener Stub Implementations
    private FansClickListener viewModelOnClickListener;
    /**
     * Holds the view model last set and forwards the clicked view to its onClick. setValue returns
     * null for a null model, so no listener is installed in that case.
     */
    public static class FansClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.home.SchoolFansViewModel value;
        public FansClickListener setValue(io.yoyo.community.viewmodel.item.home.SchoolFansViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /**
     * Builds the binding only when the view's tag matches item_school_fans. Otherwise it throws a
     * RuntimeException that includes the tag found.
     */
    @NonNull
    public static SchoolFansItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_school_fans_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SchoolFansItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
