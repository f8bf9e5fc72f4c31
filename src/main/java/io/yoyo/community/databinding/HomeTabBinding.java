/*
 * Binds a HomeTabViewModel to a tab made of a title text and an icon. The label sets the text,
 * observable ints set the text style and size, and an observable boolean sets the icon visibility.
 * setItem and change notices from the item or its three observable fields set bits in mDirtyFlags.
 * executeBindings then takes the bits and rewrites only the affected properties, with style, text
 * and size all going to the same titleText.
 */
package io.yoyo.community.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class HomeTabBinding extends android.databinding.ViewDataBinding {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id; all three views are located through their binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Private because only its visibility is bound and callers have no direct use for it.
     */
    @NonNull
    private final android.widget.ImageView iconImage;
    @Nullable
    private io.yoyo.community.viewmodel.item.home.HomeTabViewModel item;

    public HomeTabBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 local observable ids: 0 textStyle, 1 iconVisible, 2 item, 3 textSize.
        super(bindingComponent, root, 4);
        // Three slots: the root layout 0, titleText 1 and iconImage 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is present in every mask, so this one bit rewrites every property of both
            // views.
            mDirtyFlags = 0x10L;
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
            setItem((io.yoyo.community.viewmodel.item.home.HomeTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable io.yoyo.community.viewmodel.item.home.HomeTabViewModel item) {
        // The item is observed under local id 2, which matches onFieldChange case 2 and bit 0x4.
        updateRegistration(2, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTextStyleField((android.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeVisibleField((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeItem((io.yoyo.community.viewmodel.item.home.HomeTabViewModel) object, fieldId);
            case 3:
                return onChangeTextSizeField((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTextStyleField(android.databinding.ObservableInt TextStyleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibleField(android.databinding.ObservableBoolean VisibleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(io.yoyo.community.viewmodel.item.home.HomeTabViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextSizeField(android.databinding.ObservableInt TextSizeField, int fieldId) {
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
        java.lang.String itemTitle = null;
        android.databinding.ObservableInt textStyleField = null;
        android.databinding.ObservableBoolean visibleField = null;
        io.yoyo.community.viewmodel.item.home.HomeTabViewModel item = this.item;
        // With a null item or field these defaults are passed on: size 0, style 0 and visibility
        // false.
        int textSizeFieldGet = 0;
        android.databinding.ObservableInt textSizeField = null;
        boolean visibleFieldGet = false;
        int textStyleFieldGet = 0;

        // 0x1f covers all five bits; each inner mask combines one field bit with the item bit 0x4
        // and the full bit 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (item != null) {
                        // read item.textStyle
                        textStyleField = item.getTextStyle();
                    }
                updateRegistration(0, textStyleField);


                if (textStyleField != null) {
                    // read item.textStyle.get()
                    textStyleFieldGet = textStyleField.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (item != null) {
                        // read item.iconVisible
                        visibleField = item.getIconVisible();
                    }
                updateRegistration(1, visibleField);


                if (visibleField != null) {
                    // read item.iconVisible.get()
                    visibleFieldGet = visibleField.get();
                }
            }
            // The label is a plain getter with no registration. It is reread only when the item is
            // set, the item sends a whole-object notice, or all bits are invalidated.
            if ((dirtyFlags & 0x14L) != 0) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.getLabel();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (item != null) {
                        // read item.textSize
                        textSizeField = item.getTextSize();
                    }
                updateRegistration(3, textSizeField);


                if (textSizeField != null) {
                    // read item.textSize.get()
                    textSizeFieldGet = textSizeField.get();
                }
            }
        }
        // iconVisible drives only the icon; the adapter receives false when the item or field is
        // null.
        if ((dirtyFlags & 0x16L) != 0) {

            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.iconImage, visibleFieldGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            io.galvafen.library.ui.bindingadapter.textview.TextBindingAdapter.onBindTextStyle(this.titleText, textStyleFieldGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        // TextView.setTextSize with a single number uses scaled pixels, so a textSize of 14 shows
        // 14sp text.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.titleText.setTextSize(textSizeFieldGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.textStyle
        flag 1 (0x2L): item.iconVisible
        flag 2 (0x4L): item
        flag 3 (0x8L): item.textSize
        flag 4 (0x10L): invalidateAll
    flag mapping end*/

    @NonNull
    public static HomeTabBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged from layout item_home_tab is accepted; any other tag throws a
        // RuntimeException.
        if (!"layout/item_home_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeTabBinding(bindingComponent, view);
    }
}
