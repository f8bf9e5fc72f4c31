/*
 * Binds one banner row, a rounded ImageView inside a ConstraintLayout, to a SchoolBannerViewModel.
 * setViewModel and view-model change callbacks set bit 0x1, and invalidateAll sets 0x2.
 * executeBindings clears the bits under the lock and, when either bit is set, re-reads the image
 * URL and click listener and applies both to the image. One BannerClickListener is kept and
 * re-pointed at the current view model on each pass.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.home.SchoolBannerViewModel;

public class SchoolBannerItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    @Nullable
    private static final android.util.SparseIntArray sViewIds =
        null;
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @Nullable
    private SchoolBannerViewModel viewModel;

    public SchoolBannerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, which holds the view model itself.
        super(bindingComponent, root, 1);
        // Two views in layout order: index 0 is the root layout and index 1 is the banner image.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewIds);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x2, which the 0x3 mask in executeBindings accepts, so the
     * next pass refreshes both the listener and the image.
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
     * Accepts only variable id 2, cast to SchoolBannerViewModel. Other ids return false and change
     * nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 2 :
                setViewModel((SchoolBannerViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SchoolBannerViewModel viewModel) {
        // Moves the change listener to the new view model. With null, the next pass sets a null
        // click listener and a null image URL.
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
                return onChangeViewModel((SchoolBannerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1. Other field ids are reported as unhandled.
     */
    private boolean onChangeViewModel(SchoolBannerViewModel ViewModel, int fieldId) {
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
        // Takes and zeroes the bits in one locked step, so a change during the pass queues another
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.yoyo.community.viewmodel.item.home.SchoolBannerViewModel viewModelInstance = viewModel;
        java.lang.String viewModelImageUrl = null;
        io.yoyo.community.databinding.SchoolBannerItemBinding.BannerClickListener viewModelOnBannerClickComGalvafenLibraryUiViewModelItemViewItemViewModelAndroidViewViewOnClickListenerComGalvafenLibraryUiViewModelItemViewItemViewModel = null;

        // Both bits lead to the same full refresh, because the row has one variable.
        if ((dirtyFlags & 0x3L) != 0) {



                    // The listener object is created on first use and reused afterward. setValue
                    // points it at the current view model and returns it.
                    if (viewModelInstance != null) {
                        // read viewModel::onBannerClick
                        viewModelOnBannerClickComGalvafenLibraryUiViewModelItemViewItemViewModelAndroidViewViewOnClickListenerComGalvafenLibraryUiViewModelItemViewItemViewModel = (((viewModelOnBannerClickListener == null) ? (viewModelOnBannerClickListener = new io.yoyo.community.databinding.SchoolBannerItemBinding.BannerClickListener()) : viewModelOnBannerClickListener).setValue(viewModelInstance));
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModelInstance.getImageUrl();
                    }

            // Clicks on the image itself go to onBannerClick. A null listener clears any earlier
            // handler.
            this.imageView.setOnClickListener(viewModelOnBannerClickComGalvafenLibraryUiViewModelItemViewItemViewModelAndroidViewViewOnClickListenerComGalvafenLibraryUiViewModelItemViewItemViewModel);
            // getImageUrl() is passed as the image source, color_B7B7B7 as the placeholder and dp_5
            // as the corner radius.
            io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter.onBindRoundImage(this.imageView, viewModelImageUrl, Converters.convertColorToDrawable(getColorFromResource(imageView, R.color.color_B7B7B7)), imageView.getResources().getDimension(R.dimen.dp_5), (java.lang.Float)null, (io.galvafen.library.core.image.RoundedCornersTransformation.CornerType)null);
        }
    }
    // Listener Stub Implementations
    private BannerClickListener viewModelOnBannerClickListener;
    /**
     * Holds the view model last set and forwards the clicked view to its onBannerClick.
     */
    public static class BannerClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.home.SchoolBannerViewModel value;
        public BannerClickListener setValue(io.yoyo.community.viewmodel.item.home.SchoolBannerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBannerClick(arg0); 
        }
    }
    /**
     * Builds the binding only when the view carries the item_school_banner tag. Otherwise it
     * throws a RuntimeException that includes the tag found.
     */
    @NonNull
    public static SchoolBannerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_school_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SchoolBannerItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
