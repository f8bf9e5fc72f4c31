/*
 * Binds the search result page: a root ConstraintLayout, a tab LinearLayout and an included
 * view-pager binding. The SearchResultViewModel reference is held, but no view reads from it.
 * Dirty bits for the include, the viewModel and invalidate all are set under synchronized(this).
 * executeBindings only clears those bits and runs the included binding, so every visible update
 * comes from the include.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import io.galvafen.databinding.IncludeViewPagerBinding;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.activity.SearchResultViewModel;

public class PageSearchResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three binding slots, with the included view-pager layout at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"include_resuse_view_pager"}, new int[] {1},
                new int[] {R.layout.include_resuse_view_pager});
        sViewsWithIds = new SparseIntArray();
        // The tab strip is found by id and takes index 2.
        sViewsWithIds.put(R.id.ll_tab, 2);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final LinearLayout tabLayout;
    @Nullable
    public final IncludeViewPagerBinding includeResuseViewPager;
    @Nullable
    private SearchResultViewModel mViewModel;

    public PageSearchResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // Index layout: 0 root, 1 included binding, 2 tab strip. The casts below rely on this
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.includeResuseViewPager = (IncludeViewPagerBinding) bindings[1];
        setContainedBinding(this.includeResuseViewPager);
        this.tabLayout = (LinearLayout) bindings[2];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the included binding runs on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones initial value with just the invalidate-all bit 0x4.
            mDirtyFlags = 0x4L;
        }
        includeResuseViewPager.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included binding is reported as pending for this page.
        if (includeResuseViewPager.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((SearchResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SearchResultViewModel viewModel) {
        // Only stores the reference. Nothing is registered, no bit is set and no rebind is
        // requested, which matches executeBindings reading no view model value.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludeChange((IncludeViewPagerBinding) object, fieldId);
            case 1 :
                return onViewModelChange((SearchResultViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onIncludeChange(IncludeViewPagerBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChange(SearchResultViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared even though no view of this page reads them, so
            // hasPendingBindings drops back to the include's own state.
            mDirtyFlags = 0;
        }
        // This delegation is the only binding work the page does.
        executeBindingsOn(includeResuseViewPager);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    @NonNull
    public static PageSearchResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the page_search_result layout tag. Any other tag, including none,
        // throws.
        if (!"layout/page_search_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PageSearchResultBinding(bindingComponent, view);
    }
}
