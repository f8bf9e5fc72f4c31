/*
 * Connects one photo slot layout to an AnnounceImageViewModel and keeps it in step with two of the
 * model's observables: the image path and the delete button's visibility. Three observable slots
 * are watched: 0 is the path, 1 the visibility flag and 2 the model itself. A change in slot n
 * sets bit 1 << n in dirtyFlags. executeBindings reads the flags once, re-registers the current
 * observables and updates only the views whose bits are set, so flipping visibility does not
 * reload the image.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.post.AnnounceImageViewModel;

/**
 * Binding for item_announce_image: one photo slot of the publish form. The photo takes the first
 * action (pick), the delete button shows once a photo is selected and takes the second action.
 * Dirty bits: 0x1 path, 0x2 deleteVisible, 0x4 view model, 0x8 full refresh.
 */
public class ItemAnnounceImageBinding extends ViewDataBinding {

    /**
     * Both lookups are null because the layout has no included layouts and no views found by id
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView deleteButton;
    @Nullable
    private AnnounceImageViewModel viewModel;
    private ImageFirstClickListener firstClickListener;
    private ImageSecondClickListener secondClickListener;
    /**
     * Every bit is set until the constructor's invalidateAll reduces the flags to 0x8.
     */
    private long dirtyFlags = -1L;

    public ItemAnnounceImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: path, deleteVisible and the view model.
        super(bindingComponent, root, 3);
        // Index 0 is the root, 1 the photo and 2 the delete button; each tag is cleared after
        // lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.deleteButton = (ImageView) bindings[2];
        this.deleteButton.setTag(null);
        setRootTag(root);
        // Queues the first full pass so every view is set before a model arrives.
        invalidateAll();
    }

    @NonNull
    public static ItemAnnounceImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views inflated from any other layout and reports the tag that was found.
        if (!"layout/item_announce_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAnnounceImageBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches all three masks in executeBindings, so every view is refreshed.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (field id 0) from the three known slots count; anything
        // else returns false.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // Example: a change to the path field comes from slot 0 and sets bit 0x1; a
            // deleteVisible change comes from slot 1 and sets 0x2.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    public void setViewModel(@Nullable AnnounceImageViewModel viewModel) {
        // Slot 2 tracks the model itself; its path and flag are re-registered on the next pass.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        // Uses the same variable id 2 that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            setViewModel((AnnounceImageViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change during this pass schedules
        // another one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AnnounceImageViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelPath = null;
        ObservableBoolean viewModelDeleteVisible = null;
        String viewModelPathGet = null;
        boolean viewModelDeleteVisibleGet = false;
        ImageFirstClickListener viewModelOnFirstClick = null;
        ImageSecondClickListener viewModelOnSecondClick = null;

        // The observables and listeners are read on every pass, whatever bits are set; with a null
        // model they all stay null.
        if (viewModel != null) {
            viewModelPath = viewModel.getPath();
            viewModelDeleteVisible = viewModel.getDeleteVisible();
            viewModelOnFirstClick = ((this.firstClickListener == null) ? (this.firstClickListener = new ImageFirstClickListener()) : this.firstClickListener).setViewModel(viewModel);
            viewModelOnSecondClick = ((this.secondClickListener == null) ? (this.secondClickListener = new ImageSecondClickListener()) : this.secondClickListener).setViewModel(viewModel);
        }
        // Registering on every pass moves the watch to the current model's fields, and passing
        // null stops watching the old ones.
        updateRegistration(0, viewModelPath);
        updateRegistration(1, viewModelDeleteVisible);
        // Missing observables leave a null path and false, which hides the delete button.
        if (viewModelPath != null) {
            viewModelPathGet = viewModelPath.get();
        }
        if (viewModelDeleteVisible != null) {
            viewModelDeleteVisibleGet = viewModelDeleteVisible.get();
        }
        // 0xd covers path, model and full refresh. Example: a visibility change gives flags 0x2,
        // and 0x2 & 0xd = 0, so the image is not reloaded.
        if ((dirtyFlags & 0xdL) != 0) {
            // The fill color resource is converted to a drawable and passed to the image adapter
            // along with the path.
            ImageBindingAdapter.onBindImageUrl(this.imageView, viewModelPathGet, Converters.convertColorToDrawable(getColorFromResource(imageView, R.color.color_F6F5F3)), null, null);
        }
        // 0xe covers visibility, model and full refresh.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapter.onBindVisible(this.deleteButton, viewModelDeleteVisibleGet);
        }
        // 0xc covers only model and full refresh, because the path and flag never change which
        // listeners apply.
        if ((dirtyFlags & 0xcL) != 0) {
            this.imageView.setOnClickListener(viewModelOnFirstClick);
            this.deleteButton.setOnClickListener(viewModelOnSecondClick);
        }
    }

    /**
     * Sends a tap on the photo to the current model's onFirstClick.
     */
    public static class ImageFirstClickListener implements View.OnClickListener {
        private AnnounceImageViewModel viewModel;

        /**
         * A null model gives a null listener, which clears the click.
         */
        public ImageFirstClickListener setViewModel(AnnounceImageViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onFirstClick(view);
        }
    }

    /**
     * Sends a tap on the delete button to the current model's onSecondClick.
     */
    public static class ImageSecondClickListener implements View.OnClickListener {
        private AnnounceImageViewModel viewModel;

        public ImageSecondClickListener setViewModel(AnnounceImageViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onSecondClick(view);
        }
    }
}
