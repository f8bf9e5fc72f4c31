/*
 * Routes clicks on a login row's MaterialButton to a WechatLoginViewModel. Only the view model is
 * observed: setting it, or a whole-object change, sets bit 1. executeBindings then binds a reused
 * ClickHandler to the current model and installs it as the button's listener. The two divider
 * views and the text between them are looked up by id and exposed, but carry no bindings.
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

import com.karlgao.materialroundbutton.MaterialButton;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.login.WechatLoginViewModel;

public class ItemLoginWechatBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The dividers and the middle text are found by view id into slots 2, 4 and 3.
        sViewsWithIds.put(R.id.line1, 2);
        sViewsWithIds.put(R.id.tv_or, 3);
        sViewsWithIds.put(R.id.line2, 4);
    }

    private ClickHandler clickHandler;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    // Bit 1: view model, bit 2: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView orText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private WechatLoginViewModel viewModel;
    @NonNull
    public final MaterialButton wechatButton;

    public ItemLoginWechatBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One registration, slot 0, for the view model.
        super(bindingComponent, root, 1);
        // Five views are mapped: 0 is the root, 1 the button, 2 and 4 the dividers, and 3 the text
        // between them.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, ItemLoginWechatBinding.sIncludes, ItemLoginWechatBinding.sViewsWithIds);
        this.wechatButton = (MaterialButton) bindings[1];
        this.wechatButton.setTag((Object) null);
        this.divider1 = (View) bindings[2];
        this.divider2 = (View) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.orText = (TextView) bindings[3];
        this.setRootTag(root);
        // Sets the flags to the full-rebind bit 2 and schedules the first pass.
        this.invalidateAll();
    }

    @NonNull
    public static ItemLoginWechatBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's marker string. Any other tag, null
        // included, throws.
        if ("layout/item_login_wechat_0".equals(view.getTag())) {
            return new ItemLoginWechatBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private boolean onViewModelChanged(final WechatLoginViewModel wechatLoginViewModel, final int n) {
        // Only property id 0 sets the bit. Any other id returns false.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        ClickHandler clickHandler = null;
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final WechatLoginViewModel viewModel = this.viewModel;
        // Mask 0x3 takes either the view model bit 1 or the full bit 2. With a null view model,
        // clickHandler stays null, so the listener set below is null.
        if ((dirtyFlags & 0x3L) != 0x0L && viewModel != null) {
            if (this.clickHandler == null) {
                this.clickHandler = new ClickHandler();
            }
            // bind stores the model in the single cached handler and returns that handler, so one
            // listener object is reused across models.
            clickHandler = this.clickHandler.bind(viewModel);
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Runs on the same bits as the block above, so the button's listener is replaced, or
            // cleared to null, together with the model.
            this.wechatButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onViewModelChanged((WechatLoginViewModel) o, n2);
            }
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object viewModel) {
        boolean b = true;
        // Variable id 2 is the only one accepted; any other id returns false without changing
        // state.
        if (2 == n) {
            this.setViewModel((WechatLoginViewModel) viewModel);
        } else {
            b = false;
        }
        return b;
    }

    public void setViewModel(@Nullable final WechatLoginViewModel wechatLoginViewModel) {
        // Slot 0 moves to the new view model, so the previous one no longer triggers rebinds.
        this.updateRegistration(0, wechatLoginViewModel);
        this.viewModel = wechatLoginViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Click listener cached by the binding. bind returns null for a null model, so the button then
     * gets no listener.
     */
    public static class ClickHandler implements View.OnClickListener {
        private WechatLoginViewModel value;

        public ClickHandler bind(final WechatLoginViewModel value) {
            this.value = value;
            ClickHandler clickHandler;
            if (value == null) {
                clickHandler = null;
            } else {
                clickHandler = this;
            }
            return clickHandler;
        }

        @Override
        public void onClick(View view) {
            // Forwards the click to the model from the most recent bind.
            this.value.onClick(view);
        }
    }
}
