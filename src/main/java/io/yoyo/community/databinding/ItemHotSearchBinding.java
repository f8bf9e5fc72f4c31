/*
 * Shows or hides the hot-search item by its HotSearchViewModel's hasResults flag. Two observer
 * slots feed mDirtyFlags: slot 0 watches the model (bit 0x1), and slot 1 watches the
 * ObservableBoolean from getHasResults (bit 0x2). invalidateAll sets 0x4. When any of the three
 * bits is set, executeBindings re-reads the flag and passes it with the container to
 * ViewBindingAdapter.onBindVisible. The title and flex layout are only exposed for callers to
 * fill.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.home.HotSearchViewModel;

public class ItemHotSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.flex_layout, 2);
    }

    @NonNull
    public final FlexboxLayout flexLayout;
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    public final TextView titleText;
    @Nullable
    private HotSearchViewModel viewModel;
    /**
     * Starts with all bits set, but the constructor's invalidateAll narrows this to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemHotSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observer slots: 0 for the model, 1 for the hasResults observable.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flexLayout = (FlexboxLayout) bindings[2];
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemHotSearchBinding bind(@NonNull View view,
                                            @Nullable DataBindingComponent component) {
        if (!"layout/item_hot_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotSearchBinding(component, view);
    }

    private boolean onChangeViewModel(HotSearchViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached through slot 1 when the hasResults flag reports field id 0. It sets 0x2 so the
     * visibility is read again.
     */
    private boolean onChangeVisibleObservable(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((HotSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HotSearchViewModel viewModel) {
        // The model takes slot 0, so its changes set bit 0x1.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean visibleObservable = null;
        boolean visibleObservableGet = false;
        HotSearchViewModel viewModel = this.viewModel;

        // Example: hasResults turns true, so onFieldChange(1, flag, 0) sets 0x2. Since 0x2 & 0x7
        // is nonzero, this block reads true.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                visibleObservable = viewModel.getHasResults();
            }
            // Re-registering on every pass points slot 1 at whatever observable the current model
            // returns. It clears the slot when the model or its getHasResults result is null.
            updateRegistration(1, visibleObservable);

            if (visibleObservable != null) {
                visibleObservableGet = visibleObservable.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null model or a null observable, false is passed here.
            ViewBindingAdapter.onBindVisible(this.container, visibleObservableGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x4, which is still inside the 0x7 mask, so a full
            // rebind reads the flag again.
            mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot numbers here match the updateRegistration calls in setViewModel and
            // executeBindings.
            case 0:
                return onChangeViewModel((HotSearchViewModel) object, fieldId);
            case 1:
                return onChangeVisibleObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }

}
