/*
 * Binds a HomeViewModel2 to the home layout, which holds one included view-pager binding and a
 * single view driven by expressions. The view model's observable messageVisible boolean decides
 * both whether mboundView1 is shown and whether it is clickable, and clicks go to onPersonalClick
 * through a cached listener. Changes set dirty bits, executeBindings re-reads and applies them,
 * and the included binding is run at the end of every pass.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import io.galvafen.databinding.IncludeViewPagerBinding;
import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.activity.HomeViewModel2;

/**
 * Binds a HomeViewModel2 to the home layout. Local slots map to bits 1 << slot: 0 included pager
 * 0x1, 1 messageVisible 0x2, 2 view model 0x4. The bit 0x8 means everything is stale.
 */
public class ActivityHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeViewPagerBinding includeResuseViewPager;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout llTab;
    @Nullable
    private HomeViewModel2 mViewModel;
    /**
     * The constructor's invalidateAll replaces the initial -1 with the full-rebind bit 0x8.
     */
    private long mDirtyFlags = -1;
    /**
     * Created on the first bind with a non-null view model and then re-pointed on each later bind.
     */
    private Activity_OnPersonal_android_view_View_View mClickListenerOnClickAndroi;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView1;

    static {
        // The root at index 0 holds the include_resuse_view_pager layout, whose binding is stored
        // at index 2 of the five slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"include_resuse_view_pager"}, new int[]{2}, new int[]{R.layout.include_resuse_view_pager});
        // Views that have ids but no expressions get indexes 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.ll_tab, 4);
    }

    public ActivityHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three local observable slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.includeResuseViewPager = (IncludeViewPagerBinding) bindings[2];
        // Marks the included binding as contained by this one; executeBindings runs it through
        // executeBindingsOn.
        setContainedBinding(this.includeResuseViewPager);
        this.line = (View) bindings[3];
        this.llTab = (LinearLayout) bindings[4];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view without this layout's exact tag is rejected with a RuntimeException.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"
                    + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }

    /**
     * Only fieldId 0 sets 0x2; other property ids return false and cause no rebind.
     */
    private boolean onChangeMessageVisible(ObservableBoolean value,
                                           int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Sets 0x1, which no mask in executeBindings tests, so a pager change only leads to the pass
     * that ends in executeBindingsOn.
     */
    private boolean onChangeIncludeResuseViewPager(IncludeViewPagerBinding value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4, which the 0xe mask includes, so a view-model change re-reads messageVisible and
     * the listener.
     */
    private boolean onChangeViewModel(HomeViewModel2 value,
                                      int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, and also invalidates the included binding so both refresh
            // in the same pass.
            mDirtyFlags = 0x8L;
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
        // Pending work in the included binding counts as pending work here too.
        if (includeResuseViewPager.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((HomeViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HomeViewModel2 viewModel) {
        // Moves slot 2's registration from the old view model to the new one before storing it.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeResuseViewPager((IncludeViewPagerBinding) object, fieldId);
            case 1:
                return onChangeMessageVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModel((HomeViewModel2) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears under the lock, so a change during the pass schedules another
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean messageVisible = null;
        boolean messageVisibleGet = false;
        HomeViewModel2 viewModel = mViewModel;
        Activity_OnPersonal_android_view_View_View viewModelOnPersonalAndroidViewViewO = null;

        // 0xe covers the full-rebind, view-model and messageVisible bits. For example, a
        // messageVisible change gives flags 0x2, and 0x2 & 0xe is nonzero, so the boolean is
        // re-read and visibility and click state are reapplied.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.onPersonal(android.view.View)
                viewModelOnPersonalAndroidViewViewO = (((mClickListenerOnClickAndroi == null) ? (mClickListenerOnClickAndroi = new Activity_OnPersonal_android_view_View_View()) : mClickListenerOnClickAndroi).setValue(viewModel));
                // read viewModel.messageVisible
                messageVisible = viewModel.getMessageVisible();
            }
            // Runs even when messageVisible is null, dropping slot 1's registration of the
            // previous boolean once the view model is gone.
            updateRegistration(1, messageVisible);
            // Without a view model the value stays false and the listener stays null.
            if (messageVisible != null) {
                // read viewModel.messageVisible.get()
                messageVisibleGet = messageVisible.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // mboundView1 is shown or hidden according to the messageVisible value.
            ViewBindingAdapter.onBindVisible(this.mboundView1, messageVisibleGet);
            // the view is only clickable while it is visible
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, viewModelOnPersonalAndroidViewViewO, messageVisibleGet);
        }
        // Runs the included binding at the end of every pass, whatever bits were set.
        executeBindingsOn(includeResuseViewPager);
    }

    // Listener Stub Implementations
    public static class Activity_OnPersonal_android_view_View_View implements android.view.View.OnClickListener {
        /**
         * Set only through setValue; onClick dereferences it without a check.
         */
        private HomeViewModel2 value;

        public Activity_OnPersonal_android_view_View_View setValue(HomeViewModel2 value) {
            this.value = value;
            // Returns null for a null view model, so setOnClick receives no listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the click, together with the clicked view, to onPersonalClick.
            this.value.onPersonalClick(arg0);
        }
    }
}
