/*
 * Binds one AnnounceViewModel row: the content text, whether the divider shows, and a click on the
 * whole row passed to the view model's onClick. There is one observer slot, for the view model,
 * and two dirty bits: 0x1 when the view model is set or reports a change, and 0x2 for a full
 * rebind. executeBindings swaps the flags out under the lock and, if either bit is set, reads all
 * three values at once and applies them.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.yoyo.community.viewmodel.item.post.AnnounceViewModel;

/**
 * Binding for item_announce: one classify row of the announce popup.
 */
public class ItemAnnounceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView contentText;
    @NonNull
    private final View divider;
    @Nullable
    private AnnounceViewModel viewModel;
    private AnnounceClickListener clickListener;
    /**
     * This starts with every bit set, but the constructor's invalidateAll narrows it to 2 before
     * any pass runs.
     */
    private long dirtyFlags = -1L;

    public ItemAnnounceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Three bound views: the root at 0, the content text at 1 and the divider at 2. There are
        // no includes and no lookups by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[1];
        this.contentText.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemAnnounceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root's tag is exactly this layout's tag.
        if (!"layout/item_announce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAnnounceBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no child bindings, so only this binding's own bits count.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit. It falls in the 0x3 mask, so the next pass applies all
            // three values.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 marks the row dirty. Notices for other property ids are
        // ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AnnounceViewModel viewModel) {
        // Moves the slot 0 observer to the new view model, so its change notices reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            setViewModel((AnnounceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing the field under the lock leaves any change made during this pass for the
            // next one.
            this.dirtyFlags = 0;
        }
        AnnounceViewModel viewModel = this.viewModel;
        AnnounceClickListener viewModelOnClick = null;
        String viewModelContent = null;
        boolean viewModelDividerVisible = false;

        // With a null view model nothing is read, so the defaults apply: null text, a divider flag
        // of false and no click listener.
        if ((dirtyFlags & 0x3) != 0 && viewModel != null) {
            viewModelContent = viewModel.getContent();
            viewModelDividerVisible = viewModel.isDividerVisible();
            // The listener is created once and reused. Its setViewModel returns null for a null
            // argument.
            viewModelOnClick = ((this.clickListener == null) ? (this.clickListener = new AnnounceClickListener()) : this.clickListener).setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x3) != 0) {
            ViewBindingAdapter.onBindVisible(this.divider, viewModelDividerVisible);
            // A null listener clears the row's click handler.
            this.rootLayout.setOnClickListener(viewModelOnClick);
            TextViewBindingAdapter.setText(this.contentText, viewModelContent);
        }
    }

    public static class AnnounceClickListener implements View.OnClickListener {
        private AnnounceViewModel viewModel;

        public AnnounceClickListener setViewModel(AnnounceViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model makes the caller clear the handler rather than
            // install a listener with nothing to call.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onClick(view);
        }
    }
}
