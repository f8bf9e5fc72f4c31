/*
 * Binds a PhotoPreviewViewModel to the photo preview item by passing the model's URL to an image
 * loader for a PhotoView. Bit 0x1 marks a new or changed model and 0x2 a full rebind from
 * invalidateAll. Both bits lead to the same single load call in executeBindings.
 */
package io.yoyo.community.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import io.yoyo.community.R;

public class ItemPhotoPreviewBinding extends android.databinding.ViewDataBinding    {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id; both slots come from binding tags.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final com.github.chrisbanes.photoview.PhotoView photoView;
    // variables
    @Nullable
    private io.yoyo.community.viewmodel.item.home.PhotoPreviewViewModel viewModel;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x2. It is read and written only
     * inside synchronized(this).
     */
    private long dirtyFlags = -1L;
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;


    public ItemPhotoPreviewBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // One observed local field: slot 0 is the view model.
        super(bindingComponent, root, 1);
        // Two slots: 0 is the root ConstraintLayout and 1 is the PhotoView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.photoView = (com.github.chrisbanes.photoview.PhotoView) bindings[1];
        this.photoView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static ItemPhotoPreviewBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root's tag equals this layout's marker string.
        if (!"layout/item_photo_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPhotoPreviewBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which passes the 0x3 mask in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only accepted variable. Any other id returns false.
        if (2 == variableId) {
            setViewModel((io.yoyo.community.viewmodel.item.home.PhotoPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.yoyo.community.viewmodel.item.home.PhotoPreviewViewModel Viewmodel) {
        // Moves observation of slot 0 to the new model. A null model just unregisters the slot.
        updateRegistration(0, Viewmodel);
        this.viewModel = Viewmodel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((io.yoyo.community.viewmodel.item.home.PhotoPreviewViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChange(io.yoyo.community.viewmodel.item.home.PhotoPreviewViewModel Viewmodel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the model dirty. Other ids set no bit and return false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so bits set during the load survive for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelUrl = null;
        io.yoyo.community.viewmodel.item.home.PhotoPreviewViewModel viewModel = this.viewModel;

        // Any bit triggers the URL read. With a null model the URL stays null and is still passed
        // to the loader.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getUrl()
                    viewModelUrl = viewModel.getUrl();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // Passes the URL and a color drawable built from R.color.color_666666 by
                // Converters.convertColorToDrawable. Both the Float and the GlideTargetListener
                // arguments are null.
                io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter.onBindImageUrl(this.photoView, viewModelUrl, android.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.photoView, R.color.color_666666)), (java.lang.Float) null, (io.galvafen.library.core.image.PhotoLoader.GlideTargetListener) null);
        }
    }
}
