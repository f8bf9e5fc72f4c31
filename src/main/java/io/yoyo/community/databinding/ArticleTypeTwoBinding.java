/*
 * Binds one article row of layout item_article_type_two_0 to an ArticleTypeTwoViewModel: title,
 * subtitle and body text, a rounded image, and an edit mode read from the item's checked
 * ObservableBoolean. setItem, or setVariable with id 2, observes the item under slot 1, sets bit
 * 0x2 and requests a rebind, while executeBindings registers the checked observable under slot 0
 * with bit 0x1. onFieldChange converts change callbacks from those slots into the matching bits,
 * and executeBindings takes the bits to choose which views to refresh. In edit mode the check box
 * is shown and only the second touch view is clickable; outside it only the first is, both through
 * reused listener stubs that forward to the current item.
 */
package io.yoyo.community.databinding;

import android.view.View;

import io.yoyo.community.R;

public class ArticleTypeTwoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With a null id map, views are located purely by binding tag.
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
    private final android.widget.TextView titleView;
    @android.support.annotation.NonNull
    public final android.widget.TextView subtitleText;
    @android.support.annotation.NonNull
    public final android.widget.TextView bodyText;
    @android.support.annotation.NonNull
    public final android.view.View firstTouchView;
    @android.support.annotation.NonNull
    public final android.view.View secondTouchView;
    // variables
    @android.support.annotation.Nullable
    private io.yoyo.community.viewmodel.item.articletype.ArticleTypeTwoViewModel item;
    // listeners
    private io.yoyo.community.databinding.ArticleTypeTwoBinding.ArticleTypeTwoFirstClickListener firstClickListener;
    private io.yoyo.community.databinding.ArticleTypeTwoBinding.ArticleTypeTwoSecondClickListener secondClickListener;

    public ArticleTypeTwoBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Two observable slots: slot 0 for the checked observable, slot 1 for the item.
        super(bindingComponent, root, 2);
        // Eight entries: the root in slot 0 and seven tagged children, whose tags are each set to
        // null after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.checkBox = (android.widget.CheckBox) bindings[7];
        this.checkBox.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[3];
        this.imageView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[6];
        this.titleView.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.bodyText = (android.widget.TextView) bindings[4];
        this.bodyText.setTag(null);
        this.firstTouchView = (android.view.View) bindings[1];
        this.firstTouchView.setTag(null);
        this.secondTouchView = (android.view.View) bindings[2];
        this.secondTouchView.setTag(null);
        setRootTag(root);
        // 0x4 matches both the 0x7 and 0x6 masks in executeBindings, so the first pass binds every
        // view.
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static ArticleTypeTwoBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from a different layout is refused with an exception.
        if (!"layout/item_article_type_two_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArticleTypeTwoBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards earlier bits, as 0x4 by itself already rebinds everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the item; other ids return false so the caller can see they were not
        // used.
        if (2 == variableId) {
            setItem((io.yoyo.community.viewmodel.item.articletype.ArticleTypeTwoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@android.support.annotation.Nullable io.yoyo.community.viewmodel.item.articletype.ArticleTypeTwoViewModel item) {
        // Observation is moved off the previous item, so a reused row no longer reacts to its
        // former model.
        updateRegistration(1, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding learn that variable id 2 changed before the rebind is queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the checked observable registered in executeBindings, slot 1 the item from
        // setItem; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onBooleanChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onItemChanged((io.yoyo.community.viewmodel.item.articletype.ArticleTypeTwoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onBooleanChanged(android.databinding.ObservableBoolean item, int fieldId) {
        // Only field id 0 sets the edit-mode bit; other ids return false and cause no rebind.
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
    private boolean onItemChanged(io.yoyo.community.viewmodel.item.articletype.ArticleTypeTwoViewModel item, int fieldId) {
        // Only field id 0 sets the item bit, so a callback naming one specific property of the
        // item is not acted on.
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
            // Reading and clearing under one lock keeps a change that arrives during the pass for
            // the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemBody = null;
        android.databinding.ObservableBoolean itemEditMode = null;
        io.yoyo.community.databinding.ArticleTypeTwoBinding.ArticleTypeTwoFirstClickListener era = null;
        java.lang.String itemImageUrl = null;
        io.yoyo.community.viewmodel.item.articletype.ArticleTypeTwoViewModel item = this.item;
        java.lang.String itemSubtitle = null;
        android.widget.CompoundButton.OnCheckedChangeListener itemCheckedChangeListener = null;
        io.yoyo.community.databinding.ArticleTypeTwoBinding.ArticleTypeTwoSecondClickListener itemEmptyRightActionAndroidViewView = null;
        boolean ItemEditModeGet = false;
        boolean ItemEditModeGetNot = false;

        if ((dirtyFlags & 0x7L) != 0) {

                // Text and image values are fetched only when the item bit or the invalidation bit
                // is set; when dirtyFlags is just 0x1 they stay null and are not applied.
                if ((dirtyFlags & 0x6L) != 0 && item != null) {
                    itemTitle = item.getTitle();
                    itemBody = item.getBody();
                    itemImageUrl = item.getImageUrl();
                    itemSubtitle = item.getSubtitle();
                    itemCheckedChangeListener = item.checkedChangeListener;
                }

                // The checked observable and both stubs are fetched whatever bit is set, since
                // edit mode and click routing are recomputed on every pass.
                if (item != null) {
                    itemEditMode = item.getCheckedObservable();
                    // Each stub is created once and kept; its setItem returns null for a null
                    // item, so the touch view then gets no listener.
                    era = ((firstClickListener == null) ? (firstClickListener = new io.yoyo.community.databinding.ArticleTypeTwoBinding.ArticleTypeTwoFirstClickListener()) : firstClickListener).setItem(item);
                    itemEmptyRightActionAndroidViewView = ((secondClickListener == null) ? (secondClickListener = new io.yoyo.community.databinding.ArticleTypeTwoBinding.ArticleTypeTwoSecondClickListener()) : secondClickListener).setItem(item);
                }
                // Slot 0 is re-registered on each pass to follow the current item's observable, or
                // null when there is no item.
                updateRegistration(0, itemEditMode);

                if (itemEditMode != null) {
                    ItemEditModeGet = itemEditMode.get();
                }

                    // Without an item or observable, edit mode reads false: check box hidden,
                    // first touch view clickable, second not.
                    ItemEditModeGetNot = !ItemEditModeGet;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // the check box and the second touch area are active only in edit mode, the first one only outside it
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.checkBox, ItemEditModeGet);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.firstTouchView, era, ItemEditModeGetNot);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.secondTouchView, itemEmptyRightActionAndroidViewView, ItemEditModeGet);
        }
        // Example: a checked change sets 0x1 only, and 0x1 & 0x6 is 0, so title, subtitle, body,
        // image and the check box listener keep their values while only the block above reruns.
        if ((dirtyFlags & 0x6L) != 0) {
            // The check box gets the item's change listener and null for the inverse listener of
            // two-way binding.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, itemCheckedChangeListener, null);
            // The image gets a drawable made from color_F6F5F3 and a radius read in pixels from
            // the dp_5 dimension, with null for the last two options.
            io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter.onBindRoundImage(this.imageView, itemImageUrl, android.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(imageView, R.color.color_F6F5F3)), imageView.getResources().getDimension(R.dimen.dp_5), ((java.lang.Float) (null)), ((io.galvafen.library.core.image.RoundedCornersTransformation.CornerType) (null)));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, itemBody);
        }
    }
    // Listener Stub Implementations
    public static class ArticleTypeTwoFirstClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.articletype.ArticleTypeTwoViewModel item;

        public ArticleTypeTwoFirstClickListener setItem(io.yoyo.community.viewmodel.item.articletype.ArticleTypeTwoViewModel item) {
            this.item = item;
            // A null item gives back null, so setOnClick receives no listener instead of one with
            // no model behind it.
            return ((item) == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Forwards the tapped view to the item's onClick.
            this.item.onClick(callbackArg_0);
        }
    }
    public static class ArticleTypeTwoSecondClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.articletype.ArticleTypeTwoViewModel item;

        public ArticleTypeTwoSecondClickListener setItem(io.yoyo.community.viewmodel.item.articletype.ArticleTypeTwoViewModel item) {
            this.item = item;
            return ((item) == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Taps on the second touch view reach the item's onCheckBoxClick instead of onClick.
            this.item.onCheckBoxClick(callbackArg_0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.getCheckedObservable()
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
