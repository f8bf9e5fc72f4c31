/*
 * Binds one article row of layout item_article_type_one_0 to an ArticleTypeOneViewModel: title,
 * date and a rounded image go to text and image views, and the item's checked ObservableBoolean
 * drives an edit mode that shows the check box and picks which of two touch views is clickable.
 * setItem, or setVariable with id 2, observes the item, raises bit 0x2 and requests a rebind,
 * while the checked observable is registered during executeBindings under bit 0x1. onFieldChange
 * turns change callbacks back into those bits, and executeBindings consumes them to choose which
 * views to refresh. The two nested click listeners are created once and forward taps to the
 * current item.
 */
package io.yoyo.community.databinding;

import android.view.View;

import io.yoyo.community.R;

public class ArticleTypeOneBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, every bound view is located through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.CheckBox checkBox;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView;
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView textPrimary;
    @android.support.annotation.NonNull
    public final android.widget.TextView textSecondary;
    @android.support.annotation.NonNull
    public final android.view.View firstTouchView;
    @android.support.annotation.NonNull
    public final android.view.View secondTouchView;
    // variables
    @android.support.annotation.Nullable
    private io.yoyo.community.viewmodel.item.articletype.ArticleTypeOneViewModel item;
    // listeners
    private io.yoyo.community.databinding.ArticleTypeOneBinding.ArticleTypeOneFirstClickListener firstClickListener;
    private io.yoyo.community.databinding.ArticleTypeOneBinding.ArticleTypeOneSecondClickListener secondClickListener;

    public ArticleTypeOneBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 2 is the number of observable slots: slot 0 for the checked observable, slot 1 for
        // the item.
        super(bindingComponent, root, 2);
        // Seven entries: the root in slot 0 and six tagged children; each view's tag is set to
        // null once it has been taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.checkBox = (android.widget.CheckBox) bindings[6];
        this.checkBox.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[3];
        this.imageView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textPrimary = (android.widget.TextView) bindings[5];
        this.textPrimary.setTag(null);
        this.textSecondary = (android.widget.TextView) bindings[4];
        this.textSecondary.setTag(null);
        this.firstTouchView = (android.view.View) bindings[1];
        this.firstTouchView.setTag(null);
        this.secondTouchView = (android.view.View) bindings[2];
        this.secondTouchView.setTag(null);
        setRootTag(root);
        // 0x4 overlaps both the 0x7 and 0x6 masks in executeBindings, so the first pass binds
        // every view.
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static ArticleTypeOneBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout is refused with an exception.
        if (!"layout/item_article_type_one_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArticleTypeOneBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops earlier bits, since 0x4 alone already causes
                // every view to be rebound.
                mDirtyFlags = 0x4L;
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
        // Variable id 2 is the item; any other id returns false so the caller knows it was not
        // consumed.
        if (2 == variableId) {
            setItem((io.yoyo.community.viewmodel.item.articletype.ArticleTypeOneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@android.support.annotation.Nullable io.yoyo.community.viewmodel.item.articletype.ArticleTypeOneViewModel item) {
        // Moves observation from the previous item to this one, so a recycled row stops reacting
        // to its old model.
        updateRegistration(1, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding hear that variable id 2 changed before the rebind is queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the checked observable registered in executeBindings, slot 1 the item
        // registered in setItem; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onBooleanChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onItemChanged((io.yoyo.community.viewmodel.item.articletype.ArticleTypeOneViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onBooleanChanged(android.databinding.ObservableBoolean item, int fieldId) {
        // Only field id 0 dirties the edit-mode bit; any other id returns false and no rebind
        // follows.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onItemChanged(io.yoyo.community.viewmodel.item.articletype.ArticleTypeOneViewModel item, int fieldId) {
        // Only field id 0 dirties the item bit, so a notification naming one specific property of
        // the item is ignored here.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
            // Snapshot and clear under the lock: a change that arrives during this pass sets fresh
            // bits and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSecondaryText = null;
        android.databinding.ObservableBoolean itemEditMode = null;
        io.yoyo.community.databinding.ArticleTypeOneBinding.ArticleTypeOneFirstClickListener era = null;
        java.lang.String itemImageUrl = null;
        io.yoyo.community.viewmodel.item.articletype.ArticleTypeOneViewModel item = this.item;
        java.lang.String itemPrimaryText = null;
        android.widget.CompoundButton.OnCheckedChangeListener itemCheckedChangeListener = null;
        io.yoyo.community.databinding.ArticleTypeOneBinding.ArticleTypeOneSecondClickListener itemEmptyRightActionAndroidViewView = null;
        boolean itemEditModeGet = false;
        boolean itemEditModeGetNot = false;

        if ((dirtyFlags & 0x7L) != 0) {

                // Item values are read only when the item bit or the full-invalidation bit is set;
                // a lone checked toggle, dirtyFlags 0x1, skips these getters.
                if ((dirtyFlags & 0x6L) != 0 && item != null) {
                    itemSecondaryText = item.getDate();
                    itemImageUrl = item.getImageUrl();
                    itemPrimaryText = item.getTitle();
                    itemCheckedChangeListener = item.checkedChangeListener;
                }

                // The checked observable and both listener stubs are refreshed for any dirty bit,
                // because edit mode and click routing depend on them.
                if (item != null) {
                    itemEditMode = item.getChecked();
                    // Each stub is built once and reused; its setItem returns null for a null
                    // item, so the touch view then gets no listener.
                    era = ((firstClickListener == null) ? (firstClickListener = new io.yoyo.community.databinding.ArticleTypeOneBinding.ArticleTypeOneFirstClickListener()) : firstClickListener).setItem(item);
                    itemEmptyRightActionAndroidViewView = ((secondClickListener == null) ? (secondClickListener = new io.yoyo.community.databinding.ArticleTypeOneBinding.ArticleTypeOneSecondClickListener()) : secondClickListener).setItem(item);
                }
                // Re-registering slot 0 each pass follows whatever observable the current item
                // returns; with no item it is given null.
                updateRegistration(0, itemEditMode);

                if (itemEditMode != null) {
                    itemEditModeGet = itemEditMode.get();
                }

                    // With no item or no observable, edit mode stays false: the check box is
                    // hidden and only the first touch view is clickable.
                    itemEditModeGetNot = !itemEditModeGet;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // the check box and the second touch area are active only in edit mode, the first one only outside it
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.checkBox, itemEditModeGet);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.firstTouchView, era, itemEditModeGetNot);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.secondTouchView, itemEmptyRightActionAndroidViewView, itemEditModeGet);
        }
        // Example: a checked toggle sets only 0x1, and 0x1 & 0x6 is 0, so only the visibility and
        // click routing above are updated while text, image and the check box listener stay as
        // they are.
        if ((dirtyFlags & 0x6L) != 0) {
            // The check box gets the item's change listener, with null for the inverse listener
            // used by two-way binding.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, itemCheckedChangeListener, null);
            // The image gets a drawable made from color_F6F5F3 and a radius read in pixels from
            // the dp_5 dimension; the last two options are passed as null.
            io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter.onBindRoundImage(this.imageView, itemImageUrl, android.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(imageView, R.color.color_F6F5F3)), imageView.getResources().getDimension(R.dimen.dp_5), ((java.lang.Float) (null)), ((io.galvafen.library.core.image.RoundedCornersTransformation.CornerType) (null)));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textPrimary, itemPrimaryText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textSecondary, itemSecondaryText);
        }
    }
    // Listener Stub Implementations
    public static class ArticleTypeOneFirstClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.articletype.ArticleTypeOneViewModel item;

        public ArticleTypeOneFirstClickListener setItem(io.yoyo.community.viewmodel.item.articletype.ArticleTypeOneViewModel item) {
            this.item = item;
            // Returning null for a null item lets the caller hand setOnClick no listener instead
            // of one that would call into a missing model.
            return ((item) == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Forwards the tapped view to the item's onClick.
            this.item.onClick(callbackArg_0);
        }
    }
    public static class ArticleTypeOneSecondClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.articletype.ArticleTypeOneViewModel item;

        public ArticleTypeOneSecondClickListener setItem(io.yoyo.community.viewmodel.item.articletype.ArticleTypeOneViewModel item) {
            this.item = item;
            return ((item) == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Taps on the second touch view go to the item's onCheckBoxClick instead of onClick.
            this.item.onCheckBoxClick(callbackArg_0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.getChecked()
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
