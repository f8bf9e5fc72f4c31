/*
 * Connects the academic screen's view model to its views: the back and search image buttons get
 * click listeners that forward to the view model, and the included pager binding is driven along
 * with this one. Changes arrive as bits in mDirtyFlags, set by setViewModel, by observable notices
 * routed through onFieldChange, or by invalidateAll. executeBindings takes and clears those bits
 * under the lock, then does only the work those bits call for. The constructor must finish mapping
 * views before invalidateAll schedules the first pass, and bind only accepts a root whose tag
 * names this layout.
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

import io.galvafen.databinding.IncludeViewPagerBinding;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.activity.AcademicViewModel;

/**
 * Binding for layout/activity_academic_0: back and search buttons wired to the view model, the
 * tab row and the included pager.
 */
public class ActivityAcademicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot count 5 matches the bound views at indices 0 to 4. Index 0, the root, owns one
        // include, placed at binding index 3 and inflated from include_resuse_view_pager.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"include_resuse_view_pager"}, new int[] {3},
                new int[] {R.layout.include_resuse_view_pager});
        sViewsWithIds = new SparseIntArray();
        // ll_tab has no binding expression, so it is found by id and stored at index 4.
        sViewsWithIds.put(R.id.ll_tab, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageButton mboundView1;
    @NonNull
    private final ImageButton mboundView2;
    @Nullable
    public final IncludeViewPagerBinding includeBinding;
    @NonNull
    public final LinearLayout llTab;
    @Nullable
    private AcademicViewModel mViewModel;
    private OnClickListenerImpl mViewModelOnBackClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnSearchClickAndroidViewViewOnClickListener;

    public ActivityAcademicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observer slots: slot 0 for includeBinding and slot 1 for the view
        // model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.includeBinding = (IncludeViewPagerBinding) bindings[3];
        // Marks the include as a child of this binding, so its rebinds run through this binding's
        // executeBindings.
        setContainedBinding(this.includeBinding);
        this.llTab = (LinearLayout) bindings[4];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full pass. Until it runs, the buttons carry no listeners from this
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every bit with only 0x4, the full-rebind bit. That bit falls inside the 0x6
            // mask in executeBindings, so both listeners are reapplied.
            mDirtyFlags = 0x4L;
        }
        // Children keep their own flags, so invalidating this binding alone would not refresh the
        // pager include.
        includeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, so a caller waiting on this binding
        // also waits for the pager.
        if (includeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2, the one setViewModel announces, is accepted. Any other id returns
        // false and changes nothing.
        if (2 == variableId) {
            setViewModel((AcademicViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AcademicViewModel ViewModel) {
        // Registering at slot 1 moves the observer from any earlier view model to this one, so
        // later change notices reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot the notice came from. Unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeBinding((IncludeViewPagerBinding) object, fieldId);
            case 1:
                return onChangeViewModel((AcademicViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeBinding(IncludeViewPagerBinding IncludeBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(AcademicViewModel ViewModel, int fieldId) {
        // Only field id 0 sets the dirty bit. A notice for any other property id returns false and
        // schedules nothing, since the buttons read no single property.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the same lock means a change that arrives
            // mid-pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnBackClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnSearchClickAndroidViewViewOnClickListener = null;
        AcademicViewModel viewModel = mViewModel;

        // 0x6 is the viewModel bit (0x2) plus the full-rebind bit (0x4). A pass flagged only 0x1
        // by the include skips this block and leaves the listeners as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null view model both listener locals stay null, so the setOnClickListener
            // calls below clear the buttons' click handlers.
            if (viewModel != null) {
                // read viewModel::onBackClick
                viewModelOnBackClickAndroidViewViewOnClickListener = (((mViewModelOnBackClickAndroidViewViewOnClickListener == null) ? (mViewModelOnBackClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnBackClickAndroidViewViewOnClickListener).setValue(viewModel));
                // read viewModel::onSearchClick
                viewModelOnSearchClickAndroidViewViewOnClickListener = (((mViewModelOnSearchClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSearchClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnSearchClickAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setOnClickListener(viewModelOnBackClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnSearchClickAndroidViewViewOnClickListener);
        }
        // Runs the pager include's own pending bindings after this binding's, on every pass.
        executeBindingsOn(includeBinding);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private AcademicViewModel value;

        /**
         * One instance is kept per binding and reused across passes. Returning null for a null
         * view model makes the caller pass null to setOnClickListener rather than a listener with
         * nothing to call.
         */
        public OnClickListenerImpl setValue(AcademicViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Calls whichever view model the latest setValue stored.
            this.value.onBackClick(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private AcademicViewModel value;

        /**
         * Same reuse and null rule as the back listener, but for the search button.
         */
        public OnClickListenerImpl1 setValue(AcademicViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSearchClick(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBinding
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @NonNull
    public static ActivityAcademicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag. A view from any other layout, or one with
        // no tag, makes this throw.
        if (!"layout/activity_academic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAcademicBinding(bindingComponent, view);
    }
}
