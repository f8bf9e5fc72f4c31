/*
 * Keeps the bind-email screen's views in step with a BindEmailViewModel. setViewModel and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings then takes and
 * clears those bits. If 0x1 or 0x2 was set, it gives the submit ImageButton a click listener that
 * forwards to the model's onBackClick. The model is watched through observer slot 0, so a change
 * it reports under field id 0 marks it dirty again. The header, guideline and layouts are only
 * exposed as fields.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.activity2.BindEmailViewModel;

public class ActivityBindEmailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_header, 2);
        sViewsWithIds.put(R.id.guide_top, 3);
        sViewsWithIds.put(R.id.lly_input, 4);
        sViewsWithIds.put(R.id.lly_button, 5);
    }

    @NonNull
    public final Guideline guideTop;
    @NonNull
    public final LinearLayout llyButton;
    @NonNull
    public final LinearLayout llyInput;
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final ImageButton submitButton;
    @NonNull
    public final TextView headerText;
    @Nullable
    private BindEmailViewModel viewModel;
    private ActivityBindEmailBinding.ClickHandler mClickHandler;
    /**
     * Bit 0x1 means the view model changed and 0x2 means a full rebind. Starting at -1L sets every
     * bit, but the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityBindEmailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observer slots; only slot 0, for the view model, is used.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.guideTop = (Guideline) bindings[3];
        this.llyButton = (LinearLayout) bindings[5];
        this.llyInput = (LinearLayout) bindings[4];
        this.container = (ConstraintLayout) bindings[0];
        // The container and button are found by tag rather than by id, so their tags are cleared
        // once they are mapped.
        this.container.setTag(null);
        this.submitButton = (ImageButton) bindings[1];
        this.submitButton.setTag(null);
        this.headerText = (TextView) bindings[2];
        // Stores this binding on the root view so the root can be traced back to it.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityBindEmailBinding bind(@NonNull View view,
                                                @Nullable DataBindingComponent component) {
        // Rejects any view whose tag is not this layout's marker, throwing with the tag that was
        // found.
        if (!"layout/activity_bind_email_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindEmailBinding(component, view);
    }

    private boolean onChangeViewModel(BindEmailViewModel object, int fieldId) {
        // Only field id 0 marks the model dirty; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; for any other id nothing is stored and false is
        // returned.
        if (2 == variableId) {
            setViewModel((BindEmailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BindEmailViewModel viewModel) {
        // Moves the slot 0 observer from the old model to the new one, or drops it for null, so
        // later changes of the new model reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so bits set while binding runs are kept for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityBindEmailBinding.ClickHandler clickHandler = null;
        BindEmailViewModel viewModel = this.viewModel;

        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the handler
        // is pointed at the model; with a null model clickHandler stays null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // the handler instance is reused between rebinds
            if (this.mClickHandler == null) {
                this.mClickHandler = new ActivityBindEmailBinding.ClickHandler();
            }
            clickHandler = this.mClickHandler.setValue(viewModel);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs even when the model is null, so passing null then removes the listener.
            this.submitButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits are replaced by 0x2, which the 0x3 mask
            // still covers.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BindEmailViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * One instance is kept per binding and pointed at the current model on each rebind, so a new
     * listener is not built each time.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        private BindEmailViewModel viewModel;

        public ClickHandler setValue(BindEmailViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets the caller clear the listener, so onClick is
            // reached only while a model is set.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onBackClick(arg0);
        }
    }
}
