/*
 * Binds one comment row. A CommentViewModel given to setViewModel or setVariable is stored and
 * observed, and any change to it sets a bit in dirtyFlags and requests a rebind. executeBindings
 * then reads the author, time, content, avatar URL and expanded state from the model. It writes
 * them into the three text views, the circular avatar and the icon's visibility, and a reused
 * CommentClickListener forwards root clicks to the model's onClick. dirtyFlags is the shared
 * state: bit 1 means the model changed, bit 2 means a full invalidation, and every access to it
 * holds the instance lock.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.post.CommentViewModel;

public class CommentItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Only the description layout is looked up by its resource id, into slot 6; the other
        // views fill slots 0 to 5, and these indices must match the casts in the constructor.
        viewsWithIds.put(R.id.lly_description, 6);
    }
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final LinearLayout descriptionLayout;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView icon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView contentText;
    @Nullable
    private CommentViewModel viewModel;
    private CommentClickListener clickListener;
    /**
     * Starts at -1L so every bit is set and hasPendingBindings reports true before the first
     * binding pass.
     */
    private long dirtyFlags = -1L;

    public CommentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields; slot 0 holds the view model in setViewModel
        // and onFieldChange.
        super(bindingComponent, root, 1);
        // Collects the 7 views into an array with fixed indices, e.g. slot 0 is the root
        // ConstraintLayout and slot 6 the description layout, which is kept as a field but never
        // written in executeBindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.descriptionLayout = (LinearLayout) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.nameText = (TextView) bindings[5];
        this.nameText.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        setRootTag(root);
        // Queues the first pass at once, so the views are written with null values even before a
        // model is set.
        invalidateAll();
    }

    @NonNull
    public static CommentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Fails fast, with the tag actually found in the message, when the view does not carry
        // this layout's tag, so views of another layout are never cast into these fields.
        if (!"layout/item_comment_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new CommentItemBinding(bindingComponent, view);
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
            // Assigns rather than ORs, so a pending bit 1 is replaced by bit 2, which
            // executeBindings treats the same through its 0x3 mask.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Reacts to change notifications from the observed model; only field id 0 sets bit 1 and
     * returns true, and any other id returns false and leaves the flags unchanged.
     */
    private boolean onChangeViewModel(CommentViewModel ViewModel, int fieldId) {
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
                return onChangeViewModel((CommentViewModel) object, fieldId);
        }
        return false;
    }

    public void setViewModel(@Nullable CommentViewModel ViewModel) {
        // Moves observation in local slot 0 to the new model and drops the previous one, so later
        // changes of this model reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Announces variable id 2, the same id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is recognised, and its value must be a CommentViewModel or the cast throws
        // ClassCastException; other ids return false and change nothing.
        if (2 == variableId) {
            setViewModel((CommentViewModel) variable);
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
            // Copies and clears the flags under the lock, so a change that arrives while the views
            // are written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommentClickListener viewModelOnClickAndroidViewViewJavaLangObjectNull = null;
        String viewModelUserName = null;
        boolean viewModelUserExpand = false;
        String viewModelReplyContent = null;
        String viewModelUserImage = null;
        String viewModelCreateTime = null;
        CommentViewModel viewModel = this.viewModel;

        // The 0x3 mask covers both bits, so a model change and a full invalidation lead to the
        // same complete rebind; e.g. the constructor's 2 plus setViewModel's 1 gives flags 3 and a
        // single pass.
        if ((dirtyFlags & 0x3) != 0) {



            // With a null model every local keeps its default: the texts become null, the click
            // listener is removed, the icon gets false and the avatar gets a null URL next to the
            // default avatar drawable.
            if (viewModel != null) {
                // read viewModel.userExpand
                viewModelUserExpand = viewModel.isExpanded();
                // read viewModel.userName
                viewModelUserName = viewModel.getAuthor();
                // read (clickListener == null) ? (clickListener = new CommentClickListener()) : clickListener
                CommentClickListener clickListenerJavaNullCheck = (this.clickListener == null) ? (this.clickListener = new CommentClickListener()) : this.clickListener;
                // read viewModel::onClick
                viewModelOnClickAndroidViewViewJavaLangObjectNull = clickListenerJavaNullCheck.setViewModel(viewModel);
                // read viewModel.replyContent
                viewModelReplyContent = viewModel.getContent();
                // read viewModel.createTime
                viewModelCreateTime = viewModel.getTime();
                // read viewModel.userImage
                viewModelUserImage = viewModel.getUserImage();
            }
        }
        if ((dirtyFlags & 0x3) != 0) {

            ImageBindingAdapter.onBindCircleImage(this.avatar, viewModelUserImage, getDrawableFromResource(this.avatar, R.drawable.ic_default_avatar));
            // A null listener clears the root's click handling, which is how an unset model
            // disables clicks.
            this.rootLayout.setOnClickListener(viewModelOnClickAndroidViewViewJavaLangObjectNull);
            ViewBindingAdapter.onBindVisible(this.icon, viewModelUserExpand);
            TextViewBindingAdapter.setText(this.nameText, viewModelUserName);
            TextViewBindingAdapter.setText(this.timeText, viewModelCreateTime);
            TextViewBindingAdapter.setText(this.contentText, viewModelReplyContent);
        }
    }

    /**
     * One lazily created listener per binding, re-pointed at the current model on each pass
     * instead of a new one being allocated.
     */
    public static class CommentClickListener implements View.OnClickListener{
        private CommentViewModel viewModel;

        public CommentClickListener setViewModel(CommentViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null model so no listener is installed; onClick can therefore
            // only run after a non-null model was stored.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onClick(view);
        }
    }
}
