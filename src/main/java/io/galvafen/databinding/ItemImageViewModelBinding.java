/*
 * Binds a single ImageView to an ImageViewModel, which is observed as one unit under local field
 * id 0. A change notification from the view model, a new model from setViewModel, or invalidateAll
 * sets a dirty bit. executeBindings then re-reads every property and reapplies background,
 * padding, image resource, size, visibility, margins, image URL and click listener in one pass, so
 * no property is refreshed on its own.
 */
package io.galvafen.databinding;

import android.view.View;

/**
 * 图片 ViewModel
 */
public class ItemImageViewModelBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @android.support.annotation.NonNull
    private final android.widget.ImageView imageView;

    // variables
    @android.support.annotation.Nullable
    private io.galvafen.ui.viewmodel.ImageViewModel viewModel;

    /**
     * Pending bits: 0x1 for the view model and 0x2 for invalidate all. The constructor's
     * invalidateAll call overwrites the -1 start value.
     */
    private long mDirtyFlags = -1L;
    public ItemImageViewModelBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // One local field id is observed: the view model, under id 0.
        super(bindingComponent, root, 1);
        // One bound view, the root ImageView itself, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.imageView = (android.widget.ImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static ItemImageViewModelBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other tag, including a missing one,
        // throws before construction.
        if (!"layout/item_image_view_model_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemImageViewModelBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 (0x2), which falls inside the 0x3 mask, so the next pass runs every
                // setter, using defaults if no model is set yet.
                mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // 2 is the id of the viewModel variable
            if (2 == variableId) {
                setViewModel((io.galvafen.ui.viewmodel.ImageViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable io.galvafen.ui.viewmodel.ImageViewModel viewModel) {
        // Registers the new model under field id 0, replacing the previous registration, so the
        // model's whole-object notifications reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is registered here. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((io.galvafen.ui.viewmodel.ImageViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModel(io.galvafen.ui.viewmodel.ImageViewModel ViewModel, int fieldId) {
        // Property-specific notifications (non-zero fieldId) are ignored. To trigger a rebind, the
        // model has to announce its changes as a whole.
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
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving mid-pass schedules
        // another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMaginBottom = 0;
        int viewModelImageRes = 0;
        int viewModelPlaceholderColor = 0;
        int viewModelPaddingBottom = 0;
        int viewModelMaginRight = 0;
        int viewModelMaginLeft = 0;
        android.view.View.OnClickListener viewModelClickListener = null;
        java.lang.String viewModelImageUrl = null;
        int viewModelPaddingTop = 0;
        io.galvafen.ui.viewmodel.ImageViewModel viewModel = this.viewModel;
        int viewModelPaddingLeft = 0;
        boolean viewModelClickEnabledGet = false;
        int viewModelBackgroundRes = 0;
        int viewModelImageHeight = 0;
        int viewModelMaginTop = 0;
        boolean viewModelVisbleGet = false;
        int viewModelPaddingRight = 0;
        int viewModelImageWidth = 0;

        // With a null view model every local keeps its default. Clearing the model therefore still
        // runs the setters below, with zero sizes, zero padding, a null URL and no listener.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelMaginBottom = viewModel.getMarginBottom();
            viewModelImageRes = viewModel.getImageRes();
            viewModelPlaceholderColor = viewModel.getPlaceholderColor();
            viewModelPaddingBottom = viewModel.getPaddingBottom();
            viewModelMaginRight = viewModel.getMarginRight();
            viewModelMaginLeft = viewModel.getMarginLeft();
            viewModelClickListener = viewModel.getOnClickListener();
            viewModelImageUrl = viewModel.getImageUrl();
            viewModelPaddingTop = viewModel.getPaddingTop();
            viewModelPaddingLeft = viewModel.getPaddingLeft();
            viewModelClickEnabledGet = viewModel.isClickEnabled();
            viewModelBackgroundRes = viewModel.getBackgroundRes();
            viewModelImageHeight = viewModel.getImageHeight();
            viewModelMaginTop = viewModel.getMarginTop();
            viewModelVisbleGet = viewModel.isVisible();
            viewModelPaddingRight = viewModel.getPaddingRight();
            viewModelImageWidth = viewModel.getImageWidth();
        }

        // Same 0x3 mask as the read step. Example: invalidateAll leaves 0x2, and 0x2 & 0x3 = 2,
        // which is non-zero, so all setters run.
        if ((dirtyFlags & 0x3L) != 0) {
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindBackgroundRes(this.imageView, viewModelBackgroundRes);
            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.imageView, viewModelPaddingBottom);
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.imageView, viewModelPaddingLeft);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.imageView, viewModelPaddingRight);
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.imageView, viewModelPaddingTop);
            io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter.onBindImageDrawableRes(this.imageView, viewModelImageRes);
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindViewHeight(this.imageView, viewModelImageHeight);
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindViewWidth(this.imageView, viewModelImageWidth);
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.imageView, viewModelVisbleGet);
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindMargin(this.imageView, viewModelMaginLeft, viewModelMaginTop, viewModelMaginRight, viewModelMaginBottom);
            // The placeholder color is converted to a drawable before being passed to
            // onBindImageUrl; the Float and target-listener arguments are passed as null.
            io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter.onBindImageUrl(this.imageView, viewModelImageUrl, android.databinding.adapters.Converters.convertColorToDrawable(viewModelPlaceholderColor), (java.lang.Float) null, (io.galvafen.library.core.image.PhotoLoader.GlideTargetListener) null);
            // Clickability comes from isClickEnabled, which is separate from the isVisible value
            // applied above.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.imageView, viewModelClickListener, viewModelClickEnabledGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
