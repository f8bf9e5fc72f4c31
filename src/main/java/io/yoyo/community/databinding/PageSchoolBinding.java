/*
 * Binds the school page layout, whose root is a LinearLayout containing a ConstraintLayout with an
 * included school-header binding. It sets no view properties of its own: executeBindings clears
 * the dirty flags and runs the header binding, and setViewModel only stores the
 * SchoolDetailViewModel. Invalidation and the pending-work check cover both this binding and the
 * header.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.activity.SchoolDetailViewModel;

public class PageSchoolBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdsMap;
    @NonNull
    public final LinearLayout contentLayout;
    @Nullable
    public final HomeSchoolHeaderBinding headerInclude;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    @NonNull
    private final ConstraintLayout containerLayout;
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout tabLayout;
    @Nullable
    private SchoolDetailViewModel viewModel;

    static {
        IncludedLayouts includedLayouts2 = null;
        // There are five slots: 0 is the root LinearLayout, 1 the ConstraintLayout, 2 the included
        // header binding, 3 the swipe layout and 4 the content layout.
        includedLayouts2 = new IncludedLayouts(5);
        includes = includedLayouts2;
        // The include sits inside slot 1 rather than the root, and its binding is stored in slot
        // 2.
        includedLayouts2.setIncludes(1, new String[]{"item_home_school_header"}, new int[]{2}, new int[]{R.layout.item_home_school_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdsMap = sparseIntArray;
        sparseIntArray.put(R.id.swipe_layout, 3);
        viewIdsMap.put(R.id.lly_content, 4);
    }

    public PageSchoolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two observed local fields, 0 for the view model and 1 for the header, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIdsMap);
        this.headerInclude = (HomeSchoolHeaderBinding) bindings[2];
        // Registers the header as a child, so its changes come back through local field 1.
        setContainedBinding(this.headerInclude);
        this.contentLayout = (LinearLayout) bindings[4];
        // The field named tabLayout holds root slot 0, so it is the outermost view of the page.
        this.tabLayout = (LinearLayout) bindings[0];
        this.tabLayout.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        // The swipe layout and content layout are located through the id map, not through binding
        // tags.
        this.swipeLayout = (SwipeRefreshLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static PageSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/page_school_0".equals(view.getTag())) {
            return new PageSchoolBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private boolean onHeaderChanged(HomeSchoolHeaderBinding headerInclude2, int fieldId) {
        // A header change sets bit 2 and returns true. The rebind that follows runs the header
        // binding again through executeBindings.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onViewModelChanged(SchoolDetailViewModel viewModel2, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public void setViewModel(@Nullable SchoolDetailViewModel viewModel2) {
        // Stores the reference only, with no registration, dirty bit or rebind request.
        this.viewModel = viewModel2;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // No view property depends on the view model, so each pass only resets the flags
            // before running the header.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.headerInclude);
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A clean binding with a dirty header still reports pending work.
        if (this.headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full invalidation. The header is invalidated too, so both get bound on
            // the next pass.
            this.dirtyFlags = 4;
        }
        this.headerInclude.invalidateAll();
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((SchoolDetailViewModel) object, fieldId);
            case 1:
                return onHeaderChanged((HomeSchoolHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is accepted; other ids return false.
        if (2 != variableId) {
            return false;
        }
        setViewModel((SchoolDetailViewModel) variable);
        return true;
    }
}
