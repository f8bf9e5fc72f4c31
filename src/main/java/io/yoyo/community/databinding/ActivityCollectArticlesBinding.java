/*
 * Binds the collected-articles screen, which has an edit mode. Its views are a cancel ImageButton,
 * an edit-toggle TextView, a plain View, a CheckBox, a remove-action TextView, a header, a tab
 * strip and an included view-pager binding, all driven by a CollectArticlesViewModel. Four
 * observer slots (removeLabel, include, viewModel, editMode) feed dirty bits through onFieldChange
 * under synchronized(this). executeBindings reads the bits once, recomputes only the groups whose
 * masks match (listeners, remove label text, edit-mode visibility and toggle text), and then runs
 * the included binding. The view model must be set before the listeners can fire, because each
 * listener forwards straight to it.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.galvafen.databinding.IncludeViewPagerBinding;
import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.manage.CollectArticlesViewModel;

public class ActivityCollectArticlesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine binding slots. The included view-pager layout sits at index 6, after the six tagged
        // views at indices 0 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"include_resuse_view_pager"}, new int[] {6},
                new int[] {R.layout.include_resuse_view_pager});
        sViewsWithIds = new SparseIntArray();
        // The header and tab strip are found by id and take indices 7 and 8.
        sViewsWithIds.put(R.id.tv_header, 7);
        sViewsWithIds.put(R.id.ll_tab, 8);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageButton mboundView1;
    /**
     * Edit toggle: it shows the complete or management string depending on edit mode and forwards
     * taps to onEditToggle.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Plain view whose visibility follows edit mode.
     */
    @NonNull
    private final View mboundView3;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final LinearLayout tabLayout;
    /**
     * Shows the removeLabel text, follows edit-mode visibility and forwards taps to onRemoveClick.
     */
    @NonNull
    public final TextView actionText;
    @Nullable
    public final IncludeViewPagerBinding includeResuseViewPager;
    /**
     * Shown according to edit mode. Its checked changes go to viewModel.tabCheckListener.
     */
    @NonNull
    public final CheckBox checkBox;
    @Nullable
    private CollectArticlesViewModel mViewModel;
    /**
     * The three listener objects are created once for a non-null view model and then reused; only
     * their target changes.
     */
    private ThirdClickListener mViewModelOnRemoveClickListener;
    private FirstClickListener mViewModelOnCancelClickListener;
    private SecondClickListener mViewModelOnEditToggleListener;

    public ActivityCollectArticlesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves four observer slots: 0 for removeLabel, 1 for the include, 2 for viewModel and
        // 3 for editMode.
        super(bindingComponent, root, 4);
        // The casts below rely on this index order: 0 root, 1 cancel button, 2 edit toggle, 3
        // plain view, 4 checkBox, 5 actionText, 6 include, 7 header, 8 tab strip.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[4];
        this.checkBox.setTag(null);
        this.headerText = (TextView) bindings[7];
        this.includeResuseViewPager = (IncludeViewPagerBinding) bindings[6];
        setContainedBinding(this.includeResuseViewPager);
        this.tabLayout = (LinearLayout) bindings[8];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.actionText = (TextView) bindings[5];
        // Binding tags were only needed for mapBindings to find the views, so they are cleared
        // once the references are held.
        this.actionText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets texts, visibility and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the invalidate-all bit. It appears in every mask executeBindings tests
            // (0x1d, 0x14, 0x15, 0x1c), so a full invalidation refreshes every group.
            mDirtyFlags = 0x10L;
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
        // Pending work inside the included layout also counts as pending here.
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
            setViewModel((CollectArticlesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CollectArticlesViewModel viewModel) {
        // Watches the view model in slot 2, so whole-object notifications from it arrive as
        // localFieldId 2 and set 0x4.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 is contained in all three inner masks, so a new view model refreshes the
            // listeners, the remove label and edit mode together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observer slot to its own dirty bit: slot 0 sets 0x1, slot 1 sets 0x2, slot 2
        // sets 0x4 and slot 3 sets 0x8. Only fieldId 0, a whole-object change, counts.
        switch (localFieldId) {
            case 0 :
                return onStatusTextChange((ObservableField<String>) object, fieldId);
            case 1 :
                return onIncludeChange((IncludeViewPagerBinding) object, fieldId);
            case 2 :
                return onViewModelChange((CollectArticlesViewModel) object, fieldId);
            case 3 :
                return onDividerChange((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onStatusTextChange(ObservableField<String> StatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIncludeChange(IncludeViewPagerBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChange(CollectArticlesViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is registered with viewModel.editMode in executeBindings, so this handler runs
     * whenever edit mode changes.
     */
    private boolean onDividerChange(ObservableBoolean Divider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and zeroing under the lock lets changes that arrive mid-pass set bits
            // for the next pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelRemoveLabelGet = null;
        CollectArticlesViewModel viewModel = mViewModel;
        String viewModelEditModeText = null;
        ThirdClickListener viewModelOnRemoveClickListener = null;
        FirstClickListener viewModelOnCancelClickListener = null;
        SecondClickListener viewModelOnEditToggleListener = null;
        ObservableField<String> viewModelRemoveLabel = null;
        ObservableBoolean viewModelEditMode = null;
        boolean viewModelEditModeGet = false;
        CompoundButton.OnCheckedChangeListener viewModelTabCheckListener = null;

            // 0x1d is every tracked bit except the include bit 0x2. An include-only change skips
            // all reads and goes straight to the included binding.
            if ((dirtyFlags & 0x1dL) != 0) {
                    // Listeners depend only on the view model itself, so only 0x4 or 0x10 rebuilds
                    // them.
                    if ((dirtyFlags & 0x14L) != 0) {
                            if (viewModel != null) {
                                // read viewModel.tabCheckListener
                                viewModelTabCheckListener = viewModel.tabCheckListener;
                                // read viewModel::onRemoveClick
                                viewModelOnRemoveClickListener = (((mViewModelOnRemoveClickListener == null) ? (mViewModelOnRemoveClickListener = new ThirdClickListener()) : mViewModelOnRemoveClickListener).setViewModel(viewModel));
                                // read viewModel::onCancelClick
                                viewModelOnCancelClickListener = (((mViewModelOnCancelClickListener == null) ? (mViewModelOnCancelClickListener = new FirstClickListener()) : mViewModelOnCancelClickListener).setViewModel(viewModel));
                                // read viewModel::onEditToggle
                                viewModelOnEditToggleListener = (((mViewModelOnEditToggleListener == null) ? (mViewModelOnEditToggleListener = new SecondClickListener()) : mViewModelOnEditToggleListener).setViewModel(viewModel));
                            }
                    }
                    // The remove label is reread when its own field fired (0x1), when the view
                    // model changed, or on full invalidation.
                    if ((dirtyFlags & 0x15L) != 0) {
                            if (viewModel != null) {
                                // read viewModel.removeLabel
                                viewModelRemoveLabel = viewModel.getRemoveLabel();
                            }
                            // Re-points slot 0 at the field the view model returns now, so later
                            // changes to that field raise 0x1. With a null model, null is
                            // registered.
                            updateRegistration(0, viewModelRemoveLabel);

                            if (viewModelRemoveLabel != null) {
                                // read viewModel.removeLabel.get()
                                viewModelRemoveLabelGet = viewModelRemoveLabel.get();
                            }
                    }
                    // Edit mode is reread when the editMode field fired (0x8), when the view model
                    // changed, or on full invalidation.
                    if ((dirtyFlags & 0x1cL) != 0) {
                            if (viewModel != null) {
                                // read viewModel.editMode
                                viewModelEditMode = viewModel.getEditMode();
                            }
                            // Registers the current editMode observable in slot 3, so flipping it
                            // later sets 0x8.
                            updateRegistration(3, viewModelEditMode);

                            if (viewModelEditMode != null) {
                                // read viewModel.editMode.get()
                                viewModelEditModeGet = viewModelEditMode.get();
                            }
                        if((dirtyFlags & 0x1cL) != 0) {
                            if(viewModelEditModeGet) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }
                            // read viewModel.editMode.get() ? @string/complete : @string/management
                            viewModelEditModeText = ((viewModelEditModeGet) ? (this.mboundView2.getResources().getString(R.string.complete)) : (this.mboundView2.getResources().getString(R.string.management)));
                    }
            }
            // Example: editMode becomes true. Slot 3 sets 0x8, and 0x8 & 0x1c is nonzero, so the
            // views are shown and the complete string is set. 0x8 & 0x14 and 0x8 & 0x15 are zero,
            // so the listeners and the label are left untouched.
            if ((dirtyFlags & 0x1cL) != 0) {
                    // The same edit-mode flag drives checkBox, mboundView3 and actionText. With a
                    // null view model or field it stays false.
                    ViewBindingAdapter.onBindVisible(this.checkBox, viewModelEditModeGet);
                    TextViewBindingAdapter.setText(this.mboundView2, viewModelEditModeText);
                    ViewBindingAdapter.onBindVisible(this.mboundView3, viewModelEditModeGet);
                    ViewBindingAdapter.onBindVisible(this.actionText, viewModelEditModeGet);
            }
            if ((dirtyFlags & 0x14L) != 0) {
                    // The null InverseBindingListener makes the checked state one-way; only the
                    // view model's own listener hears the changes.
                    CompoundButtonBindingAdapter.setListeners(this.checkBox, viewModelTabCheckListener, (InverseBindingListener)null);
                    // A null view model leaves these locals null, which clears the listeners from
                    // the three views.
                    this.mboundView1.setOnClickListener(viewModelOnCancelClickListener);
                    this.mboundView2.setOnClickListener(viewModelOnEditToggleListener);
                    this.actionText.setOnClickListener(viewModelOnRemoveClickListener);
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    // A null view model or label field sets null text.
                    TextViewBindingAdapter.setText(this.actionText, viewModelRemoveLabelGet);
            }
        // The included binding runs on every pass, whatever bits were set.
        executeBindingsOn(includeResuseViewPager);
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private CollectArticlesViewModel value;
        public FirstClickListener setViewModel(CollectArticlesViewModel value) {
            this.value = value;
            // Returns null for a null model, so the view gets no listener and onClick never sees a
            // null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClick(arg0); 
        }
    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private CollectArticlesViewModel value;
        public SecondClickListener setViewModel(CollectArticlesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditToggle(arg0); 
        }
    }
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private CollectArticlesViewModel value;
        public ThirdClickListener setViewModel(CollectArticlesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRemoveClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.removeLabel
        flag 1 (0x2L): include
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.editMode
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.editMode.get() is false
        flag 6 (0x40L): viewModel.editMode.get() is true
    flag mapping end*/
    @NonNull
    public static ActivityCollectArticlesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with the activity_collect_articles layout tag is accepted. Any other
        // tag, or no tag at all, throws.
        if (!"layout/activity_collect_articles_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCollectArticlesBinding(bindingComponent, view);
    }
}
