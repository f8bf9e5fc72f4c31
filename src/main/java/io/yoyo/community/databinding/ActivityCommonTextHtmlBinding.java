/*
 * Binds the HTML text page layout to an AgreementVModel. setViewModel and changes to the observed
 * fields set bits in dirtyFlags. executeBindings consumes those bits to set the back button
 * listener, the spacer height and the content text. The model's content field is rendered through
 * TextBindingAdapter.onBindHtmlToTextView, and its paddingTop value is passed as the spacer
 * height. No layouts are included, so the pending and invalidation state belongs to this binding
 * alone.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.galvafen.library.ui.bindingadapter.textview.TextBindingAdapter;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.manage.AgreementVModel;

public class ActivityCommonTextHtmlBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final ImageButton backButton;
    private HtmlBackClickListener clickListener;
    @NonNull
    public final TextView headerText;
    @Nullable
    private AgreementVModel viewModel;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Space spacer;
    // One bit per observed field; 8 marks a full rebind.
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // The header text and scroll view carry no bindings and are found by id into slots 4 and
        // 5, so their tags are left in place.
        viewIdMap.put(R.id.tv_header, 4);
        viewIdMap.put(R.id.scrollview, 5);
    }

    public ActivityCommonTextHtmlBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three local observable ids: 0 the content field, 1 the model, 2 the padding value.
        super(bindingComponent, root, 3);
        // All bits start set until invalidateAll replaces them with 8, the full-rebind bit.
        this.dirtyFlags = -1L;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap);
        this.backButton = (ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[5];
        this.spacer = (Space) bindings[2];
        this.spacer.setTag(null);
        this.headerText = (TextView) bindings[4];
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityCommonTextHtmlBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag, null included, throws instead of being mapped with the wrong
        // slot layout.
        if (!"layout/activity_comon_text_html_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCommonTextHtmlBinding(bindingComponent, view);
    }

    /**
     * Local id 0 holds the content field; a change sets bit 1, which only mask 11 includes, and
     * any fieldId other than 0 returns false.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> observableField, int fieldId) {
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
     * Local id 2 holds the paddingTop value; bit 4 is only in mask 14, so just the spacer height
     * is recomputed.
     */
    private boolean onChangeViewModelHeight(ObservableInt observableInt, int fieldId) {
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
     * Bit 2 is in every mask, so a notification from the model itself rereads all its values.
     */
    private boolean onChangeViewModel(AgreementVModel viewModel, int fieldId) {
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
     * Observation moves to the new model, or is dropped on null, before the field is stored. Then
     * bit 2 marks it, id 2 is notified and a rebind is scheduled.
     */
    public void setViewModel(@Nullable AgreementVModel viewModel) {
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
        String content;
        int height;
        HtmlBackClickListener holder;
        HtmlBackClickListener listener = null;
        Object object = this;
        synchronized (object) {
            // Copying and clearing under the lock means a change during this pass leads to another
            // pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AgreementVModel viewModel = this.viewModel;
        // 15 covers every bit, so reads are skipped only when no bit is set.
        if ((15 & flags) != 0) {
            // 10 is 8|2: the back listener depends on the model alone, not on its fields.
            if ((10 & flags) != 0) {
                if (viewModel != null) {
                    if (this.clickListener == null) {
                        holder = new HtmlBackClickListener();
                        this.clickListener = holder;
                    } else {
                        holder = this.clickListener;
                    }
                    listener = holder.setViewModel(viewModel);
                }
            }
            // 11 is 8|2|1; with a null model or field, content stays null and is still passed to
            // the adapter.
            if ((flags & 11) != 0) {
                ObservableField<String> contentField = viewModel != null ? viewModel.getContent() : null;
                this.updateRegistration(0, contentField);
                if (contentField != null) {
                    content = contentField.get();
                } else {
                    content = null;
                }
            } else {
                content = null;
            }
            if ((14 & flags) != 0) {
                ObservableInt heightField = viewModel != null ? viewModel.getPaddingTop() : null;
                this.updateRegistration(2, heightField);
                // An absent model or field gives height 0. Example: paddingTop becomes 24, bit 4
                // is set, 4 & 14 is nonzero, and 24 goes to the spacer while content and listener
                // are left alone.
                height = heightField != null ? heightField.get() : 0;
            } else {
                height = 0;
            }
        } else {
            content = null;
            height = 0;
        }
        if ((10 & flags) != 0) {
            // With no model the listener is null, which clears the back button's click handler.
            this.backButton.setOnClickListener(listener);
        }
        if ((14 & flags) != 0) {
            ViewBindingAdapter.onBindViewHeight(this.spacer, height);
        }
        if ((flags & 11) != 0) {
            TextBindingAdapter.onBindHtmlToTextView(this.contentText, content);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        Object object = this;
        synchronized (object) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        Object object = this;
        synchronized (object) {
            this.dirtyFlags = 8;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeViewModelTitle((ObservableField) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModel((AgreementVModel) object, fieldId);
            }
            case 2: 
        }
        return this.onChangeViewModelHeight((ObservableInt) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (2 == variableId) {
            this.setViewModel((AgreementVModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Forwards back clicks to the model; a null model makes setViewModel return null, so no
     * listener is attached and onClick never runs without one.
     */
    public static class HtmlBackClickListener implements View.OnClickListener {
        private AgreementVModel viewModel;

        public HtmlBackClickListener setViewModel(AgreementVModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onBackClick(view);
        }
    }
}
