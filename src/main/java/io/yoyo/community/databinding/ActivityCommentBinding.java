/*
 * Binds the comment screen layout to a CommentViewModel. The constructor maps the inflated views
 * into slots. setViewModel and changes to observed fields set bits in dirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits and pushes only the affected values
 * into the views. The model's content field feeds the edit box, and its hint field feeds the top
 * text. Its text watcher and send click handler are wired onto the edit box and send button. Two
 * included layouts, a header and a trading panel, are invalidated, checked and executed together
 * with this binding.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.market.CommentViewModel;

public class ActivityCommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @Nullable
    public final TradingBinding tradingInclude;
    @Nullable
    public final CommonHeaderItemBinding headerInclude;
    @NonNull
    public final EditText commentEdit;
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final TextView sendText;
    @NonNull
    public final TextView contentText;
    private CommentClickListener clickListener;
    @Nullable
    private CommentViewModel viewModel;
    // One bit per observed field; 32 marks a full rebind.
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Seven binding slots in all; the root (slot 0) hosts the two includes, item_common_header
        // in slot 4 and item_trading in slot 5.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0, new String[]{"item_common_header", "item_trading"}, new int[]{4, 5}, new int[]{R.layout.item_common_header, R.layout.item_trading});
        viewIdMap = new SparseIntArray();
        // lly_comment carries no binding expression, so it is found by its id into slot 6, which
        // is why the constructor never clears its tag.
        viewIdMap.put(R.id.lly_comment, 6);
    }

    public ActivityCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of local observable ids, 0 to 4, that onFieldChange routes.
        super(bindingComponent, root, 5);
        // Every bit starts set so the binding counts as dirty; invalidateAll below then replaces
        // the value with the full-rebind bit 32.
        this.dirtyFlags = -1L;
        // mapBindings fills the array by tag and through viewIdMap; the casts below depend on the
        // slot layout declared in the static block.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap);
        this.commentEdit = (EditText) bindings[2];
        // Views found by tag have the lookup tag cleared once they sit in their slot; views found
        // through viewIdMap keep theirs.
        this.commentEdit.setTag(null);
        this.tradingInclude = (TradingBinding) bindings[5];
        // Marks the include as owned by this binding, whose executeBindings, hasPendingBindings
        // and invalidateAll also act on it.
        this.setContainedBinding(this.tradingInclude);
        this.headerInclude = (CommonHeaderItemBinding) bindings[4];
        this.setContainedBinding(this.headerInclude);
        this.commentLayout = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendText = (TextView) bindings[3];
        this.sendText.setTag(null);
        this.contentText = (TextView) bindings[1];
        this.contentText.setTag(null);
        // setRootTag lets the root view lead back to this binding, and invalidateAll then
        // schedules the first full bind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other tag, null included,
        // throws instead of mapping wrong slots.
        if (!"layout/activity_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCommentBinding(bindingComponent, view);
    }

    /**
     * Local id 0 holds the content field; fieldId 0 sets bit 1, which only mask 35 includes, and
     * any other fieldId is ignored with false.
     */
    private boolean onChangeViewModelText(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            Object object = this;
            synchronized (object) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 appears in no mask in executeBindings; the header include is executed at the end of
     * every pass anyway.
     */
    private boolean onChangeHeaderInclude(CommonHeaderItemBinding variable, int fieldId) {
        if (fieldId == 0) {
            Object object = this;
            synchronized (object) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 16 likewise appears in no mask; the trading include is executed at the end of every
     * pass.
     */
    private boolean onChangeTradingInclude(TradingBinding variable, int fieldId) {
        if (fieldId == 0) {
            Object object = this;
            synchronized (object) {
                this.dirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    /**
     * The model itself notifying sets bit 2, which all three masks include, so every model value
     * is read again.
     */
    private boolean onChangeViewModel(CommentViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            Object object = this;
            synchronized (object) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 3 holds the hint field registered in executeBindings; bit 8 is only in mask 42, so
     * just the top text is refreshed.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            Object object = this;
            synchronized (object) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * updateRegistration moves observation to the new model, or drops it on null, before the field
     * is stored and bit 2 is set. notifyPropertyChanged(2) uses the same id that setVariable
     * accepts, and requestRebind schedules executeBindings.
     */
    public void setViewModel(@Nullable CommentViewModel viewModel) {
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        Object object = this;
        synchronized (object) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        TextViewBindingAdapter.OnTextChanged listener;
        CommentClickListener holder;
        String hint = null;
        String text = null;
        Object object = this;
        synchronized (object) {
            // Flags are copied and cleared under the lock, so a change during this pass sets fresh
            // bits and leads to another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CommentViewModel viewModel = this.viewModel;
        CommentClickListener sendListener = null;
        ObservableField<String> observableField = null;
        // 43 is 32|8|2|1; when only the include bits 4 or 16 are set, every model read is skipped.
        if ((43 & flags) != 0) {
            if ((35 & flags) != 0) {
                observableField = viewModel != null ? viewModel.getContentField() : null;
                // Re-registering id 0 each pass follows the model's current content field; with a
                // null model the registration is dropped and text stays null.
                this.updateRegistration(0, observableField);
                if (observableField != null) {
                    text = observableField.get();
                }
            }
            listener = null;
            // 34 is 32|2: the watcher and send listener change only with the model itself or a
            // full rebind, never with field edits.
            if ((34 & flags) != 0) {
                listener = null;
                if (viewModel != null) {
                    listener = viewModel.textWatcher;
                    // One listener object is created lazily, reused across rebinds and re-pointed
                    // at the current model.
                    if (this.clickListener == null) {
                        holder = new CommentClickListener();
                        this.clickListener = holder;
                    } else {
                        holder = this.clickListener;
                    }
                    sendListener = holder.setViewModel(viewModel);
                }
            }
            // 42 is 32|8|2; the same local variable is reused for the hint field, registered as id
            // 3.
            if ((42 & flags) != 0) {
                observableField = viewModel != null ? viewModel.getHintField() : null;
                this.updateRegistration(3, observableField);
                if (observableField != null) {
                    hint = observableField.get();
                }
            }
        } else {
            sendListener = null;
            listener = null;
        }
        if ((35 & flags) != 0) {
            // Example: a content change alone sets bit 1; 1 & 35 is nonzero while 1 & 34 and 1 &
            // 42 are zero, so only this setText runs.
            TextViewBindingAdapter.setText(this.commentEdit, text);
        }
        if ((flags & 34) != 0) {
            // With a null model, listener and sendListener are both null, so the watcher and the
            // send button's click handler are cleared.
            TextViewBindingAdapter.setTextWatcher(this.commentEdit, (TextViewBindingAdapter.BeforeTextChanged) null, listener, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
            this.sendText.setOnClickListener(sendListener);
        }
        if ((flags & 42) != 0) {
            TextViewBindingAdapter.setText(this.contentText, hint);
        }
        // The includes are executed last on every pass, whatever bits were set.
        this.executeBindingsOn(this.headerInclude);
        this.executeBindingsOn(this.tradingInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        Object object = this;
        synchronized (object) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerInclude.hasPendingBindings()) return true;
        {
            if (!this.tradingInclude.hasPendingBindings()) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        Object object = this;
        synchronized (object) {
            this.dirtyFlags = 32;
        }
        this.headerInclude.invalidateAll();
        this.tradingInclude.invalidateAll();
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeViewModelText((ObservableField) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModel((CommentViewModel) object, fieldId);
            }
            case 2: {
                return this.onChangeHeaderInclude((CommonHeaderItemBinding) object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelTitle((ObservableField) object, fieldId);
            }
            case 4: 
        }
        return this.onChangeTradingInclude((TradingBinding) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (2 == variableId) {
            this.setViewModel((CommentViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Forwards send clicks to the model; setViewModel returns null for a null model, so the button
     * then gets no listener and onClick never runs without one.
     */
    public static class CommentClickListener implements View.OnClickListener {
        private CommentViewModel viewModel;

        public CommentClickListener setViewModel(CommentViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onSendClick(view);
        }
    }
}
