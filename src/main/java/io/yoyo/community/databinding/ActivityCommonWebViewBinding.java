/*
 * Binds the web page screen's title bar to a WebPageViewModel and hosts an included web view
 * layout inside the container. setViewModel and changes to the model's title, visibility and
 * collected fields set bits in dirtyFlags. executeBindings consumes those bits to set the title
 * text and the more button's visibility. It also sets the collect button's visibility, icon and
 * click handler, plus the back and more click handlers. The included binding is invalidated,
 * checked and executed together with this one.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import io.galvafen.databinding.IncludeWebViewModelBinding;
import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.web.WebPageViewModel;

public class ActivityCommonWebViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final ImageButton collectButton;
    @NonNull
    public final ImageButton moreButton;
    @Nullable
    public final IncludeWebViewModelBinding webViewModel;
    private MoreClickListener moreClickListener;
    @Nullable
    private WebPageViewModel viewModel;
    /**
     * The three listener holders are created on the first bind that has a model and reused
     * afterwards.
     */
    private WebBackClickListener backClickListener;
    private CollectClickListener collectClickListener;
    // One bit per observed field; 32 marks a full rebind.
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageButton backButton;
    @NonNull
    private final FrameLayout containerLayout;
    @NonNull
    public final TextView titleText;

    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits inside the container view at slot 5 and its binding lands in slot 6;
        // viewIdMap is null because every other view is found by tag.
        includes.setIncludes(5, new String[]{"include_web_view_model"}, new int[]{6}, new int[]{R.layout.include_web_view_model});
        viewIdMap = null;
    }

    public ActivityCommonWebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five local ids: 0 title, 1 model, 2 web view include, 3 title visibility, 4 collected
        // flag.
        super(bindingComponent, root, 5);
        // All bits start set until invalidateAll replaces them with the full-rebind bit 32.
        this.dirtyFlags = -1L;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap);
        this.collectButton = (ImageButton) bindings[4];
        this.collectButton.setTag(null);
        this.moreButton = (ImageButton) bindings[3];
        this.moreButton.setTag(null);
        this.webViewModel = (IncludeWebViewModelBinding) bindings[6];
        // Marks the include as owned by this binding, whose executeBindings, hasPendingBindings
        // and invalidateAll also act on it.
        this.setContainedBinding(this.webViewModel);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (ImageButton) bindings[2];
        this.backButton.setTag(null);
        this.containerLayout = (FrameLayout) bindings[5];
        this.containerLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityCommonWebViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag, null included, throws instead of being mapped with the wrong
        // slot layout.
        if (!"layout/activity_common_web_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCommonWebViewBinding(bindingComponent, view);
    }

    /**
     * Local id 3 holds the model's getTitleVisible field; bit 8 is only in mask 42, refreshing the
     * more button's visibility.
     */
    private boolean onChangeViewModelMoreVisible(ObservableBoolean observableBoolean, int fieldId) {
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
     * Local id 0 holds the title field; bit 1 is only in mask 35, refreshing the title text.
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
     * Bit 4 appears in no mask in executeBindings; the include is executed at the end of every
     * pass regardless.
     */
    private boolean onChangeWebViewModel(IncludeWebViewModelBinding variable, int fieldId) {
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
    private boolean onChangeViewModel(WebPageViewModel viewModel, int fieldId) {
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
     * Local id 4 holds the collected field; bit 16 is only in mask 50, refreshing the collect
     * icon.
     */
    private boolean onChangeViewModelCollected(ObservableBoolean observableBoolean, int fieldId) {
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
     * Observation moves to the new model, or is dropped on null, before the field is stored. Then
     * bit 2 marks it, id 2 is notified and a rebind is scheduled.
     */
    public void setViewModel(@Nullable WebPageViewModel viewModel) {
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
        String title;
        Drawable drawable;
        MoreClickListener holder;
        WebBackClickListener backHolder;
        CollectClickListener collectHolder;
        boolean collectable;
        WebBackClickListener backListener;
        CollectClickListener collectListener;
        boolean moreVisible;
        MoreClickListener moreListener;
        Object object = this;
        synchronized (object) {
            // Copying and clearing under the lock means a change during this pass leads to another
            // pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WebPageViewModel viewModel = this.viewModel;
        // 59 is 32|16|8|2|1, every bit except the include's 4, so an include-only change skips all
        // model reads.
        if ((59 & flags) != 0) {
            backListener = null;
            moreListener = null;
            collectListener = null;
            // 34 is 32|2. isCollectable is a plain getter, not an observable, so the collect
            // button's visibility is recomputed only when the model is set or everything is
            // invalidated.
            if ((34 & flags) != 0) {
                if (viewModel != null) {
                    // Each holder is re-pointed at the current model on every such pass.
                    if (this.moreClickListener == null) {
                        holder = new MoreClickListener();
                        this.moreClickListener = holder;
                    } else {
                        holder = this.moreClickListener;
                    }
                    moreListener = holder.setViewModel(viewModel);
                    if (this.backClickListener == null) {
                        backHolder = new WebBackClickListener();
                        this.backClickListener = backHolder;
                    } else {
                        backHolder = this.backClickListener;
                    }
                    backListener = backHolder.setViewModel(viewModel);
                    if (this.collectClickListener == null) {
                        collectHolder = new CollectClickListener();
                        this.collectClickListener = collectHolder;
                    } else {
                        collectHolder = this.collectClickListener;
                    }
                    collectListener = collectHolder.setViewModel(viewModel);
                    collectable = viewModel.isCollectable();
                } else {
                    collectable = false;
                }
            } else {
                collectable = false;
            }
            // 35 is 32|2|1; id 0 is re-registered to the current title field, and a null model or
            // field leaves the title null.
            if ((35 & flags) != 0) {
                ObservableField<String> observableField = viewModel != null ? viewModel.getTitle() : null;
                this.updateRegistration(0, observableField);
                if (observableField != null) {
                    title = observableField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // 42 is 32|8|2; the visibility observable drives the more button, falling back to
            // false when the model or field is absent.
            if ((42 & flags) != 0) {
                ObservableBoolean visibleField = viewModel != null ? viewModel.getTitleVisible() : null;
                this.updateRegistration(3, visibleField);
                moreVisible = visibleField != null ? visibleField.get() : false;
            } else {
                moreVisible = false;
            }
            // 50 is 32|16|2. Example: collected turns true, bit 16 is set, 16 & 50 is nonzero, and
            // ic_collect_yes is loaded. A null model or field counts as not collected and gives
            // ic_collect_no.
            if ((flags & 50) != 0) {
                ObservableBoolean collectedField = viewModel != null ? viewModel.getCollected() : null;
                this.updateRegistration(4, collectedField);
                boolean collected = collectedField != null ? collectedField.get() : false;
                flags = (flags & 50) != 0 ? (collected ? flags | 128L : flags | 64L) : flags;
                drawable = collected ? this.getDrawableFromResource(this.collectButton, R.drawable.ic_collect_yes) : this.getDrawableFromResource(this.collectButton, R.drawable.ic_collect_no);
            } else {
                drawable = null;
            }
        } else {
            title = null;
            moreVisible = false;
            drawable = null;
            collectListener = null;
            collectable = false;
            backListener = null;
            moreListener = null;
        }
        // With no model, collectable is false and all three listeners are null, so the three click
        // handlers are cleared.
        if ((flags & 34) != 0) {
            ViewBindingAdapter.onBindVisible(this.collectButton, collectable);
            this.collectButton.setOnClickListener(collectListener);
            this.moreButton.setOnClickListener(moreListener);
            this.backButton.setOnClickListener(backListener);
        }
        if ((flags & 50) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.collectButton, drawable);
        }
        if ((flags & 42) != 0) {
            ViewBindingAdapter.onBindVisible(this.moreButton, moreVisible);
        }
        if ((flags & 35) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // The include is executed last on every pass, whatever bits were set.
        this.executeBindingsOn(this.webViewModel);
    }

    @Override
    public boolean hasPendingBindings() {
        Object object = this;
        synchronized (object) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.webViewModel.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        Object object = this;
        synchronized (object) {
            this.dirtyFlags = 32;
        }
        this.webViewModel.invalidateAll();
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
                return this.onChangeViewModel((WebPageViewModel) object, fieldId);
            }
            case 2: {
                return this.onChangeWebViewModel((IncludeWebViewModelBinding) object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelMoreVisible((ObservableBoolean) object, fieldId);
            }
            case 4: 
        }
        return this.onChangeViewModelCollected((ObservableBoolean) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (2 == variableId) {
            this.setViewModel((WebPageViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Each of the three holders forwards its button's click to one model method. setViewModel
     * returns null for a null model, so no listener is attached without one.
     */
    public static class CollectClickListener implements View.OnClickListener {
        private WebPageViewModel viewModel;

        public CollectClickListener setViewModel(WebPageViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onCollectClick(view);
        }
    }

    /**
     * Back button clicks go to the model's onBackClick.
     */
    public static class WebBackClickListener implements View.OnClickListener {
        private WebPageViewModel viewModel;

        public WebBackClickListener setViewModel(WebPageViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onBackClick(view);
        }
    }

    /**
     * More button clicks go to the model's onShareButtonClick.
     */
    public static class MoreClickListener implements View.OnClickListener {
        private WebPageViewModel viewModel;

        public MoreClickListener setViewModel(WebPageViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onShareButtonClick(view);
        }
    }
}
