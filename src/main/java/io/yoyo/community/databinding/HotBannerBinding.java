/*
 * Shows one banner image and forwards its clicks to the view model. The image URL and the click
 * target are plain reads from the item with no observable fields. A pass therefore runs only after
 * setItem, a whole-object notice from the item, or invalidateAll, and each pass rewrites both the
 * listener and the image. The listener object is created on the first non-null item and reused,
 * with only its item replaced.
 */
package io.yoyo.community.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.home.HotBannerViewModel;

/**
 * Binds HotBannerViewModel to one banner image. Its URL is item.getImageUrl(), and clicks go
 * to item.onBannerClick.
 */
public class HotBannerBinding extends android.databinding.ViewDataBinding {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final android.widget.ImageView bannerImage;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @Nullable
    private io.yoyo.community.viewmodel.item.home.HotBannerViewModel item;
    /**
     * Created lazily in executeBindings and kept for later passes.
     */
    private BannerClickListener clickListener;

    public HotBannerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observable id, 0, for the item itself.
        super(bindingComponent, root, 1);
        // Two slots: the root layout 0 and bannerImage 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.bannerImage = (android.widget.ImageView) bindings[1];
        this.bannerImage.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit, part of the only mask 0x3 used in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((io.yoyo.community.viewmodel.item.home.HotBannerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable io.yoyo.community.viewmodel.item.home.HotBannerViewModel item) {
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
                return onChangeItem((io.yoyo.community.viewmodel.item.home.HotBannerViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(io.yoyo.community.viewmodel.item.home.HotBannerViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        BannerClickListener itemOnBannerClick = null;
        io.yoyo.community.viewmodel.item.home.HotBannerViewModel item = this.item;
        java.lang.String itemImageUrl = null;

        // Either bit triggers a reread of both the listener and the URL, since both depend only on
        // the item.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item::onBannerClick
                    itemOnBannerClick = (((clickListener == null) ? (clickListener = new BannerClickListener()) : clickListener).setItem(item));
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.bannerImage.setOnClickListener(itemOnBannerClick);
            // When the item is null, the URL and listener are null, so clicks are removed. The
            // white color resource is read through the image view and turned into a drawable, then
            // passed together with the URL; the last two arguments are null.
            io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter.onBindImageUrl(this.bannerImage, itemImageUrl, android.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(bannerImage, R.color.white)), null, null);
        }
    }
    public static class BannerClickListener implements android.view.View.OnClickListener{
        private HotBannerViewModel item;

        /**
         * Returns null for a null item, so no listener would be installed; otherwise returns this
         * same object.
         */
        public BannerClickListener setItem(HotBannerViewModel item) {
            this.item = item;
            return item == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.item.onBannerClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

    @NonNull
    public static HotBannerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged from layout item_hot_banner is accepted; any other tag throws a
        // RuntimeException.
        if (!"layout/item_hot_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HotBannerBinding(bindingComponent, view);
    }
}
