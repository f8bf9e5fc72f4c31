/*
 * Binds a layout whose root is a ControlScrollViewPager and accepts a PagerViewModel as variable
 * id 2. The model is only stored: setViewModel registers no observable and sets no dirty bit, and
 * executeBindings only clears the flags without touching the pager. onFieldChange maps local id 0
 * to bit 0x1 for whole-object changes.
 */
package io.galvafen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galvafen.tab.view.ControlScrollViewPager;

import io.galvafen.viewmodel.common.PagerViewModel;

public class IncludeViewPagerBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    /**
     * -1 keeps the binding pending until the constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1;
    @Nullable
    private PagerViewModel viewModel;
    @NonNull
    public final ControlScrollViewPager pager;


    public IncludeViewPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observable id is reserved, handled as case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // One slot, index 0, which is the pager as the root view.
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewIds);
        this.pager = (com.galvafen.tab.view.ControlScrollViewPager) bindings[0];
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Keeps the reference only; no rebind is requested, so the pager is not updated by this call.
     */
    public void setViewModel(@Nullable PagerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static IncludeViewPagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag string; any other value, including null, throws.
        if (!"layout/include_resuse_view_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeViewPagerBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are cleared under the lock, and no view is written from them.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 2 :
                // Any id other than 2 returns false and leaves the stored model unchanged.
                setViewModel((PagerViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PagerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PagerViewModel ViewModel, int fieldId) {
        // Only a whole-object change, field id 0, sets 0x1; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
