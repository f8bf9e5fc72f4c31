/*
 * Binds a message screen that has a back image, an action text and an included view-pager layout.
 * It installs click handlers that forward to the view model's onBackClick and onActionClick. The
 * included layout's binding is a child of this one. invalidateAll and hasPendingBindings both
 * reach into the child, and each executeBindings pass ends by running the child's pending
 * bindings. Dirty bits are kept in mDirtyFlags under the object's lock. Slot 0 reports changes
 * from the included pager and slot 1 reports changes from the view model.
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
import android.widget.TextView;

import io.galvafen.databinding.IncludeViewPagerBinding;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.manage.MessageVModel;

public class ActivityMessageBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized for the six binding entries; the root at index 0 includes
        // include_resuse_view_pager, whose binding goes to index 3.
        includes = new IncludedLayouts(6);
        includes.setIncludes(0, 
            new String[] {"include_resuse_view_pager"},
            new int[] {3},
            new int[] {R.layout.include_resuse_view_pager});
        sViewsWithIds = new SparseIntArray();
        // The header guide and tab row take slots 4 and 5; the image view and text view take 1 and
        // 2.
        sViewsWithIds.put(R.id.guide_header, 4);
        sViewsWithIds.put(R.id.lly_tab, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View guideHeader;
    @NonNull
    public final ImageView imageView;
    @Nullable
    public final IncludeViewPagerBinding includedPager;
    @NonNull
    public final LinearLayout llyTab;
    @NonNull
    private final TextView textView;
    // variables
    @Nullable
    private MessageVModel mViewModel;
    // listeners
    private BackClickListener mViewModelOnBackClickAndroidViewViewOnClickListener;
    private ActionClickListener mViewModelOnActionClickAndroidViewViewOnClickListener;

    public ActivityMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the included pager binding and 1 for the view model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);
        this.guideHeader = (View) bindings[4];
        this.includedPager = (IncludeViewPagerBinding) bindings[3];
        // Registers the included binding as a child of this one, which ties its rebinds to this
        // binding.
        setContainedBinding(this.includedPager);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.llyTab = (LinearLayout) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessageBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x6 mask, so the next pass reinstalls both click handlers.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so the included pager also binds everything again.
        includedPager.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included pager counts as pending for this binding too.
        if (includedPager.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((MessageVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MessageVModel viewModel) {
        // The view model uses slot 1 because slot 0 belongs to the included pager in
        // onFieldChange.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 is inside the 0x6 mask, so the handlers are rebuilt for the new view model.
            mDirtyFlags |= 0x2L;
        }
        // Uses 2, the id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Dispatches by slot: 0 goes to the pager handler and 1 goes to the view-model
            // handler.
            case 0 :
                return onChangeIncludedPager((IncludeViewPagerBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((MessageVModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedPager(IncludeViewPagerBinding includedPager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is outside the 0x6 mask, so a pager change triggers a pass that leaves
                    // the click handlers alone and only runs the child's bindings at the end.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(MessageVModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks the view-model bit, the same bit that setViewModel sets.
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
            // The snapshot and the clear happen together under the lock, so bits set mid-pass
            // survive to the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnBackClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnActionClickAndroidViewViewOnClickListener = null;
        MessageVModel viewModel = mViewModel;
        // This is true for 0x2, a view-model change, or 0x4, after invalidateAll, but not for 0x1
        // alone.
        if ((dirtyFlags & 0x6L) != 0) {

                // Both listener objects are created once and reused; each pass only points them at
                // the current view model.
                if (viewModel != null) {
                    // read viewModel::onBackClick
                    viewModelOnBackClickAndroidViewViewOnClickListener = (((mViewModelOnBackClickAndroidViewViewOnClickListener == null) ? (mViewModelOnBackClickAndroidViewViewOnClickListener = new BackClickListener()) : mViewModelOnBackClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onActionClick
                    viewModelOnActionClickAndroidViewViewOnClickListener = (((mViewModelOnActionClickAndroidViewViewOnClickListener == null) ? (mViewModelOnActionClickAndroidViewViewOnClickListener = new ActionClickListener()) : mViewModelOnActionClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null view model gives null listeners here, which clears both click handlers.
            this.imageView.setOnClickListener(viewModelOnBackClickAndroidViewViewOnClickListener);
            this.textView.setOnClickListener(viewModelOnActionClickAndroidViewViewOnClickListener);
        }
        // Runs on every pass, whatever the flags are, so the included pager's pending bindings
        // always run after this binding's own.
        executeBindingsOn(includedPager);
    }
    // callback impls
    public static class ActionClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that receives action clicks, replaced on each pass.
         */
        private MessageVModel value;
        /**
         * Returning null for a null view model keeps a handler from being installed that would
         * dereference null.
         */
        public ActionClickListener setValue(MessageVModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Sends the click to the view model's onActionClick.
            this.value.onActionClick(arg0); 
        }
    }
    public static class BackClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that receives back clicks, replaced on each pass.
         */
        private MessageVModel value;
        /**
         * Like ActionClickListener.setValue, this returns null when no view model is given.
         */
        public BackClickListener setValue(MessageVModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Sends the click to the view model's onBackClick.
            this.value.onBackClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedPager
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
