/*
 * Binds the photo preview screen to a PhotoPreviewViewModel. The view model's page text goes into
 * a TextView, and its onCloseClick and onSaveClick handlers go onto the back and confirm buttons.
 * An included view pager layout is bound alongside. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits are set. Observers sit in three slots: 0 for the
 * included layout, 1 for the page text field and 2 for the view model, and onFieldChange routes
 * each slot to the bit it marks.
 */
package io.yoyo.community.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import io.galvafen.databinding.IncludeViewPagerBinding;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.activity.PhotoPreviewViewModel;

public class ActivityPhotoPreviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeViewPagerBinding includeResuseViewPager;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    private io.yoyo.community.databinding.ActivityPhotoPreviewBinding.PhotoPreviewClickListenerA mCallback4ViewModelOnSaveClickAndroidViewViewOnClickListener;
    private io.yoyo.community.databinding.ActivityPhotoPreviewBinding.PhotoPreviewClickListenerB mCallback5ViewModelOnCloseClickAndroidViewViewOnClickListener;
    @Nullable
    private PhotoPreviewViewModel mViewModel;
    // 0x1 included layout, 0x2 page text, 0x4 view model, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public ActivityPhotoPreviewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 reserves observer slots 0 to 2, which match the three cases handled in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Five views are collected by index, with the included pager binding at index 4. The
        // invalidateAll at the end marks everything dirty, so the first executeBindings fills
        // every view.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.includeResuseViewPager = (IncludeViewPagerBinding) bindings[4];
        this.setContainedBinding(this.includeResuseViewPager);
        this.backButton = (ImageButton) bindings[1];
        this.backButton.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.confirmButton = (TextView) bindings[2];
        this.confirmButton.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityPhotoPreviewBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker, or that has no tag, makes bind throw a
        // RuntimeException.
        if (!"layout/activity_photo_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityPhotoPreviewBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns bit 8 rather than ORing it in. Bit 8 is the full-rebind bit that both
            // masks in executeBindings contain, so the next pass refreshes every view. The
            // included binding is invalidated too, because its views are refreshed by its own
            // pass.
            this.mDirtyFlags = 8L;
        }

        this.includeResuseViewPager.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Work is still pending if this binding has any dirty bit or the included pager binding
        // has pending work of its own.
        return this.includeResuseViewPager.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 2 is accepted. Any other id leaves the binding unchanged and
            // returns false, so the caller can tell the variable was not taken.
            case 2:
                this.setViewModel((PhotoPreviewViewModel) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable PhotoPreviewViewModel ViewModel) {
        // Moves the slot-2 observer to the new view model, so its later whole-object changes reach
        // onChangeViewModel. Passing null drops the observer.
        this.updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 4 makes the next pass rebuild both click listeners and re-read the page text.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observer slot. In each handler only field id 0, a change of the whole
        // object, sets a dirty bit and returns true; any other field id returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeIncludedLayout((IncludeViewPagerBinding) object, fieldId);
            case 1:
                return this.onChangeText((ObservableField<String>) object, fieldId);
            case 2:
                return this.onChangeViewModel((PhotoPreviewViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludedLayout(IncludeViewPagerBinding IncludedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(PhotoPreviewViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        ObservableField<String> text = null;
        String textGet = null;
        io.yoyo.community.databinding.ActivityPhotoPreviewBinding.PhotoPreviewClickListenerB vmOnCloseClickAndroidViewViewOnClickListener = null;
        io.yoyo.community.databinding.ActivityPhotoPreviewBinding.PhotoPreviewClickListenerA vmOnSaveClickAndroidViewViewOnClickListener = null;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step. A change that arrives while
            // views are being set then raises fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PhotoPreviewViewModel viewModel = this.mViewModel;
        // Mask 14 is bits 2, 4 and 8 (text, view model, full rebind). For example, a page text
        // change alone sets bit 2: 2 & 14 is nonzero, so the text is re-read, but 2 & 12 is zero,
        // so the listeners are left as they are.
        if ((dirtyFlags & 14L) != 0L) {
            if ((dirtyFlags & 12L) != 0L) {
                // With a null view model both listener locals stay null, and the buttons' click
                // listeners are then set to null below.
                if (viewModel != null) {
                    // Each listener object is created once and reused; setViewModel re-points it
                    // at the current view model.
                    if (this.mCallback4ViewModelOnSaveClickAndroidViewViewOnClickListener == null) {
                        this.mCallback4ViewModelOnSaveClickAndroidViewViewOnClickListener = new PhotoPreviewClickListenerA();
                    }

                    vmOnSaveClickAndroidViewViewOnClickListener = this.mCallback4ViewModelOnSaveClickAndroidViewViewOnClickListener.setViewModel(viewModel);
                    if (this.mCallback5ViewModelOnCloseClickAndroidViewViewOnClickListener == null) {
                        this.mCallback5ViewModelOnCloseClickAndroidViewViewOnClickListener = new PhotoPreviewClickListenerB();
                    }

                    vmOnCloseClickAndroidViewViewOnClickListener = this.mCallback5ViewModelOnCloseClickAndroidViewViewOnClickListener.setViewModel(viewModel);
                }
            }

            if (viewModel != null) {
                text = viewModel.getPageText();
            }

            // Observes the current page text field in slot 1, so its changes set bit 2. When there
            // is no view model or no field, the argument is null and the old observer is dropped.
            this.updateRegistration(1, text);
            if (text != null) {
                textGet = text.get();
            }
        }

        if ((dirtyFlags & 12L) != 0L) {
            this.backButton.setOnClickListener(vmOnCloseClickAndroidViewViewOnClickListener);
            this.confirmButton.setOnClickListener(vmOnSaveClickAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 14L) != 0L) {
            // A null textGet, which comes from a missing view model or field, is passed through to
            // the TextView.
            TextViewBindingAdapter.setText(this.mboundView3, textGet);
        }

        // The included pager binding runs its own pending bindings at the end of this same pass.
        executeBindingsOn(this.includeResuseViewPager);
    }

    static {
        // Declares one include on the root view (index 0): the pager layout, whose binding lands
        // at bindings index 4. No views are looked up by id.
        IncludedLayouts includedLayouts = sIncludes = new IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[]{"include_resuse_view_pager"}, new int[]{4}, new int[]{R.layout.include_resuse_view_pager});
        sViewsWithIds = null;
    }

    public static class PhotoPreviewClickListenerB implements View.OnClickListener {
        private PhotoPreviewViewModel value;

        public ActivityPhotoPreviewBinding.PhotoPreviewClickListenerB setViewModel(PhotoPreviewViewModel value) {
            this.value = value;
            // Returning null for a null view model makes the caller set no listener at all.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the back button's click to the view model's onCloseClick.
            this.value.onCloseClick(arg0);
        }
    }

    public static class PhotoPreviewClickListenerA implements View.OnClickListener {
        private PhotoPreviewViewModel value;

        public ActivityPhotoPreviewBinding.PhotoPreviewClickListenerA setViewModel(PhotoPreviewViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the confirm button's click to the view model's onSaveClick.
            this.value.onSaveClick(arg0);
        }
    }
}
