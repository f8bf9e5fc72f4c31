/*
 * Binds a BusinessSelectionViewModel to an item with an icon, name and description texts and a
 * click area. Bit 1 comes from setViewModel or a model property change, and bit 2 from
 * invalidateAll. executeBindings swaps the bits out under the object lock and, if either is set,
 * reads desc, name and image URL from the model and rebinds all four views together. A null model
 * leaves those values null and the click area without a listener.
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

import io.galvafen.library.core.image.PhotoLoader;
import io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.home.BusinessSelectionViewModel;

public class ItemBusinessSelectionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private OnClickListenerImpl mViewModelOnViewClickAndroidViewViewOnClickListener;
    private long mDirtyFlags;
    @Nullable
    private BusinessSelectionViewModel mViewModel;
    @NonNull
    public final ImageView iconView;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View clickView;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemBusinessSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, which holds the model.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Five views are bound by tag: 0 is the root, 1 the click area, 2 the icon, 3 the name
        // and 4 the desc. The slot order differs from the field order.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag((Object) null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object) null);
        this.descText = (TextView) bindings[4];
        this.descText.setTag((Object) null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag((Object) null);
        this.clickView = (View) bindings[1];
        this.clickView.setTag((Object) null);
        this.setRootTag(root);
        // Replaces the initial -1 with bit 2, so the first executeBindings binds every view.
        this.invalidateAll();
    }

    @NonNull
    public static ItemBusinessSelectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; any other tag throws.
        if (!"layout/item_business_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemBusinessSelectionBinding(bindingComponent, view);
        }
    }

    /**
     * Only fieldId 0 marks bit 1 and returns true; other fieldIds request no rebind.
     */
    private boolean onChangeViewModel(BusinessSelectionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public void setViewModel(@Nullable BusinessSelectionViewModel ViewModel) {
        // Registers the model in slot 0 so its change notifications reach onChangeViewModel.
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
        long flag = 0;
        ItemBusinessSelectionBinding.OnClickListenerImpl viewModelOnViewClickAndroidViewViewOnClickListener = null;
        String viewModelName = null;
        synchronized (this) {
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String viewModelDescGet = null;
        String viewModelImageUrl = null;
        BusinessSelectionViewModel viewModel = this.mViewModel;
        // Example: after setViewModel the flag is 1 and 1 & 3 is 1, so a non-null model's values
        // are read here; a null model skips this and every value below stays null.
        if ((flag & 3L) != 0 && viewModel != null) {
            viewModelDescGet = viewModel.getDesc();
            viewModelName = viewModel.getName();
            ItemBusinessSelectionBinding.OnClickListenerImpl viewModelOnViewClickAndroidViewViewOnClickListenerTemp = this.mViewModelOnViewClickAndroidViewViewOnClickListener;
            // The listener is created once and reused, only its model reference changing per pass.
            if (this.mViewModelOnViewClickAndroidViewViewOnClickListener == null) {
                viewModelOnViewClickAndroidViewViewOnClickListenerTemp = new ItemBusinessSelectionBinding.OnClickListenerImpl();
                this.mViewModelOnViewClickAndroidViewViewOnClickListener = viewModelOnViewClickAndroidViewViewOnClickListenerTemp;
            }

            // The model is non-null here, so this returns the cached listener itself.
            viewModelOnViewClickAndroidViewViewOnClickListener = viewModelOnViewClickAndroidViewViewOnClickListenerTemp.setViewModel(viewModel);
            viewModelImageUrl = viewModel.getImageUrl();
        }

        if ((flag & 3L) != 0) {
            // The imageUrl is passed as the image source, with a white placeholder drawable.
            ImageBindingAdapter.onBindImageUrl(this.iconView, viewModelImageUrl, Converters.convertColorToDrawable(this.getColorFromResource(this.iconView, R.color.white)), (Float) null, (PhotoLoader.GlideTargetListener) null);
            // descText shows the desc and nameText shows the name.
            TextViewBindingAdapter.setText(this.descText, viewModelDescGet);
            TextViewBindingAdapter.setText(this.nameText, viewModelName);
            // Assigned on every pass, so a null listener replaces the previous one.
            this.clickView.setOnClickListener(viewModelOnViewClickAndroidViewViewOnClickListener);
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
            // Replaces pending bits with bit 2, which mask 3 includes, so the next pass rebinds
            // all views.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other id returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((BusinessSelectionViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other returns false.
        if (2 == variableId) {
            this.setViewModel((BusinessSelectionViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private BusinessSelectionViewModel viewModel;

        public OnClickListenerImpl setViewModel(BusinessSelectionViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null model, which leaves the click area without a handler.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the click, with the clicked view, to the model's onClick.
            this.viewModel.onClick(arg0);
        }
    }
}
