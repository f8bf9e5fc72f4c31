/*
 * Binds the business screen layout. It finds the root ConstraintLayout, two ImageButtons, the
 * header TextView, the tab LinearLayout and an included view-pager binding, then wires the two
 * buttons to a BusinessViewModel's onBackClick and onSearchClick. All state lives in a dirty-flag
 * bitmask guarded by synchronized(this), with bits for the include, the viewModel and invalidate
 * all. setViewModel, onFieldChange and invalidateAll set bits and request a rebind.
 * executeBindings takes and clears the bits, attaches the listeners when a viewModel bit is set,
 * and then runs the included binding.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.galvafen.databinding.IncludeViewPagerBinding;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.activity.BusinessViewModel;

public class ActivityBusinessBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six binding slots in total. The included layout include_resuse_view_pager in slot 0
        // lands at index 3 of the bindings array, so indices 0 to 2 stay free for this layout's
        // tagged views.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"include_resuse_view_pager"}, new int[] {3},
                new int[] {R.layout.include_resuse_view_pager});
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by binding tag take indices 4 and 5, which the constructor
        // casts to the header TextView and the tab LinearLayout.
        sViewsWithIds.put(R.id.tv_header, 4);
        sViewsWithIds.put(R.id.ll_tab, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageButton mboundView1;
    @NonNull
    private final ImageButton mboundView2;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final LinearLayout tabLayout;
    @Nullable
    public final IncludeViewPagerBinding includeResuseViewPager;
    /**
     * Current view model. If it is null, both buttons are left without a click listener after the
     * next executeBindings.
     */
    @Nullable
    private BusinessViewModel mViewModel;
    /**
     * The listener objects are created for the first non-null view model and reused afterwards;
     * only their target is swapped.
     */
    private FirstClickListener mViewModelOnBackClickAndroidViewViewOnClickListener;
    private SecondClickListener mViewModelOnSearchClickAndroidViewViewOnClickListener;

    public ActivityBusinessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observer slots, matching localFieldId 0 (include) and 1 (viewModel)
        // in onFieldChange.
        super(bindingComponent, root, 2);
        // Index layout of the result: 0 is the root, 1 and 2 the buttons, 3 the included binding,
        // 4 the header and 5 the tab strip. The casts below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.headerText = (TextView) bindings[4];
        this.includeResuseViewPager = (IncludeViewPagerBinding) bindings[3];
        setContainedBinding(this.includeResuseViewPager);
        this.tabLayout = (LinearLayout) bindings[5];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The binding tags were only needed for mapBindings to locate these views, so they are
        // removed once the references are held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starts with every binding dirty, so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR replaces the all-ones initial value with only the
            // invalidate-all bit, which the 0x6 mask in executeBindings still matches.
            mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, because executeBindings hands control to it on
        // every pass.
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
        // Pending work in the included layout counts as pending for this binding, even when this
        // binding's own flags are zero.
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
            setViewModel((BusinessViewModel) variable);
        } else {
            variableSet = false;
        }
        // Returns false for any id other than 2, telling the caller that the variable is not part
        // of this layout.
        return variableSet;
    }

    public void setViewModel(@Nullable BusinessViewModel viewModel) {
        // Observes the new view model in slot 1, so its whole-object change notifications come
        // back through onFieldChange as localFieldId 1.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings rebuild both click listeners from the new
            // view model.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable id 2, the viewModel, has changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludeChange((IncludeViewPagerBinding) object, fieldId);
            case 1 :
                return onViewModelChange((BusinessViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onIncludeChange(IncludeViewPagerBinding Include, int fieldId) {
        // fieldId 0 stands for a change to the whole object. A single-property notification
        // returns false and marks nothing dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChange(BusinessViewModel ViewModel, int fieldId) {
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
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnBackClickAndroidViewViewOnClickListener = null;
        BusinessViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnSearchClickAndroidViewViewOnClickListener = null;

            // 0x6 covers the viewModel bit 0x2 and the invalidate-all bit 0x4. An include-only
            // change (0x1) skips the listeners entirely.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::onBackClick
                        viewModelOnBackClickAndroidViewViewOnClickListener = (((mViewModelOnBackClickAndroidViewViewOnClickListener == null) ? (mViewModelOnBackClickAndroidViewViewOnClickListener = new ActivityBusinessBinding.FirstClickListener()) : mViewModelOnBackClickAndroidViewViewOnClickListener).setViewModel(viewModel));
                        // read viewModel::onSearchClick
                        viewModelOnSearchClickAndroidViewViewOnClickListener = (((mViewModelOnSearchClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSearchClickAndroidViewViewOnClickListener = new ActivityBusinessBinding.SecondClickListener()) : mViewModelOnSearchClickAndroidViewViewOnClickListener).setViewModel(viewModel));
                    }
            }
            // With a null view model both locals stay null, so the buttons lose their listeners
            // instead of keeping ones that point at an old model.
            if ((dirtyFlags & 0x6L) != 0) {
                    this.mboundView1.setOnClickListener(viewModelOnBackClickAndroidViewViewOnClickListener);
                    this.mboundView2.setOnClickListener(viewModelOnSearchClickAndroidViewViewOnClickListener);
            }
        // Runs the included binding whatever bits were set.
        executeBindingsOn(includeResuseViewPager);
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private BusinessViewModel value;
        /**
         * Returns null for a null model, so executeBindings installs no listener and onClick is
         * never reached with a null value.
         */
        public FirstClickListener setViewModel(BusinessViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the view model's back handler.
            this.value.onBackClick(arg0); 
        }
    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private BusinessViewModel value;
        public SecondClickListener setViewModel(BusinessViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSearchClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    @NonNull
    public static ActivityBusinessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the activity_business layout tag. Any other tag, including no tag at
        // all, throws before construction.
        if (!"layout/activity_business_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBusinessBinding(bindingComponent, view);
    }
}
