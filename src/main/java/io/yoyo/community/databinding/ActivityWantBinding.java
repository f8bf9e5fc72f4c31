/*
 * Binds the want-announcement screen. The contact and description EditTexts take their text from
 * the view model's contactWay and desc ObservableFields and get text-change watchers. The
 * description field also gets a hint. An included header layout has its own binding, driven from
 * this one. Observable slots are 0 contactWay, 1 view model, 2 desc and 3 the included header.
 * Change callbacks set bits in mDirtyFlags. executeBindings takes and clears those bits, updates
 * only the affected views, then runs the header's pending bindings.
 */
package io.yoyo.community.databinding;

import android.view.View;

public class ActivityWantBinding extends android.databinding.ViewDataBinding {
    /**
     * Sized for the four tagged views. The root (index 0) includes the announce-header layout,
     * whose binding lands at index 3.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"item_announce_header"},
                new int[]{3},
                new int[]{io.yoyo.community.R.layout.item_announce_header});
        // Every view used here is tagged or included, so no id-only lookup table is needed.
        sViewsWithIds = null;
    }

    // views
    @android.support.annotation.NonNull
    public final android.widget.EditText contactEdit;
    @android.support.annotation.NonNull
    public final android.widget.EditText descEdit;
    @android.support.annotation.Nullable
    public final io.yoyo.community.databinding.ItemAnnounceHeaderBinding includedHeader;
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    private io.yoyo.community.viewmodel.market.AnnounceWantViewModel mViewModel;

    public ActivityWantBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Four observable slots, matching the four onFieldChange cases, and four views to map.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contactEdit = (android.widget.EditText) bindings[1];
        this.contactEdit.setTag(null);
        this.descEdit = (android.widget.EditText) bindings[2];
        this.descEdit.setTag(null);
        this.includedHeader = (io.yoyo.community.databinding.ItemAnnounceHeaderBinding) bindings[3];
        // Registers the header as a child binding so it is tied to this binding's rebind cycle.
        setContainedBinding(this.includedHeader);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static ActivityWantBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_want_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWantBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit; every mask in executeBindings (0x13, 0x12, 0x16)
            // contains it. The header is invalidated as well, so the whole screen refreshes.
            mDirtyFlags = 0x10L;
        }
        includedHeader.invalidateAll();
        requestRebind();
    }

    /**
     * Work is pending if this binding's flags are set or the included header still has bindings to
     * run.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 2: id of the viewModel variable
        if (2 == variableId) {
            setViewModel((io.yoyo.community.viewmodel.market.AnnounceWantViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable io.yoyo.community.viewmodel.market.AnnounceWantViewModel ViewModel) {
        // The view model lives in slot 1 here, so its dirty bit is 0x2, not 0x1.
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
        // Each slot number maps to the observable that updateRegistration placed there; true asks
        // for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeContactWay((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModel((io.yoyo.community.viewmodel.market.AnnounceWantViewModel) object, fieldId);
            case 2:
                return onChangeDesc((android.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeIncludedHeader((io.yoyo.community.databinding.ItemAnnounceHeaderBinding) object, fieldId);
        }
        return false;
    }

    /**
     * A new contactWay value arrives as fieldId 0 and sets 0x1, which only redoes the contact
     * text.
     */
    private boolean onChangeContactWay(android.databinding.ObservableField<String> ContactWay, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(io.yoyo.community.viewmodel.market.AnnounceWantViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new desc value sets 0x4, which only redoes the description text.
     */
    private boolean onChangeDesc(android.databinding.ObservableField<String> Desc, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x8 is in none of the masks in executeBindings. It only makes this binding dirty, so a pass
     * runs and reaches executeBindingsOn for the header.
     */
    private boolean onChangeIncludedHeader(io.yoyo.community.databinding.ItemAnnounceHeaderBinding IncludedHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<String> viewModelContactWay = null;
        java.lang.String viewModelHint = null;
        java.lang.String viewModelContactWayGet = null;
        io.yoyo.community.viewmodel.market.AnnounceWantViewModel viewModel = mViewModel;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewModelDescWatcher = null;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewModelContactWatcher = null;
        android.databinding.ObservableField<String> viewModelDesc = null;
        java.lang.String viewModelDescGet = null;

        // 0x13 covers contactWay, the view model, or a full rebind. Example: typing that updates
        // contactWay gives 0x1; 0x1 & 0x13 is non-zero but 0x1 & 0x12 is 0, so only the contact
        // text is reapplied.
        if ((dirtyFlags & 0x13L) != 0) {


                if (viewModel != null) {
                    // read viewModel.contactWay
                    viewModelContactWay = viewModel.getContactWay();
                }
                // Re-points slot 0 at whatever field the current view model returns; with no view
                // model it gets null.
                updateRegistration(0, viewModelContactWay);


                if (viewModelContactWay != null) {
                    // read viewModel.contactWay.get()
                    viewModelContactWayGet = viewModelContactWay.get();
                }
        }
        // The hint and both watchers depend only on the view model, so a text-field change alone
        // skips them.
        if ((dirtyFlags & 0x12L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.getHint();
                    // read viewModel.contactWatcher
                    viewModelContactWatcher = viewModel.contactWatcher;
                    // read viewModel.descWatcher
                    viewModelDescWatcher = viewModel.descWatcher;
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.desc
                    viewModelDesc = viewModel.getDesc();
                }
                // Keeps slot 2 observing the current desc field, as slot 0 does for contactWay.
                updateRegistration(2, viewModelDesc);


                if (viewModelDesc != null) {
                    // read viewModel.desc.get()
                    viewModelDescGet = viewModelDesc.get();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contactEdit, viewModelContactWayGet);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Only the on-text-changed callback is attached; the before, after and inverse-binding
            // hooks are passed as null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contactEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelContactWatcher, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
            this.descEdit.setHint(viewModelHint);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelDescWatcher, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descEdit, viewModelDescGet);
        }

        // Runs the header's pending bindings in the same pass, whatever bits were set here.
        executeBindingsOn(includedHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contactWay
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.desc
        flag 3 (0x8L): includedHeader
        flag 4 (0x10L): null
    flag mapping end*/
}
