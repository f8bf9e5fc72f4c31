package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.galvafen.library.ui.bindingadapter.textview.TextBindingAdapter;
import io.yoyo.community.viewmodel.item.home.MainTabViewModel;

/**
 * Binds a main tab item. The image's visibility binding gets the view model's unread flag, and
 * the title gets a top drawable from iconRes and its text from label.
 */
public class ItemMainTabBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No id lookups: every child view is located by its tag.
        sViewsWithIds = null;
    }

    @NonNull
    private final ImageView imageView;
    // Bit 1: unread flag, bit 2: view model, bit 4: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private MainTabViewModel viewModel;
    @NonNull
    public final TextView titleText;

    public ItemMainTabBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two registrations: 0 for the unread flag, 1 for the view model.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, ItemMainTabBinding.sIncludes, ItemMainTabBinding.sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag((Object) null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag((Object) null);
        this.setRootTag(root);
        // Replaces the initial -1 with only bit 4, so the first pass binds both views.
        this.invalidateAll();
    }

    @NonNull
    public static ItemMainTabBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        if ("layout/item_main_tab_0".equals(view.getTag())) {
            return new ItemMainTabBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private boolean onViewModelChanged(final MainTabViewModel mainTabViewModel, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onVisibleChanged(final ObservableBoolean observableBoolean, final int n) {
        // Only field id 0 marks bit 1. Other ids return false and request no rebind.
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
        final long dirtyFlags;
        // Snapshot and clear under the lock, so bits set while binding schedule another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final MainTabViewModel viewModel = this.viewModel;
        boolean b = false;
        int iconRes = 0;
        String label = null;
        ObservableBoolean accessor = null;
        // 0x7 = unread 1 + view model 2 + full 4.
        if ((0x7L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                accessor = viewModel.getUnread();
            }
            // Follows the current unread field. A null view model unregisters it, and the
            // visibility binding gets false.
            this.updateRegistration(0, accessor);
            if (accessor != null) {
                b = accessor.get();
            }
            // 0x6 excludes the unread bit. On an unread change alone, iconRes and label fall
            // back to 0 and null, but they are not applied because the title block below is
            // skipped too.
            if ((0x6L & dirtyFlags) != 0x0L) {
                if (viewModel != null) {
                    iconRes = viewModel.iconRes;
                    label = viewModel.label;
                }
                else {
                    label = null;
                    iconRes = 0;
                }
            }
            else {
                label = null;
                iconRes = 0;
            }
        }
        else {
            label = null;
            iconRes = 0;
        }
        if ((0x7L & dirtyFlags) != 0x0L) {
            ViewBindingAdapter.onBindVisible(this.imageView, b);
        }
        // Drawable and text are set only when the view model is replaced or on full rebind.
        // Toggling unread leaves the title untouched.
        if ((0x6L & dirtyFlags) != 0x0L) {
            TextBindingAdapter.onBindTextDrawableTop(this.titleText, iconRes);
            TextViewBindingAdapter.setText(this.titleText, label);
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
            this.mDirtyFlags = 4L;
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
                return this.onVisibleChanged((ObservableBoolean) o, n2);
            }
            case 1: {
                return this.onViewModelChanged((MainTabViewModel) o, n2);
            }
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object viewModel) {
        boolean b = true;
        if (2 == n) {
            this.setViewModel((MainTabViewModel) viewModel);
        } else {
            b = false;
        }
        return b;
    }

    public void setViewModel(@Nullable final MainTabViewModel mainTabViewModel) {
        // Registration 1 makes notifications from the view model itself set bit 2.
        this.updateRegistration(1, mainTabViewModel);
        this.viewModel = mainTabViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
}
