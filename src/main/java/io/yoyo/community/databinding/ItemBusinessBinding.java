/*
 * Binds a BusinessViewModel to an item with a circular icon, a title and a click area.
 * setViewModel and property changes on the model both set bit 1, and invalidateAll sets bit 2.
 * executeBindings swaps the bits out under the object lock, then re-reads the image URL and name
 * and rebinds all three views whenever either bit is set. Only the model itself is observed, so
 * every change refreshes every view.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.home.BusinessViewModel;

public class ItemBusinessBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private OnClickListenerImpl mViewModelOnViewClickAndroidViewViewOnClickListener;
    private long mDirtyFlags;
    @Nullable
    private BusinessViewModel mViewModel;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final View clickView;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemBusinessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, which holds the view model.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Four view slots: 0 root, 1 click area, 2 icon, 3 title; none is looked up by id, so each
        // has its tag cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag((Object) null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object) null);
        this.clickView = (View) bindings[1];
        this.clickView.setTag((Object) null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag((Object) null);
        this.setRootTag(root);
        // Sets only bit 2, replacing the initial -1; mask 3 includes bit 2, so the first pass
        // binds every view.
        this.invalidateAll();
    }

    @NonNull
    public static ItemBusinessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; any other tag throws before a binding is
        // built.
        if (!"layout/item_business_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemBusinessBinding(bindingComponent, view);
        }
    }

    /**
     * A change reported with fieldId 0 marks bit 1 and returns true to request a rebind; other
     * fieldIds are ignored.
     */
    private boolean onChangeViewModel(BusinessViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public void setViewModel(@Nullable BusinessViewModel ViewModel) {
        // Registers the new model in slot 0 so its property changes reach onChangeViewModel.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Reports variable id 2, the same id setVariable accepts.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ItemBusinessBinding.OnClickListenerImpl viewModelOnViewClickAndroidViewViewOnClickListener = null;
        String viewModelImageUrl = null;
        String viewModelName = null;
        long flag = 0;
        synchronized (this) {
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BusinessViewModel viewModel = this.mViewModel;
        // With a null model the URL, name and listener stay null, and those nulls are what the
        // views receive below.
        if ((flag & 3L) != 0 && viewModel != null) {
            viewModelImageUrl = viewModel.getImageUrl();
            viewModelName = viewModel.getName();
            ItemBusinessBinding.OnClickListenerImpl viewModelOnViewClickAndroidViewViewOnClickListenerTemp = this.mViewModelOnViewClickAndroidViewViewOnClickListener;
            // The listener is created once and reused; only its model reference changes on each
            // pass.
            if (this.mViewModelOnViewClickAndroidViewViewOnClickListener == null) {
                viewModelOnViewClickAndroidViewViewOnClickListenerTemp = new ItemBusinessBinding.OnClickListenerImpl();
                this.mViewModelOnViewClickAndroidViewViewOnClickListener = viewModelOnViewClickAndroidViewViewOnClickListenerTemp;
            }

            viewModelOnViewClickAndroidViewViewOnClickListener = viewModelOnViewClickAndroidViewViewOnClickListenerTemp.setViewModel(viewModel);
        }

        if ((flag & 3L) != 0) {
            // The imageUrl string is passed as the image source, with a white drawable as the
            // placeholder.
            ImageBindingAdapter.onBindCircleImage(this.iconView, viewModelImageUrl, Converters.convertColorToDrawable(this.getColorFromResource(this.iconView, R.color.white)));
            // Assigned on every pass, so a null listener from a null model replaces the previous
            // one.
            this.clickView.setOnClickListener(viewModelOnViewClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.titleText, viewModelName);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with bit 2 alone; example: 2 & 3 is 2, so the next
            // executeBindings rebinds everything.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other id returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((BusinessViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled; any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            this.setViewModel((BusinessViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private BusinessViewModel viewModel;

        public OnClickListenerImpl setViewModel(BusinessViewModel viewModel) {
            this.viewModel = viewModel;
            // A null model yields a null listener, which leaves the click area without a handler.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the click, with the clicked view, to the model's onClick.
            this.viewModel.onClick(arg0);
        }
    }
}
