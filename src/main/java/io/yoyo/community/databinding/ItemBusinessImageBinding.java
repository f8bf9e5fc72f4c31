/*
 * Binds a BusinessImageViewModel to a single rounded image whose height, width, source, clickable
 * state and click listener all come from the model. Bit 1 is set by setViewModel and by model
 * property changes, bit 2 by invalidateAll. executeBindings swaps the bits out under the object
 * lock and returns early when neither is set. Otherwise it reads the model's values, which default
 * to size 0, a null URL and not clickable when the model is null, and pushes them to the image.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import io.galvafen.library.core.image.RoundedCornersTransformation;
import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.home.BusinessImageViewModel;

public class ItemBusinessImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private OnClickListenerImpl mViewModelOnViewClickAndroidViewViewOnClickListener;
    private long mDirtyFlags;
    @Nullable
    private BusinessImageViewModel mViewModel;
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final ConstraintLayout root;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemBusinessImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, which holds the model.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Two view slots: 0 root, 1 image.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag((Object) null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object) null);
        this.setRootTag(root);
        // Sets bit 2, replacing the initial -1, so the first executeBindings passes the mask 3
        // check and binds the image.
        this.invalidateAll();
    }

    @NonNull
    public static ItemBusinessImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; any other tag throws.
        if (!"layout/item_business_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemBusinessImageBinding(bindingComponent, view);
        }
    }

    /**
     * Only fieldId 0 marks bit 1 and returns true; other fieldIds request no rebind.
     */
    private boolean onChangeViewModel(BusinessImageViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public void setViewModel(@Nullable BusinessImageViewModel ViewModel) {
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
        OnClickListenerImpl viewModelOnViewClickAndroidViewViewOnClickListener = null;
        boolean viewModelClickable = false;
        String viewModelUrl = null;
        int viewModelHeight = 0;
        int viewModelWidth = 0;
        long flag = 0;
        synchronized (this) {
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BusinessImageViewModel viewModel = this.mViewModel;
        // Example: after setViewModel the flag is 1 and 1 & 3 is 1, so binding continues; a pass
        // with flag 0 stops here and leaves the image untouched.
        if ((flag & 3L) == 0) {
            return;
        }

        if (viewModel != null) {
            // The cached listener is reused across passes and re-pointed at the current model.
            OnClickListenerImpl viewModelOnViewClickAndroidViewViewOnClickListenerTemp = this.mViewModelOnViewClickAndroidViewViewOnClickListener;
            if (this.mViewModelOnViewClickAndroidViewViewOnClickListener == null) {
                viewModelOnViewClickAndroidViewViewOnClickListenerTemp = new OnClickListenerImpl();
                this.mViewModelOnViewClickAndroidViewViewOnClickListener = viewModelOnViewClickAndroidViewViewOnClickListenerTemp;
            }

            viewModelOnViewClickAndroidViewViewOnClickListener = viewModelOnViewClickAndroidViewViewOnClickListenerTemp.setViewModel(viewModel);
            // The getters are read fresh on each pass, not observed one by one, so new values
            // reach the view only after a change notification on the model.
            viewModelUrl = viewModel.getUrl();
            viewModelClickable = viewModel.isClickable();
            viewModelHeight = viewModel.getHeight();
            viewModelWidth = viewModel.getWidth();
        }

        if ((flag & 3L) != 0) {
            // Height and width are applied before the image loads; with no model both are 0.
            ViewBindingAdapter.onBindViewHeight(this.imageView, viewModelHeight);
            ViewBindingAdapter.onBindViewWidth(this.imageView, viewModelWidth);
            // URL as source, a white colour drawable as placeholder and the dp_5 dimension as size
            // argument, with the last two options null.
            ImageBindingAdapter.onBindRoundImage(this.imageView, viewModelUrl, Converters.convertColorToDrawable(this.getColorFromResource(this.imageView, R.color.white)), this.imageView.getResources().getDimension(R.dimen.dp_5), (Float) null, (RoundedCornersTransformation.CornerType) null);
            // Uses the platform adapter, not the imported library ViewBindingAdapter; it sets the
            // listener and makes the image clickable only when isClickable returned true.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.imageView, viewModelOnViewClickAndroidViewViewOnClickListener, viewModelClickable);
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
            // everything.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other id returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((BusinessImageViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other returns false.
        if (2 == variableId) {
            this.setViewModel((BusinessImageViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private BusinessImageViewModel viewModel;

        public OnClickListenerImpl setViewModel(BusinessImageViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null model, which leaves the image with no listener.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the click, with the clicked view, to the model's onClick.
            this.viewModel.onClick(arg0);
        }
    }
}
