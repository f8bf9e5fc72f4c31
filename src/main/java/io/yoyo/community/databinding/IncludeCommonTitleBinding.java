/*
 * Binds a TitleViewModel to a row made of an icon, a title text and a divider, and passes a click
 * on the whole row to the view model's onClick. setViewModel or a change notice from the view
 * model sets bit 0x1, and invalidateAll sets 0x2. executeBindings reads all four values together
 * whenever either bit is set. There are no includes and no views found by id, so every view is
 * located through the layout's binding tags.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.yoyo.community.viewmodel.item.common.TitleViewModel;

/**
 * Binding for layout/include_common_title_0: icon, title and divider of a TitleViewModel; the
 * row's click goes to its onClick.
 */
public class IncludeCommonTitleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View dividerView;
    @Nullable
    private TitleViewModel mViewModel;
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    public IncludeCommonTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observer slot, slot 0, held by the view model.
        super(bindingComponent, root, 1);
        // Four bound views: the root row at index 0, the icon at 1, the title at 2 and the divider
        // at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.dividerView = (View) bindings[3];
        this.dividerView.setTag(null);
        setRootTag(root);
        // If no view model is set before the first pass, that pass binds the defaults: no icon, a
        // null title, showDivider false and no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. It lies in the 0x3 mask, so the next pass reapplies
            // every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 sets the view model. Other ids return false and change nothing.
        if (2 == variableId) {
            setViewModel((TitleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TitleViewModel ViewModel) {
        // Moves the slot 0 observer to the new view model, so its change notices call
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TitleViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(TitleViewModel ViewModel, int fieldId) {
        // A notice with any field id other than 0 is ignored, so it does not mark the row dirty.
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
        synchronized (this) {
            // Taking and zeroing the flags under the lock keeps a change that comes in mid-pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleViewModel viewModel = mViewModel;
        Drawable viewModelIcon = null;
        String viewModelTitle = null;
        boolean viewModelShowDivider = false;
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;

        // 0x3 covers both bits, so any dirty state refreshes all four views at once. There is no
        // update for a single property.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.icon
                viewModelIcon = viewModel.getIcon();
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.showDivider
                viewModelShowDivider = viewModel.isShowDivider();
                // read viewModel::onClick
                viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The divider's visibility goes through the library adapter with showDivider, which is
            // false when there is no view model.
            ViewBindingAdapter.onBindVisible(this.dividerView, viewModelShowDivider);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, viewModelIcon);
            // A null listener here removes the row's click handler, which happens whenever the
            // view model is null.
            this.mboundView0.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private TitleViewModel value;

        /**
         * The listener is reused across passes. Returning null for a null view model lets the
         * caller clear the row's click handler.
         */
        public OnClickListenerImpl setValue(TitleViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static IncludeCommonTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root's tag is exactly this layout's tag.
        if (!"layout/include_common_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeCommonTitleBinding(bindingComponent, view);
    }
}
