/*
 * Binds a single TextView to a TextViewModel, which is observed as one unit under local field id
 * 0. Setting a model, a whole-object notification from it, or invalidateAll sets a dirty bit.
 * executeBindings then re-reads every property and reapplies background, text, hint, lines,
 * colors, size, padding, margins, enabled state and click listener together.
 */
package io.galvafen.databinding;

import android.view.View;

/**
 * 文本 ViewModel
 */
public class ItemTextViewModelBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @android.support.annotation.NonNull
    private final android.widget.TextView textView;

    // variables
    @android.support.annotation.Nullable
    private io.galvafen.ui.viewmodel.TextViewModel viewModel;

    /**
     * Pending bits: 0x1 for the view model and 0x2 for invalidate all. The constructor's
     * invalidateAll call overwrites the -1 start value.
     */
    private long mDirtyFlags = -1L;
    public ItemTextViewModelBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // One local field id is observed: the view model, under id 0.
        super(bindingComponent, root, 1);
        // One bound view, the root TextView itself, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static ItemTextViewModelBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other tag, including a missing one,
        // throws before construction.
        if (!"layout/item_text_view_model_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTextViewModelBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 (0x2), which is inside the 0x3 mask, so the first pass writes every
                // property of the TextView.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // 2 is the id of the viewModel variable
            if (2 == variableId) {
                setViewModel((io.galvafen.ui.viewmodel.TextViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable io.galvafen.ui.viewmodel.TextViewModel viewModel) {
        // Registers the new model under field id 0, replacing the previous registration, so its
        // notifications now mark this binding dirty.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is registered here. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((io.galvafen.ui.viewmodel.TextViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModel(io.galvafen.ui.viewmodel.TextViewModel ViewModel, int fieldId) {
        // Notifications naming a single property (non-zero fieldId) return false and schedule
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving mid-pass sets fresh bits
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContent = null;
        int viewModelMaginBottom = 0;
        int viewModelTextColor = 0;
        int viewModelBackgroundColor = 0;
        int viewModelPaddingBottom = 0;
        boolean viewModelEnabledGet = false;
        java.lang.String viewModelHint = null;
        int viewModelMaxLength = 0;
        int viewModelLines = 0;
        int viewModelMaginRight = 0;
        int viewModelMaginLeft = 0;
        android.view.View.OnClickListener viewModelClickListener = null;
        int viewModelSelectTextColor = 0;
        int viewModelPaddingTop = 0;
        io.galvafen.ui.viewmodel.TextViewModel viewModel = this.viewModel;
        int viewModelPaddingLeft = 0;
        int viewModelMaginTop = 0;
        int viewModelPaddingRight = 0;
        int viewModelTextSize = 0;

        // Either bit in 0x3 triggers a full re-read. With a null model the defaults remain, for
        // example setLines(0), setHint(null) and no click listener.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelContent = viewModel.getContent();
            viewModelMaginBottom = viewModel.getMarginBottom();
            viewModelTextColor = viewModel.getTextColor();
            viewModelBackgroundColor = viewModel.getBackgroundColor();
            viewModelPaddingBottom = viewModel.getPaddingBottom();
            viewModelEnabledGet = viewModel.isEnabled();
            viewModelHint = viewModel.getHint();
            viewModelMaxLength = viewModel.getMaxLength();
            viewModelLines = viewModel.getLines();
            viewModelMaginRight = viewModel.getMarginRight();
            viewModelMaginLeft = viewModel.getMarginLeft();
            viewModelClickListener = viewModel.getOnClickListener();
            viewModelSelectTextColor = viewModel.getSelectTextColor();
            viewModelPaddingTop = viewModel.getPaddingTop();
            viewModelPaddingLeft = viewModel.getPaddingLeft();
            viewModelMaginTop = viewModel.getMarginTop();
            viewModelPaddingRight = viewModel.getPaddingRight();
            viewModelTextSize = viewModel.getTextSize();
        }

        // One mask for all setters: every dirty pass rewrites every property, even if only one
        // changed in the model.
        if ((dirtyFlags & 0x3L) != 0) {
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindBackgroundColor(this.textView, viewModelBackgroundColor);
            io.galvafen.library.ui.bindingadapter.textview.TextBindingAdapter.onBindMaxLength(this.textView, viewModelMaxLength);
            io.galvafen.library.ui.bindingadapter.textview.TextBindingAdapter.onBindTextSelectColor(this.textView, viewModelSelectTextColor);
            this.textView.setEnabled(viewModelEnabledGet);
            this.textView.setHint(viewModelHint);
            this.textView.setLines(viewModelLines);
            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.textView, viewModelPaddingBottom);
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.textView, viewModelPaddingLeft);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.textView, viewModelPaddingRight);
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.textView, viewModelPaddingTop);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelContent);
            this.textView.setTextColor(viewModelTextColor);
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindMargin(this.textView, viewModelMaginLeft, viewModelMaginTop, viewModelMaginRight, viewModelMaginBottom);
            io.galvafen.library.ui.bindingadapter.textview.TextBindingAdapter.onBindTextSize(this.textView, 0, viewModelTextSize);
            // The same isEnabled value drives both setEnabled above and the enabled flag passed to
            // setOnClick here.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.textView, viewModelClickListener, viewModelEnabledGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
