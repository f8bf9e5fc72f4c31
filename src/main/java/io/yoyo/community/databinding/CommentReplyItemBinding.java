/*
 * Binds a reply row. A CommentReplyViewModel set through setViewModel or setVariable is observed,
 * and its changes set dirtyFlags and request a rebind. executeBindings puts the model's styled
 * text into the single text view and routes root clicks through a reused CommentReplyClickListener
 * to the model's onClick. Only two views take part, the root layout and the content text.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import io.yoyo.community.viewmodel.item.post.CommentReplyViewModel;

public class CommentReplyItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView contentText;
    @Nullable
    private CommentReplyViewModel viewModel;
    private CommentReplyClickListener clickListener;
    /**
     * -1L marks the binding as pending from construction until the first pass.
     */
    private long dirtyFlags = -1L;

    public CommentReplyItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the view model in slot 0.
        super(bindingComponent, root, 1);
        // Two views: slot 0 is the root layout, slot 1 the content text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[1];
        this.contentText.setTag(null);
        setRootTag(root);
        // Schedules the first pass right away, so the views are written with null values before a
        // model arrives.
        invalidateAll();
    }

    @NonNull
    public static CommentReplyItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Guards against binding a view of another layout; the exception message carries the tag
        // actually found.
        if (!"layout/item_comment_reply_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new CommentReplyItemBinding(bindingComponent, view);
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
            // Any earlier bit 1 is replaced by bit 2, and both fall inside the 0x3 mask that
            // executeBindings checks.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Change callback for slot 0: field id 0 sets bit 1 and asks for a rebind, and other ids are
     * ignored.
     */
    private boolean onChangeViewModel(CommentReplyViewModel ViewModel, int fieldId) {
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
                return onChangeViewModel((CommentReplyViewModel) object, fieldId);
        }
        return false;
    }

    public void setViewModel(@Nullable CommentReplyViewModel ViewModel) {
        // Moves observation to the new model so its later changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the only supported variable; any other id returns false.
        if (2 == variableId) {
            setViewModel((CommentReplyViewModel) variable);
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
            // Reading and clearing in one locked step keeps concurrent invalidations for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommentReplyViewModel viewModel = this.viewModel;
        CommentReplyClickListener viewModelOnClickAndroidViewViewJavaLangObjectNull = null;
        // Kept as a SpannableStringBuilder, so the model's spans stay on the text when it is set.
        SpannableStringBuilder viewModelContent = null;

        if ((dirtyFlags & 0x3) != 0) {



            // With a null model the text is cleared and the root's click listener is removed.
            if (viewModel != null) {
                // read viewModel.content
                viewModelContent = viewModel.getText();
                // read (clickListener == null) ? (clickListener = new CommentReplyClickListener()) : clickListener
                CommentReplyClickListener clickListenerJavaNullCheck = (this.clickListener == null) ? (this.clickListener = new CommentReplyClickListener()) : this.clickListener;
                // read viewModel::onClick
                viewModelOnClickAndroidViewViewJavaLangObjectNull = clickListenerJavaNullCheck.setViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x3) != 0) {

            this.rootLayout.setOnClickListener(viewModelOnClickAndroidViewViewJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.contentText, viewModelContent);
        }
    }

    public static class CommentReplyClickListener implements View.OnClickListener{
        private CommentReplyViewModel viewModel;

        /**
         * Returning null for a null model means no listener is installed, so onClick never
         * dereferences a missing model.
         */
        public CommentReplyClickListener setViewModel(CommentReplyViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onClick(view);
        }
    }
}
