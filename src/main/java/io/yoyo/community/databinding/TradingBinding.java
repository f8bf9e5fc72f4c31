/*
 * Fills a trading post list item from a TradingItemViewModel: avatar, nickname, time, description,
 * comment count, a hot marker and a tag, plus clicks on the avatar and on the whole row. Only the
 * model object is observed, so a new model or a full change notification re-reads every getter and
 * rewrites every view in one pass. Two cached listener objects are pointed at the current model on
 * each pass and forward clicks to it. A null model leaves every string null and every flag false,
 * which clears the texts and makes both click targets unclickable.
 */
package io.yoyo.community.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.yoyo.community.R;

public class TradingBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // descriptionLayout and photoLayout have ids but no bound values. They are located by id
        // into slots 8 and 9, and their tags are left untouched in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lly_description, 8);
        sViewsWithIds.put(R.id.lly_photo, 9);
    }
    // views
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.LinearLayout descriptionLayout;
    @NonNull
    public final android.widget.LinearLayout photoLayout;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView hotImage;
    @NonNull
    public final android.widget.TextView commentCountText;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView nicknameText;
    @NonNull
    public final android.widget.TextView tagText;
    // variables
    @Nullable
    private io.yoyo.community.viewmodel.item.post.TradingItemViewModel viewModel;
    // listeners
    private TradingBinding.TradingAvatarClickListener avatarClickListener;
    private TradingBinding.TradingItemClickListener itemClickListener;

    public TradingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Ten slots: the root at 0, the seven tagged views at 1 to 7, and the two id-mapped
        // layouts at 8 and 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.descriptionLayout = (android.widget.LinearLayout) bindings[8];
        this.photoLayout = (android.widget.LinearLayout) bindings[9];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hotImage = (android.widget.ImageView) bindings[2];
        this.hotImage.setTag(null);
        this.commentCountText = (android.widget.TextView) bindings[7];
        this.commentCountText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[6];
        this.descriptionText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[5];
        this.timeText.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[3];
        this.nicknameText.setTag(null);
        this.tagText = (android.widget.TextView) bindings[4];
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static TradingBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for item_trading is accepted. Any other tag throws before the
        // constructor casts views.
        if (!"layout/item_trading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TradingBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale, and the single 0x3 mask in executeBindings picks
                // it up.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            // Any other id returns false. A value of the wrong type fails in the cast.
            setViewModel((io.yoyo.community.viewmodel.item.post.TradingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.yoyo.community.viewmodel.item.post.TradingItemViewModel viewModel) {
        // The model is the only observed field, id 0. Its previous registration is replaced, and
        // null removes it.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((io.yoyo.community.viewmodel.item.post.TradingItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(io.yoyo.community.viewmodel.item.post.TradingItemViewModel ViewModel, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a full change (field id 0) sets bit 0x1. A notification naming one
                    // property leaves the item as it is.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying then zeroing under the lock means a change that arrives during this pass
            // schedules another.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNumberComment = null;
        boolean viewModelHasCommunityAndTagGet = false;
        android.view.View.OnClickListener viewModelOnClickListenerAndroidViewViewOnClickListener = null;
        java.lang.String viewModelDescription = null;
        boolean viewModelHasTitleGet = false;
        io.yoyo.community.viewmodel.item.post.TradingItemViewModel viewModel = this.viewModel;
        boolean viewModelIsHotGet = false;
        android.view.View.OnClickListener viewModelOnClickGroupLikeListenerAndroidViewViewOnClickListener = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelGetGroupCreateTime = null;
        boolean viewModelHasAvatarClick = false;
        java.lang.String viewModelAvatar = null;

        // Both bits gate the same block, so there is no partial update. Any pending change
        // refreshes all seven bound views and both click handlers.
        if ((dirtyFlags & 0x3L) != 0) {



                // Getters run only when a model exists. The local names are odd: hasTitle holds
                // isVisible(), hasCommunityAndTag holds isIndex(), name holds getNickname2(), and
                // avatar holds getAvatar2().
                if (viewModel != null) {
                    // read viewModel.numberComment
                    viewModelNumberComment = viewModel.getCommentsCount();
                    // read viewModel.hasCommunityAndTag
                    viewModelHasCommunityAndTagGet = viewModel.isIndex();
                    // read viewModel::onItemClick
                    TradingBinding.TradingItemClickListener viewModelOnClickListenerAndroidViewViewOnClickListenerProxy = (itemClickListener == null) ? (itemClickListener = new TradingBinding.TradingItemClickListener()) : itemClickListener;
// The lazily created item listener is reused across passes. setViewModel points it at this model
// and returns it, non-null here because the model is non-null.
viewModelOnClickListenerAndroidViewViewOnClickListener = viewModelOnClickListenerAndroidViewViewOnClickListenerProxy.setViewModel(viewModel);
                    // read viewModel.description
                    viewModelDescription = viewModel.getDesc();
                    // read viewModel.hasTitle
                    viewModelHasTitleGet = viewModel.isVisible();
                    // read viewModel.isHot
                    viewModelIsHotGet = viewModel.isHot();
                    // read viewModel::onAvatarClick
                    TradingBinding.TradingAvatarClickListener viewModelOnClickGroupLikeListenerAndroidViewViewOnClickListenerProxy = (avatarClickListener == null) ? (avatarClickListener = new TradingBinding.TradingAvatarClickListener()) : avatarClickListener;
// The avatar listener follows the same pattern in its own cached object, so the two click targets
// never share a handler.
viewModelOnClickGroupLikeListenerAndroidViewViewOnClickListener = viewModelOnClickGroupLikeListenerAndroidViewViewOnClickListenerProxy.setViewModel(viewModel);
                    // read viewModel.getGroupCreateTime
                    viewModelGetGroupCreateTime = viewModel.getCreatedTime();
                    // read viewModel.name
                    viewModelName = viewModel.getNickname2();
                    // read viewModel.hasAvatarClick
                    viewModelHasAvatarClick = viewModel.hasAvatarClick();
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar2();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar string and ic_default_avatar are handed to the circle-image adapter. The
            // drawable is read from the avatar view's own resources.
            io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter.onBindCircleImage(this.avatarImage, viewModelAvatar, getDrawableFromResource(this.avatarImage, R.drawable.ic_default_avatar));
            // The avatar's clickability follows hasAvatarClick. The root's clickability, set next,
            // follows hasTitle, the same flag that drives commentCountText visibility.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.avatarImage, viewModelOnClickGroupLikeListenerAndroidViewViewOnClickListener, viewModelHasAvatarClick);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.rootLayout, viewModelOnClickListenerAndroidViewViewOnClickListener, viewModelHasTitleGet);
            // hotImage is bound with isHot, and the tag text below with hasCommunityAndTag. A
            // null model gives false to both.
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.hotImage, viewModelIsHotGet);
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.commentCountText, viewModelHasTitleGet);
            // commentCountText gets both its visibility and its text in this same pass, from
            // isVisible() and getCommentsCount().
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountText, viewModelNumberComment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelGetGroupCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, viewModelName);
            // A false isIndex(), or a null model, is what reaches the tag's visibility adapter.
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.tagText, viewModelHasCommunityAndTagGet);
        }
    }
    // Listeners
    public static class TradingAvatarClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.post.TradingItemViewModel value;
        /**
         * Returns this for a non-null model and null otherwise, so a null model leaves the avatar
         * without a handler.
         */
        public TradingAvatarClickListener setViewModel(io.yoyo.community.viewmodel.item.post.TradingItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the model from the last pass, and it is non-null whenever this object is
            // installed.
            this.value.onAvatarClick(arg0);
        }
    }
    public static class TradingItemClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.post.TradingItemViewModel value;
        /**
         * Same contract as the avatar listener: a null model yields null, so setOnClick clears the
         * row's handler.
         */
        public TradingItemClickListener setViewModel(io.yoyo.community.viewmodel.item.post.TradingItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onItemClick, unlike the avatar listener, which calls onAvatarClick.
            this.value.onItemClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
