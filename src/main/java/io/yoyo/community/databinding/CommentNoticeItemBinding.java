/*
 * Binds one comment notice row from a CommentNoticeVModel. setViewModel or setVariable stores and
 * observes the model, and each change sets a bit in dirtyFlags and requests a rebind.
 * executeBindings reads the user name, content, time, avatar and post image URLs and the read
 * state. It then fills three text views, a circular avatar, a cover image and the icon's
 * visibility. Clicks on the root go through one reused CommentNoticeClickListener to the model's
 * onReplyClick, and every change to dirtyFlags holds the instance lock.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.galvafen.library.core.image.PhotoLoader;
import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.personal.CommentNoticeVModel;

public class CommentNoticeItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // With no entries here, no view of this row is looked up by resource id.
        viewsWithIds = null;
    }
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView icon;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView userNameText;
    @Nullable
    private CommentNoticeVModel viewModel;
    private CommentNoticeClickListener clickListener;
    /**
     * -1L keeps hasPendingBindings true until the first executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public CommentNoticeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The slot order differs from CommentItemBinding: slot 1 is the cover image, 2 the avatar,
        // 3 the icon, 4 the user name, 5 the content and 6 the time, and the casts below must
        // follow it.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.avatar = (ImageView) bindings[2];
        this.avatar.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[3];
        this.icon.setTag(null);
        this.contentText = (TextView) bindings[5];
        this.contentText.setTag(null);
        this.timeText = (TextView) bindings[6];
        this.timeText.setTag(null);
        this.userNameText = (TextView) bindings[4];
        this.userNameText.setTag(null);
        setRootTag(root);
        // setRootTag links this binding to the root, and invalidateAll queues a first pass so the
        // row is written with defaults before any model is set.
        invalidateAll();
    }

    @NonNull
    public static CommentNoticeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Rejects a view whose tag is not this notice layout's tag and reports the tag found, so
        // no view of another layout is cast into these fields.
        if (!"layout/item_comment_notice_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new CommentNoticeItemBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing; dropping bit 1 here does no harm because
            // executeBindings checks both bits together.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Handles change events from the registered model: field id 0 marks bit 1 and returns true so
     * a rebind follows, and every other id returns false.
     */
    private boolean onChangeViewModel(CommentNoticeVModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CommentNoticeVModel) object, fieldId);
        }
        return false;
    }

    public void setViewModel(@Nullable CommentNoticeVModel ViewModel) {
        // Swaps the object observed in slot 0 to the new model and ends observation of the
        // previous one.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Uses variable id 2, matching setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A value of another type fails the cast; a null value is accepted and unbinds the row.
        if (2 == variableId) {
            setViewModel((CommentNoticeVModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen in one locked step, so bits set by another thread after
            // this point are kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelPostImage = null;
        boolean viewModelContentRead = false;
        String viewModelCreateTime = null;
        CommentNoticeClickListener viewModelOnClickAndroidViewViewJavaLangObjectNull = null;
        String viewModelUserName = null;
        String viewModelReplyContent = null;
        String viewModelUserImage = null;
        CommentNoticeVModel viewModel = this.viewModel;

        // Either bit in 0x3 triggers the full set of reads and writes; there is no per-view
        // tracking, so e.g. flags 1 from one model change rewrites every bound view.
        if ((dirtyFlags & 0x3) != 0) {



            // A null model leaves each local at null or false, so the texts and image URLs are
            // cleared and the root loses its click listener.
            if (viewModel != null) {
                // read viewModel.contentRead
                viewModelContentRead = viewModel.isRead();
                // read viewModel.replyContent
                viewModelReplyContent = viewModel.getContent();
                // read (clickListener == null) ? (clickListener = new CommentNoticeClickListener()) : clickListener
                CommentNoticeClickListener clickListenerJavaNullCheck = (this.clickListener == null) ? (this.clickListener = new CommentNoticeClickListener()) : this.clickListener;
                // read viewModel::onClick
                viewModelOnClickAndroidViewViewJavaLangObjectNull = clickListenerJavaNullCheck.setViewModel(viewModel);
                // read viewModel.userName
                viewModelUserName = viewModel.getUserName();
                // read viewModel.createTime
                viewModelCreateTime = viewModel.getTime();
                // read viewModel.postImage
                viewModelPostImage = viewModel.getPostImage();
                // read viewModel.userImage
                viewModelUserImage = viewModel.getUserImage();
            }
        }
        if ((dirtyFlags & 0x3) != 0) {

            ImageBindingAdapter.onBindCircleImage(this.avatar, viewModelUserImage, getDrawableFromResource(this.avatar, R.drawable.ic_default_avatar));
            // The cover image gets a white drawable converted from the color resource, and null is
            // passed for the remaining float and loader-listener arguments.
            ImageBindingAdapter.onBindImageUrl(this.coverImage, viewModelPostImage, Converters.convertColorToDrawable(getColorFromResource(this.coverImage, R.color.white)), (Float) null, (PhotoLoader.GlideTargetListener) null);
            this.rootLayout.setOnClickListener(viewModelOnClickAndroidViewViewJavaLangObjectNull);
            // Passes the read state itself, not its negation, to the icon's visibility adapter.
            ViewBindingAdapter.onBindVisible(this.icon, viewModelContentRead);
            TextViewBindingAdapter.setText(this.contentText, viewModelReplyContent);
            TextViewBindingAdapter.setText(this.timeText, viewModelCreateTime);
            TextViewBindingAdapter.setText(this.userNameText, viewModelUserName);
        }
    }

    /**
     * One instance per binding, created on the first pass that has a model and re-targeted to
     * whichever model is current.
     */
    public static class CommentNoticeClickListener implements View.OnClickListener{
        private CommentNoticeVModel viewModel;

        public CommentNoticeClickListener setViewModel(CommentNoticeVModel viewModel) {
            this.viewModel = viewModel;
            // A null return removes root click handling, which keeps onReplyClick from being
            // called on a null model.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onReplyClick(view);
        }
    }
}
