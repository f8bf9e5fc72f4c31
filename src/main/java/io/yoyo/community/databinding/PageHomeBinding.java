/*
 * Connects the home page layout to a HomeViewModel and drives an included view-pager layout as a
 * child binding. It tracks three dirty bits: 1 for a change reported by the included binding, 2
 * for the view model being set or reporting a change, and 4 for a full invalidation.
 * executeBindings rebinds the home button's click listener only when bit 2 or 4 is set. It also
 * runs the included binding's own bindings on every pass. hasPendingBindings and invalidateAll
 * both reach into the included binding, so parent and child stay in step.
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
import android.widget.LinearLayout;

import io.galvafen.databinding.IncludeViewPagerBinding;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.activity.HomeViewModel;

public class PageHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdsMap;
    @NonNull
    public final ImageView homeButton;
    @Nullable
    public final IncludeViewPagerBinding pagerInclude;
    @NonNull
    public final LinearLayout tabLayout;
    private HomeClickListener clickListener;
    private long dirtyFlags = -1L;
    @NonNull
    public final View guideHeader;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private HomeViewModel viewModel;

    static {
        IncludedLayouts includedLayouts = null;
        // There are five binding slots: 0 is the root, 1 the home button, 2 the included pager
        // binding, and 3 and 4 the two views found by id.
        includedLayouts = new IncludedLayouts(5);
        includes = includedLayouts;
        // Declares that root slot 0 contains one include whose binding goes in slot 2, inflated
        // from the named layout.
        includedLayouts.setIncludes(0, new String[]{"include_resuse_view_pager"}, new int[]{2}, new int[]{R.layout.include_resuse_view_pager});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdsMap = sparseIntArray;
        sparseIntArray.put(R.id.guide_header, 3);
        viewIdsMap.put(R.id.lly_tab, 4);
    }

    public PageHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two observed local fields, 0 for the included binding and 1 for the view
        // model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIdsMap);
        this.guideHeader = (View) bindings[3];
        this.pagerInclude = (IncludeViewPagerBinding) bindings[2];
        // Registers the include as a child, so its changes come back through local field 0.
        setContainedBinding(this.pagerInclude);
        this.homeButton = (ImageView) bindings[1];
        this.homeButton.setTag(null);
        this.tabLayout = (LinearLayout) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static PageHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/page_home_0".equals(view.getTag())) {
            return new PageHomeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private boolean onPagerChanged(IncludeViewPagerBinding pagerInclude2, int fieldId) {
        // A change from the included binding only sets bit 1, which executeBindings never tests.
        // The child is still updated because executeBindingsOn runs on every pass.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(HomeViewModel viewModel2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable HomeViewModel viewModel2) {
        // Uses local field 1, matching the case 1 branch in onFieldChange.
        updateRegistration(1, viewModel2);
        this.viewModel = viewModel2;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeViewModel viewModel2 = this.viewModel;
        HomeClickListener homeClickListener = null;
        // Mask 6 means view model or invalidation. Flags of 1 from a pager change give 1 & 6 == 0
        // and leave the button listener alone. Flags of 2 from setViewModel give a nonzero result
        // and rebind it.
        if ((dirtyFlags2 & 6) != 0) {
            if (viewModel2 != null) {
                if (this.clickListener == null) {
                    HomeClickListener homeClickListener2 = new HomeClickListener();
                    this.clickListener = homeClickListener2;
                    homeClickListener = homeClickListener2;
                } else {
                    homeClickListener = this.clickListener;
                }
                // For a non-null view model, setViewModel returns the same cached listener, so
                // that instance is what gets attached.
                homeClickListener = homeClickListener.setViewModel(viewModel2);
            }
        }
        if ((dirtyFlags2 & 6) != 0) {
            // With a null view model the listener stays null and the button loses its click
            // handler.
            this.homeButton.setOnClickListener(homeClickListener);
        }
        // Runs the included binding after this binding's own views are set.
        executeBindingsOn(this.pagerInclude);
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending work here, so a clean parent with a dirty
        // child still reports true.
        if (this.pagerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so earlier bits are replaced by 4. Mask 6 still catches
            // that bit on the next pass.
            this.dirtyFlags = 4;
        }
        // Invalidating the include too means both get a full bind on the next pass.
        this.pagerInclude.invalidateAll();
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPagerChanged((IncludeViewPagerBinding) object, fieldId);
            case 1:
                return onViewModelChanged((HomeViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 != variableId) {
            return false;
        }
        setViewModel((HomeViewModel) variable);
        return true;
    }

    /**
     * Forwards clicks to the view model's onSearchClick. It is attached only while its view model
     * is non-null.
     */
    public static class HomeClickListener implements View.OnClickListener {
        private HomeViewModel viewModel;

        public HomeClickListener setViewModel(HomeViewModel viewModel2) {
            this.viewModel = viewModel2;
            if (viewModel2 == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onSearchClick(arg0);
        }
    }
}
