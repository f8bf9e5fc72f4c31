/*
 * Binds a BusinessMoreViewModel to a "more" item in which only the click area is driven by data;
 * the icon and text are plain views found by id. Setting the model or a property change marks bit
 * 1, and invalidateAll marks bit 2. executeBindings swaps the bits out under the object lock, then
 * attaches a listener that forwards clicks to the model, or no listener when the model is null.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.home.BusinessMoreViewModel;

public class ItemBusinessMoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private OnClickListenerImpl mViewModelOnViewClickAndroidViewViewOnClickListener;
    private long mDirtyFlags;
    @Nullable
    private BusinessMoreViewModel mViewModel;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final TextView moreText;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final View clickView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_more and tv_more reach slots 2 and 3 through an id lookup, so their tags are not
        // cleared and nothing binds data to them.
        sViewsWithIds.put(R.id.iv_more, 2);
        sViewsWithIds.put(R.id.tv_more, 3);
    }

    public ItemBusinessMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, which holds the model.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Four view slots: 0 root, 1 click area, 2 and 3 the id-mapped icon and text.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.moreIcon = (ImageView) bindings[2];
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object) null);
        this.clickView = (View) bindings[1];
        this.clickView.setTag((Object) null);
        this.moreText = (TextView) bindings[3];
        this.setRootTag(root);
        // Sets bit 2 over the initial -1, so the first pass attaches the listener.
        this.invalidateAll();
    }

    @NonNull
    public static ItemBusinessMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; any other tag throws.
        if (!"layout/item_business_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemBusinessMoreBinding(bindingComponent, view);
        }
    }

    /**
     * Only fieldId 0 marks bit 1 and returns true; other fieldIds are ignored.
     */
    private boolean onChangeViewModel(BusinessMoreViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public void setViewModel(@Nullable BusinessMoreViewModel ViewModel) {
        // Registers the model in slot 0 so its change notifications reach onChangeViewModel.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flag = 0;
        ItemBusinessMoreBinding.OnClickListenerImpl viewModelOnViewClickAndroidViewViewOnClickListener = null;
        synchronized (this) {
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BusinessMoreViewModel viewModel = this.mViewModel;
        // Runs only for a non-null model; otherwise the local listener stays null.
        if ((flag & 3L) != 0 && viewModel != null) {
            ItemBusinessMoreBinding.OnClickListenerImpl viewModelOnViewClickAndroidViewViewOnClickListenerTemp = this.mViewModelOnViewClickAndroidViewViewOnClickListener;
            // The listener is created once, then re-pointed at the current model on each pass.
            if (this.mViewModelOnViewClickAndroidViewViewOnClickListener == null) {
                viewModelOnViewClickAndroidViewViewOnClickListenerTemp = new ItemBusinessMoreBinding.OnClickListenerImpl();
                this.mViewModelOnViewClickAndroidViewViewOnClickListener = viewModelOnViewClickAndroidViewViewOnClickListenerTemp;
            }

            viewModelOnViewClickAndroidViewViewOnClickListener = viewModelOnViewClickAndroidViewViewOnClickListenerTemp.setViewModel(viewModel);
        }

        if ((flag & 3L) != 0) {
            // Assigned on every pass, so a null model removes any earlier listener from the click
            // area.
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
            // Replaces pending bits with bit 2; 2 & 3 is 2, so the next pass rebinds the click
            // area.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other id returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((BusinessMoreViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other returns false.
        if (2 == variableId) {
            this.setViewModel((BusinessMoreViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private BusinessMoreViewModel viewModel;

        public OnClickListenerImpl setViewModel(BusinessMoreViewModel viewModel) {
            this.viewModel = viewModel;
            // A null model yields null, which leaves the click area without a handler.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the click, with the clicked view, to the model's onClick.
            this.viewModel.onClick(arg0);
        }
    }
}
