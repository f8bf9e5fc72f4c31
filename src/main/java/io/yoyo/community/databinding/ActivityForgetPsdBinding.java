/*
 * Binds a ForgetPsdViewModel to the forget-password layout. It writes a title, text colour and
 * background into tvMessage, and a navigation icon and back-click listener into the ImageButton.
 * Only the view model object itself is observed, in slot 0 mapped to bit 0x1, while 0x2 means a
 * full rebind. Its values come from plain getters, so the views refresh only when the view model
 * is replaced or reports a change on fieldId 0.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.activity2.ForgetPsdViewModel;

public class ActivityForgetPsdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Guideline guideTop;
    @NonNull
    public final LinearLayout llyButton;
    @NonNull
    public final LinearLayout llyInput;
    @Nullable
    private ForgetPsdViewModel mViewModel;
    /**
     * 0x1 means the view model changed and 0x2 means a full rebind; the constructor's
     * invalidateAll replaces the initial -1.
     */
    private long mDirtyFlags = -1;
    /**
     * Created on the first bind with a non-null view model and reused on every later bind.
     */
    private Activity_OnBack_android_view_View_View mClickListenerOnClickAndroi;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageButton mboundView2;
    @NonNull
    public final TextView tvMessage;

    static {
        // This layout has no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Views that have ids but no expressions get indexes 3 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_top, 3);
        sViewsWithIds.put(R.id.lly_input, 4);
        sViewsWithIds.put(R.id.lly_button, 5);
    }

    public ActivityForgetPsdBinding(@NonNull DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        // One local observable slot, used for the view model.
        super(bindingComponent, root, 1);
        // Six views: root 0, tvMessage 1, the ImageButton 2, and the id-only views 3 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.guideTop = (Guideline) bindings[3];
        this.llyButton = (LinearLayout) bindings[5];
        this.llyInput = (LinearLayout) bindings[4];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.tvMessage = (TextView) bindings[1];
        this.tvMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityForgetPsdBinding bind(@NonNull View view,
                                                @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view without this layout's exact tag is rejected with a RuntimeException.
        if (!"layout/activity_forget_psd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetPsdBinding(bindingComponent, view);
    }

    /**
     * Only fieldId 0 sets 0x1; a notification carrying any other property id is ignored and does
     * not reach the views.
     */
    private boolean onChangeViewModel(ForgetPsdViewModel value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-rebind bit, which the 0x3 mask always matches.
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
        // Only variable id 2 is accepted; other ids return false.
        if (2 == variableId) {
            setViewModel((ForgetPsdViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ForgetPsdViewModel viewModel) {
        // Moves slot 0's registration from the old view model to the new one; null only
        // unregisters.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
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
                return onChangeViewModel((ForgetPsdViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears under the lock, so changes that arrive during the pass schedule
            // a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleViewModelTitle = null;
        ForgetPsdViewModel viewModel = mViewModel;
        int textColorViewModelTextCol = 0;
        Drawable background = null;
        Drawable navIcon = null;
        Activity_OnBack_android_view_View_View viewModelOnBackAndroidViewViewO = null;

        // 0x3 covers every bit, so any dirty flag re-reads all five values together.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model the title, icon, background and listener stay null and the
            // text colour stays 0, which setTextColor treats as fully transparent.
            if (viewModel != null) {
                // read viewModel.title
                titleViewModelTitle = viewModel.getTitle();
                // read viewModel.onBack(android.view.View)
                viewModelOnBackAndroidViewViewO = (((mClickListenerOnClickAndroi == null) ? (mClickListenerOnClickAndroi = new Activity_OnBack_android_view_View_View()) : mClickListenerOnClickAndroi).setValue(viewModel));
                // read viewModel.navIcon
                navIcon = viewModel.getNavIcon();
                // read viewModel.textColor
                textColorViewModelTextCol = viewModel.getTextColor();
                // read viewModel.background
                background = viewModel.getBackground();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener clears the button's click handling.
            this.mboundView2.setOnClickListener(viewModelOnBackAndroidViewViewO);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, navIcon);
            ViewBindingAdapter.setBackground(this.tvMessage, background);
            TextViewBindingAdapter.setText(this.tvMessage, titleViewModelTitle);
            this.tvMessage.setTextColor(textColorViewModelTextCol);
        }
    }

    // Listener Stub Implementations
    public static class Activity_OnBack_android_view_View_View implements android.view.View.OnClickListener {
        /**
         * Set only through setValue; onClick dereferences it without a check.
         */
        private ForgetPsdViewModel value;

        public Activity_OnBack_android_view_View_View setValue(ForgetPsdViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the caller can clear the listener directly.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the click, together with the clicked view, to onBackClick.
            this.value.onBackClick(arg0);
        }
    }
}
