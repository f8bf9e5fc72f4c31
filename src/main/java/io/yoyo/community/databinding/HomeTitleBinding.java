/*
 * Binds a HomeTitleViewModel's observable background drawable to the single root view. The item is
 * observed under local id 0 and its background field under local id 1. Every one of the three
 * dirty bits leads to the same work, so a single mask 0x7 gates both rereading the field and
 * setting the background.
 */
package io.yoyo.community.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class HomeTitleBinding extends android.databinding.ViewDataBinding {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * The root view, in slot 0, is also the only bound view.
     */
    @NonNull
    private final android.view.View backgroundView;
    @Nullable
    private io.yoyo.community.viewmodel.item.home.HomeTitleViewModel item;

    public HomeTitleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 local observable ids: 0 for the item and 1 for its background field.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.backgroundView = (android.view.View) bindings[0];
        this.backgroundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((io.yoyo.community.viewmodel.item.home.HomeTitleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable io.yoyo.community.viewmodel.item.home.HomeTitleViewModel item) {
        // Observing the item under local id 0 makes its whole-object notices set bit 0x1 through
        // onChangeItem.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((io.yoyo.community.viewmodel.item.home.HomeTitleViewModel) object, fieldId);
            case 1:
                return onChangeBackgroundField((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(io.yoyo.community.viewmodel.item.home.HomeTitleViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBackgroundField(android.databinding.ObservableField<android.graphics.drawable.Drawable> BackgroundField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
        android.databinding.ObservableField<android.graphics.drawable.Drawable> backgroundField = null;
        android.graphics.drawable.Drawable backgroundFieldGet = null;
        io.yoyo.community.viewmodel.item.home.HomeTitleViewModel item = this.item;

        // 0x7 holds all three bits; with only one bound field, every change needs the same reread.
        if ((dirtyFlags & 0x7L) != 0) {


                if (item != null) {
                    // read item.background
                    backgroundField = item.getBackground();
                }
            // Watches the background field of the current item, replacing the previous
            // registration; a null field drops it.
            updateRegistration(1, backgroundField);


            if (backgroundField != null) {
                // read item.background.get()
                backgroundFieldGet = backgroundField.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null item or field passes a null drawable, which clears the view's background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView, backgroundFieldGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.background
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

    @NonNull
    public static HomeTitleBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged from layout item_home_title is accepted; any other tag throws a
        // RuntimeException.
        if (!"layout/item_home_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeTitleBinding(bindingComponent, view);
    }
}
