/*
 * Connects the announce header layout to an AnnounceHeaderViewModel. The constructor finds the
 * root and the two text views, setViewModel stores the model and marks it dirty, and
 * executeBindings later wires both buttons to it. Pending work is tracked in dirtyFlags: bit 0x1
 * means a new or changed view model and 0x2 means a full refresh. The flags are guarded by this
 * binding's lock because setters may run on a thread other than the one that binds. Taps reach the
 * model through two reusable listener objects that forward to onFirstClick and onSecondClick.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import io.yoyo.community.viewmodel.item.post.AnnounceHeaderViewModel;

/**
 * Binding for item_announce_header: the cancel (second action) and submit (first action) buttons
 * above an announce form.
 */
public class ItemAnnounceHeaderBinding extends ViewDataBinding {

    /**
     * Both lookups are null because the layout has no included layouts and no views found by id
     * alone.
     */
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
    public final TextView cancelText;
    @NonNull
    public final TextView submitText;
    @Nullable
    private AnnounceHeaderViewModel viewModel;
    private HeaderFirstClickListener firstClickListener;
    private HeaderSecondClickListener secondClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the
     * full-refresh bit 0x2 before any binding runs.
     */
    private long dirtyFlags = -1L;

    public ItemAnnounceHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, index 0, which holds the view model's registration.
        super(bindingComponent, root, 1);
        // Three views: index 0 is the root, 1 the cancel text and 2 the submit text; each tag is
        // cleared once its view is found.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelText = (TextView) bindings[1];
        this.cancelText.setTag(null);
        this.submitText = (TextView) bindings[2];
        this.submitText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Queues a first pass, so the buttons get their listeners, or null, even before a view
        // model is set.
        invalidateAll();
    }

    @NonNull
    public static ItemAnnounceHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view inflated from any other layout and puts the wrong tag in the message.
        if (!"layout/item_announce_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAnnounceHeaderBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the full-refresh bit right after construction.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, because bit 0x2 alone already makes executeBindings
            // redo every view.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model, and field id 0 means all of its properties changed; other
        // notifications are ignored because no view here reads a single property.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AnnounceHeaderViewModel viewModel) {
        // Moves the change listener from the old model to the new one, or drops it when the new
        // model is null.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Reports variable 2 as changed and then schedules a pass that will see bit 0x1.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 is the view model, the same id setViewModel passes to notifyPropertyChanged; any
        // other id returns false.
        if (2 == variableId) {
            setViewModel((AnnounceHeaderViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a change that arrives while views are
        // updating sets new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AnnounceHeaderViewModel viewModel = this.viewModel;
        HeaderFirstClickListener viewModelOnFirstClick = null;
        HeaderSecondClickListener viewModelOnSecondClick = null;

        // The listener objects are created once and only retargeted after that. Example:
        // setViewModel(model) leaves the flags at 0x1, and 0x1 & 0x3 is non-zero, so both
        // listeners now point at model.
        if ((dirtyFlags & 0x3) != 0 && viewModel != null) {
            viewModelOnFirstClick = ((this.firstClickListener == null) ? (this.firstClickListener = new HeaderFirstClickListener()) : this.firstClickListener).setViewModel(viewModel);
            viewModelOnSecondClick = ((this.secondClickListener == null) ? (this.secondClickListener = new HeaderSecondClickListener()) : this.secondClickListener).setViewModel(viewModel);
        }
        // With a null view model both locals stay null, so both buttons lose their click
        // listeners.
        if ((dirtyFlags & 0x3) != 0) {
            this.cancelText.setOnClickListener(viewModelOnSecondClick);
            this.submitText.setOnClickListener(viewModelOnFirstClick);
        }
    }

    /**
     * Forwards a tap on the submit text to the current model's onFirstClick.
     */
    public static class HeaderFirstClickListener implements View.OnClickListener {
        private AnnounceHeaderViewModel viewModel;

        /**
         * Returns null for a null model, so the result can go straight to setOnClickListener and
         * clear the click.
         */
        public HeaderFirstClickListener setViewModel(AnnounceHeaderViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onFirstClick(view);
        }
    }

    /**
     * Forwards a tap on the cancel text to the current model's onSecondClick.
     */
    public static class HeaderSecondClickListener implements View.OnClickListener {
        private AnnounceHeaderViewModel viewModel;

        public HeaderSecondClickListener setViewModel(AnnounceHeaderViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onSecondClick(view);
        }
    }
}
