/*
 * Binds one BannerViewModel to a percent relative layout that holds a Banner, and copies the
 * model's height and width onto that root layout. setViewModel and change notifications from the
 * model only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the object lock and pushes the values to the root. The static bind method
 * checks the root view's layout tag before it builds an instance.
 */
package io.galvafen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galvafen.banner.Banner;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.galvafen.viewmodel.common.banner.BannerViewModel;
import io.yoyo.community.R;

public class IncludeBannerViewModelBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means the view model was set or changed, and 0x2 means a full invalidation. Starting
     * at -1 keeps every bit set, so hasPendingBindings reports true before any pass.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final Banner banner;
    @NonNull
    private final PercentRelativeLayout rootLayout;
    @Nullable
    private BannerViewModel mViewModel;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
    }

    public IncludeBannerViewModelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observer slots; slot 0 is the one setViewModel registers.
        super(bindingComponent, root, 1);
        // Index 0 of the array is the root, and index 1 is the Banner, found through the
        // R.id.banner entry in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[1];
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces the starting -1, and 2 passes the 0x3 test in executeBindings,
            // so the next pass rewrites both sizes.
            mDirtyFlags = 2;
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
        if (2 == variableId) {
            setViewModel((BannerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BannerViewModel ViewModel) {
        // Moves the change listener onto this model, so its later notifications arrive through
        // onFieldChange with local id 0.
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
                return onChangeViewModel((BannerViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(BannerViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the binding dirty; any other field id sets no bit and returns
        // false.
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
            // Copying and then zeroing under the lock means a change that arrives while views are
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelHeight = 0;
        BannerViewModel viewModel = mViewModel;
        int viewModelWidth = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // With no model, width and height stay 0, and those zeros are still passed to both
            // adapter calls below.
            if (viewModel != null) {
                // read viewModel.height
                viewModelHeight = viewModel.getHeight();
                // read viewModel.width
                viewModelWidth = viewModel.getWidth();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.onBindViewHeight(rootLayout, viewModelHeight);
            ViewBindingAdapter.onBindViewWidth(rootLayout, viewModelWidth);
        }
    }

    @NonNull
    public static IncludeBannerViewModelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match exactly. A view from another layout, or one with no tag, throws
        // RuntimeException rather than binding the wrong views.
        if (!"layout/include_banner_view_model_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeBannerViewModelBinding(bindingComponent, view);
    }
}
