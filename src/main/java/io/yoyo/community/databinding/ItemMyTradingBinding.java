/*
 * Binds a MyTradingVModel to the item_my_trading layout. It fills the name, date and description
 * texts, puts a checked-change listener on the check box, and wires two click areas whose
 * clickable state flips with the model's checked ObservableBoolean. Setters and change callbacks
 * set bits in mDirtyFlags and request a rebind rather than touching views. executeBindings later
 * takes a snapshot of those bits and writes only the affected values. Bit 0x1 marks a change of
 * the checked boolean, 0x2 a new or fully changed model, and 0x4 a full rebind from invalidateAll.
 */
package io.yoyo.community.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import io.yoyo.community.R;

public class ItemMyTradingBinding extends android.databinding.ViewDataBinding    {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds the views that mapBindings locates by resource id rather than by binding tag. Each
        // value is the slot in the bindings array where that view is stored.
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.line goes to slot 7, the last of the 8 slots, and becomes lineView.
        sViewsWithIds.put(R.id.line, 7);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.CheckBox checkBox;
    @android.support.annotation.NonNull
    public final android.view.View lineView;
    // variables
    @Nullable
    private io.yoyo.community.viewmodel.item.personal.MyTradingVModel mViewModel;
    // listeners
    private FirstClickListener mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Like the click stub above, it is created on the first bind that has a model and then reused.
     * Each pass only changes which model it forwards to.
     */
    private SecondClickListener mViewModelOnToggleAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 at once.
     * It is read and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.view.View mboundView1;
    @android.support.annotation.NonNull
    private final android.view.View mboundView2;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView5;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvDate;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvName;


    public ItemMyTradingBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 2 is the number of observed local fields. Slot 0 holds the checked ObservableBoolean
        // and slot 1 the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Fills an array of 8 views from the root. Slots 0 to 6 are found by their binding tags
        // and slot 7 through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.checkBox = (android.widget.CheckBox) bindings[6];
        // Each tag-located view has its tag cleared once mapped. lineView, found by id, is left
        // untouched.
        this.checkBox.setTag(null);
        this.lineView = (android.view.View) bindings[7];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[4];
        this.tvDate.setTag(null);
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvName.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views are written once even before any view model is
        // set.
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static ItemMyTradingBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's marker string. Any other tag,
        // including null, throws before a binding is built.
        if (!"layout/item_my_trading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyTradingBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone already passes both masks used in
            // executeBindings, 0x7 and 0x6.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any dirty bit remains. executeBindings clears them all at
            // once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable this layout accepts. Any other id returns false and leaves the
        // binding unchanged.
        if (2 == variableId) {
            setViewModel((io.yoyo.community.viewmodel.item.personal.MyTradingVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.yoyo.community.viewmodel.item.personal.MyTradingVModel ViewModel) {
        // Moves observation of slot 1 to the new model, so notifications from the previous model
        // no longer reach this binding. A null model just unregisters the slot.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass reread the texts and the checked-listener as well as the
            // checked boolean.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observed slot: 0 is the checked boolean and 1 is the model. The return
        // value tells the framework whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onBoolFieldChange((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChange((io.yoyo.community.viewmodel.item.personal.MyTradingVModel) object, fieldId);
        }
        return false;
    }

    private boolean onBoolFieldChange(android.databinding.ObservableBoolean BoolField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Sets 0x1 alone. The next pass then updates the click areas and the check
                    // box's onBindVisible call, but skips the text reads guarded by 0x6.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onViewModelChange(io.yoyo.community.viewmodel.item.personal.MyTradingVModel UIModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the model dirty. Any other property id sets no bit and returns
            // false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and resets them under the lock. A change arriving while the views are
            // being written sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescription = null;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelCheckedListener = null;
        java.lang.String viewModelDate = null;
        java.lang.String viewModelName = null;
        boolean boolField0Get = false;
        // Reads the field once into a local, so the whole pass works with one model even if
        // setViewModel runs in between.
        io.yoyo.community.viewmodel.item.personal.MyTradingVModel viewModel = mViewModel;
        android.databinding.ObservableBoolean boolField = null;
        FirstClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        SecondClickListener viewModelOnToggleAndroidViewViewOnClickListener = null;
        boolean viewModelTradeableIsTradeable = false;

        // 0x7 covers every bit, so this block runs on any change and always refreshes the checked
        // state.
        if ((dirtyFlags & 0x7L) != 0) {

                // The texts and the checked-listener are read only on 0x2 or 0x4. Example: a
                // checked change sets only 0x1, and 0x1 & 0x6 is 0, so these reads are skipped.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getDescription()
                        viewModelDescription = viewModel.getDescription();
                        // read viewModel.getDate()
                        viewModelDate = viewModel.getDate();
                        // read viewModel.getTypeName()
                        viewModelName = viewModel.getTypeName();
                        // read viewModel.checkedListener
                        viewModelCheckedListener = viewModel.checkedListener;
                    }
                }


                // The checked boolean and both click stubs are fetched on every pass, whichever
                // bit is set.
                if (viewModel != null) {
                    // read viewModel.getChecked()
                    boolField = viewModel.getChecked();
                    if (mViewModelOnClickAndroidViewViewOnClickListener == null) {
                        mViewModelOnClickAndroidViewViewOnClickListener = new FirstClickListener();
                    }
                    // setValue points the cached stub at this model and returns it. A stub already
                    // attached to a view therefore forwards to the new model as well.
                    viewModelOnClickAndroidViewViewOnClickListener = mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);

                    if (mViewModelOnToggleAndroidViewViewOnClickListener == null) {
                        mViewModelOnToggleAndroidViewViewOnClickListener = new SecondClickListener();
                    }
                    viewModelOnToggleAndroidViewViewOnClickListener = mViewModelOnToggleAndroidViewViewOnClickListener.setValue(viewModel);
                }
        // Points slot 0 at the current model's checked boolean, replacing any earlier one. With a
        // null model the slot is unregistered and checked reads as false.
        updateRegistration(0, boolField);


                // With a null model checked stays false and its negation becomes true. mboundView1
                // is then made clickable with a null listener, and mboundView2 unclickable.
                if (boolField != null) {
                    // read boolField.get()
                    boolField0Get = boolField.get();
                }
                // read !boolField.get()
                viewModelTradeableIsTradeable = !boolField0Get;
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // Passes the checked state to onBindVisible for the check box.
                io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.checkBox, boolField0Get);
                // setOnClick attaches the listener and sets the clickable flag. Example: checked
                // true makes mboundView1 unclickable and mboundView2 clickable, and checked false
                // reverses that.
                android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, viewModelOnClickAndroidViewViewOnClickListener, viewModelTradeableIsTradeable);
                android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView2, viewModelOnToggleAndroidViewViewOnClickListener, boolField0Get);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Installs only the checked-change listener. The InverseBindingListener is null,
                // so no two-way binding of the checked attribute is set up.
                android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)viewModelCheckedListener, (android.databinding.InverseBindingListener)null);
                // mboundView5 shows getDescription, tvDate shows getDate and tvName shows
                // getTypeName. A null model leaves all three texts null.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelDescription);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelDate);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelName);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.personal.MyTradingVModel value;
        /**
         * Stores the model and returns this stub, or null when the model is null. Binding a null
         * model therefore clears the view's listener instead of attaching a stub with nothing to
         * call.
         */
        public FirstClickListener setValue(io.yoyo.community.viewmodel.item.personal.MyTradingVModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onItemClick on the model from the latest setValue.
            this.value.onItemClick(arg0);
        }
    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.personal.MyTradingVModel value;
        /**
         * Same null-to-null rule as FirstClickListener.setValue.
         */
        public SecondClickListener setValue(io.yoyo.community.viewmodel.item.personal.MyTradingVModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onToggleClick on the model from the latest setValue.
            this.value.onToggleClick(arg0);
        }
    }
}
