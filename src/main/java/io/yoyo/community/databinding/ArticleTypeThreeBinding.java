/*
 * Binds one article row of layout item_article_type_three_0 to an ArticleTypeThreeViewModel: a
 * title, a subtitle, three rounded images and a badge whose text comes from the visit count, plus
 * an edit mode taken from the item's checked ObservableBoolean. setItem, or setVariable with id 2,
 * observes the item under slot 1, raises bit 0x2 and schedules a rebind; executeBindings registers
 * the checked observable under slot 0 and bit 0x1. onFieldChange maps change callbacks from either
 * slot onto those bits, and executeBindings reads and clears them to decide which views to update.
 * Edit mode shows the check box and switches clickability between the two touch views, whose
 * listeners are reused stubs that forward to the current item.
 */
package io.yoyo.community.databinding;

import android.view.View;

import io.yoyo.community.R;

public class ArticleTypeThreeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id map is given, so every bound view is found by its binding tag.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.CheckBox checkBox;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageOne;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageTwo;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageThree;
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView badgeView;
    @android.support.annotation.NonNull
    public final android.widget.TextView titleText;
    @android.support.annotation.NonNull
    public final android.widget.TextView subtitleText;
    @android.support.annotation.NonNull
    public final android.view.View firstTouchView;
    @android.support.annotation.NonNull
    public final android.view.View secondTouchView;
    // variables
    @android.support.annotation.Nullable
    private io.yoyo.community.viewmodel.item.articletype.ArticleTypeThreeViewModel item;
    // listeners
    private io.yoyo.community.databinding.ArticleTypeThreeBinding.ArticleTypeThreeFirstClickListener firstClickListener;
    private io.yoyo.community.databinding.ArticleTypeThreeBinding.ArticleTypeThreeSecondClickListener secondClickListener;

    public ArticleTypeThreeBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Two observable slots: slot 0 for the checked observable and slot 1 for the item itself.
        super(bindingComponent, root, 2);
        // Ten entries: the root in slot 0 and nine tagged children, each of whose tag is set to
        // null after the view is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.checkBox = (android.widget.CheckBox) bindings[9];
        this.checkBox.setTag(null);
        this.imageOne = (android.widget.ImageView) bindings[6];
        this.imageOne.setTag(null);
        this.imageTwo = (android.widget.ImageView) bindings[7];
        this.imageTwo.setTag(null);
        this.imageThree = (android.widget.ImageView) bindings[8];
        this.imageThree.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeView = (android.widget.TextView) bindings[5];
        this.badgeView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.firstTouchView = (android.view.View) bindings[1];
        this.firstTouchView.setTag(null);
        this.secondTouchView = (android.view.View) bindings[2];
        this.secondTouchView.setTag(null);
        setRootTag(root);
        // Bit 0x4 falls in both the 0x7 and 0x6 masks used by executeBindings, so this first pass
        // writes every view.
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static ArticleTypeThreeBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise an exception is thrown rather than
        // binding mismatched views.
        if (!"layout/item_article_type_three_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArticleTypeThreeBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any earlier bits, which is enough since this bit alone
                // rebinds every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a change callback or a full invalidation, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the item, is accepted; any other id returns false.
        if (2 == variableId) {
            setItem((io.yoyo.community.viewmodel.item.articletype.ArticleTypeThreeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@android.support.annotation.Nullable io.yoyo.community.viewmodel.item.articletype.ArticleTypeThreeViewModel item) {
        // Observation moves from the previous item to the new one, so callbacks from a model no
        // longer shown stop dirtying this row.
        updateRegistration(1, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding are told that variable id 2 changed before the rebind request.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the checked observable registered during executeBindings and slot 1 the item
        // registered in setItem; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onBooleanChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onItemChanged((io.yoyo.community.viewmodel.item.articletype.ArticleTypeThreeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onBooleanChanged(android.databinding.ObservableBoolean item, int fieldId) {
        // Only field id 0 sets the edit-mode bit; other ids return false so no rebind is
        // requested.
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
    private boolean onItemChanged(io.yoyo.community.viewmodel.item.articletype.ArticleTypeThreeViewModel item, int fieldId) {
        // Only field id 0 sets the item bit; a callback for one particular property id leaves the
        // row as it is.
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under one lock means a change landing mid-pass sets new
            // bits and is handled by the following pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemBadgeText = null;
        boolean itemBadgeVisible = false;
        java.lang.String itemThirdImageUrl = null;
        java.lang.String itemSubtitle = null;
        android.databinding.ObservableBoolean itemEditMode = null;
        io.yoyo.community.databinding.ArticleTypeThreeBinding.ArticleTypeThreeFirstClickListener era = null;
        io.yoyo.community.viewmodel.item.articletype.ArticleTypeThreeViewModel item = this.item;
        java.lang.String itemTitle = null;
        android.widget.CompoundButton.OnCheckedChangeListener itemCheckedChangeListener = null;
        io.yoyo.community.databinding.ArticleTypeThreeBinding.ArticleTypeThreeSecondClickListener itemEmptyRightActionAndroidViewView = null;
        java.lang.String itemFirstImageUrl = null;
        java.lang.String itemSecondImageUrl = null;
        boolean ItemEditModeGetNot = false;
        boolean ItemEditModeGet = false;

        if ((dirtyFlags & 0x7L) != 0) {

                // All item getters run only when the item bit or the invalidation bit is set; when
                // only the checked observable changed, dirtyFlags is 0x1 and none of them is
                // called.
                if ((dirtyFlags & 0x6L) != 0 && item != null) {
                    itemBadgeText = item.getVisitCount();
                    // The badge visibility is read from the item separately from its text, so the
                    // badge can be hidden while text is still assigned.
                    itemBadgeVisible = item.isBadgeVisible();
                    itemThirdImageUrl = item.getThirdImageUrl();
                    itemSubtitle = item.getSubtitle();
                    itemTitle = item.getTitle();
                    itemCheckedChangeListener = item.checkedChangeListener;
                    itemFirstImageUrl = item.getFirstImageUrl();
                    itemSecondImageUrl = item.getSecondImageUrl();
                }

                // The checked observable and listener stubs are fetched for every dirty bit,
                // because edit mode and click routing use them on each pass.
                if (item != null) {
                    itemEditMode = item.getCheckedObservable();
                    // Stubs are created on first use and reused; their setItem gives null for a
                    // null item, leaving the touch view without a listener.
                    era = ((firstClickListener == null) ? (firstClickListener = new io.yoyo.community.databinding.ArticleTypeThreeBinding.ArticleTypeThreeFirstClickListener()) : firstClickListener).setItem(item);
                    itemEmptyRightActionAndroidViewView = ((secondClickListener == null) ? (secondClickListener = new io.yoyo.community.databinding.ArticleTypeThreeBinding.ArticleTypeThreeSecondClickListener()) : secondClickListener).setItem(item);
                }
                // Registering slot 0 on each pass follows the observable the current item returns;
                // with no item, null is registered.
                updateRegistration(0, itemEditMode);

                if (itemEditMode != null) {
                    ItemEditModeGet = itemEditMode.get();
                }

                    // If there is no item or no observable, edit mode is false: the check box is
                    // hidden and the first touch view alone is clickable.
                    ItemEditModeGetNot = !ItemEditModeGet;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // the check box and the second touch area are active only in edit mode, the first one only outside it
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.checkBox, ItemEditModeGet);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.firstTouchView, era, ItemEditModeGetNot);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.secondTouchView, itemEmptyRightActionAndroidViewView, ItemEditModeGet);
        }
        // Example: flipping checked sets only 0x1, and 0x1 & 0x6 is 0, so images, badge, texts and
        // the check box listener are left untouched; a new item or invalidateAll sets 0x2 or 0x4
        // and refreshes them all.
        if ((dirtyFlags & 0x6L) != 0) {
            // The check box receives the item's change listener, with null for the inverse
            // listener used by two-way binding.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, itemCheckedChangeListener, null);
            // Each image gets its own url, a drawable made from color_F6F5F3 and a radius read in
            // pixels from the dp_5 dimension; the last two options are passed as null.
            io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter.onBindRoundImage(this.imageOne, itemFirstImageUrl, android.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(imageOne, R.color.color_F6F5F3)), imageOne.getResources().getDimension(R.dimen.dp_5), ((java.lang.Float) (null)), ((io.galvafen.library.core.image.RoundedCornersTransformation.CornerType) (null)));
            io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter.onBindRoundImage(this.imageTwo, itemSecondImageUrl, android.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(imageTwo, R.color.color_F6F5F3)), imageTwo.getResources().getDimension(R.dimen.dp_5), ((java.lang.Float) (null)), ((io.galvafen.library.core.image.RoundedCornersTransformation.CornerType) (null)));
            io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter.onBindRoundImage(this.imageThree, itemThirdImageUrl, android.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(imageThree, R.color.color_F6F5F3)), imageThree.getResources().getDimension(R.dimen.dp_5), ((java.lang.Float) (null)), ((io.galvafen.library.core.image.RoundedCornersTransformation.CornerType) (null)));
            // Visibility is applied before the text, and both come from values read in the same
            // pass.
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.badgeView, itemBadgeVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.badgeView, itemBadgeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
        }
    }
    // Listener Stub Implementations
    public static class ArticleTypeThreeFirstClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.articletype.ArticleTypeThreeViewModel item;

        public ArticleTypeThreeFirstClickListener setItem(io.yoyo.community.viewmodel.item.articletype.ArticleTypeThreeViewModel item) {
            this.item = item;
            // A null item yields a null listener, so setOnClick attaches nothing rather than a
            // stub pointing at no model.
            return ((item) == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Forwards the tapped view to the item's onClick.
            this.item.onClick(callbackArg_0);
        }
    }
    public static class ArticleTypeThreeSecondClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.articletype.ArticleTypeThreeViewModel item;

        public ArticleTypeThreeSecondClickListener setItem(io.yoyo.community.viewmodel.item.articletype.ArticleTypeThreeViewModel item) {
            this.item = item;
            return ((item) == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // The second touch view sends taps to the item's onCheckBoxClick rather than onClick.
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
