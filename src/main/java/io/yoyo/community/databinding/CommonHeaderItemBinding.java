/*
 * Binds a header row from a HeaderViewModel. setViewModel or setVariable stores and observes the
 * model, and each change flags dirtyFlags and asks for a rebind. executeBindings writes the
 * model's title into the title text and attaches a reused CommonHeaderClickListener to the more
 * button, which calls the model's onBackClick. The root layout is mapped but gets no binding of
 * its own.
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
import android.widget.ImageButton;
import android.widget.TextView;

import io.yoyo.community.viewmodel.item.common.HeaderViewModel;

public class CommonHeaderItemBinding extends ViewDataBinding {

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
    private final ImageButton moreButton;
    @NonNull
    public final TextView titleText;
    @Nullable
    private HeaderViewModel viewModel;
    private CommonHeaderClickListener clickListener;
    /**
     * All bits are set at construction, so the binding counts as pending until a pass runs.
     */
    private long dirtyFlags = -1L;

    public CommonHeaderItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Three views: slot 0 is the root, 1 the title text and 2 the more button, matching the
        // casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreButton = (ImageButton) bindings[2];
        this.moreButton.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Queues the first pass so the title and button are written even before a model is set.
        invalidateAll();
    }

    @NonNull
    public static CommonHeaderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Throws with the tag found when the view does not carry this header layout's tag.
        if (!"layout/item_common_header_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new CommonHeaderItemBinding(bindingComponent, view);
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
            // Assigning 2 replaces any pending bit 1; executeBindings handles both bits alike.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Only field id 0 from the observed model marks bit 1 and returns true; other ids return
     * false.
     */
    private boolean onChangeViewModel(HeaderViewModel ViewModel, int fieldId) {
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
                return onChangeViewModel((HeaderViewModel) object, fieldId);
        }
        return false;
    }

    public void setViewModel(@Nullable HeaderViewModel ViewModel) {
        // Moves observation in slot 0 from the old model to the new one.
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
        // Id 2 is the only id handled, and its value must be a HeaderViewModel or null.
        if (2 == variableId) {
            setViewModel((HeaderViewModel) variable);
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
            // Takes and clears the flags under the lock so a concurrent change triggers a later
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommonHeaderClickListener viewModelOnBackClickAndroidViewViewJavaLangObjectNull = null;
        String viewModelHeaderTitle = null;
        HeaderViewModel viewModel = this.viewModel;

        // Either bit rebinds both the title and the button listener together.
        if ((dirtyFlags & 0x3) != 0) {



            // With a null model the title is cleared and the button's listener is removed.
            if (viewModel != null) {
                // read viewModel.headerTitle
                viewModelHeaderTitle = viewModel.getTitle();
                // read (clickListener == null) ? (clickListener = new CommonHeaderClickListener()) : clickListener
                CommonHeaderClickListener clickListenerJavaNullCheck = (this.clickListener == null) ? (this.clickListener = new CommonHeaderClickListener()) : this.clickListener;
                // read viewModel::onBackClick
                viewModelOnBackClickAndroidViewViewJavaLangObjectNull = clickListenerJavaNullCheck.setViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x3) != 0) {

            // The back-click action is attached to the more button, not to the root layout as in
            // the comment rows.
            this.moreButton.setOnClickListener(viewModelOnBackClickAndroidViewViewJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.titleText, viewModelHeaderTitle);
        }
    }

    public static class CommonHeaderClickListener implements View.OnClickListener{
        private HeaderViewModel viewModel;

        /**
         * Returns null for a null model so the button gets no listener and onClick never runs
         * without a model.
         */
        public CommonHeaderClickListener setViewModel(HeaderViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onBackClick(view);
        }
    }
}
