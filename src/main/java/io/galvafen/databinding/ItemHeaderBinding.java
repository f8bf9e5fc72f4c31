/*
 * Keeps a header row, a LinearLayout holding an ImageView and a TextView, in step with a
 * HeaderViewModel. Each observable the view model exposes is registered under its own local field
 * id, 0 to 11. A change reported for id n reaches onFieldChange, which sets bit n in mDirtyFlags;
 * setViewModel sets bit 5 and invalidateAll sets bit 12. executeBindings later takes and clears
 * those bits, re-reads only the properties whose mask intersects them, re-registers the
 * observables it read, and pushes the values into the three views. The flag mapping at the end of
 * the class pairs each bit with its property.
 */
package io.galvafen.databinding;

import android.view.View;

/**
 * 标题头
 */
public class ItemHeaderBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because this layout maps no included layouts and no extra views by id; the three bound
     * views come back from mapBindings by index.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout container;
    @android.support.annotation.NonNull
    private final android.widget.ImageView imageView;
    @android.support.annotation.NonNull
    private final android.widget.TextView titleView;

    // variables
    @android.support.annotation.Nullable
    private io.galvafen.ui.viewmodel.HeaderViewModel viewModel;

    /**
     * Bit set of pending work, one bit per entry in the flag mapping at the bottom of the class,
     * read and written only inside synchronized(this). The constructor's invalidateAll call
     * overwrites the -1 start value.
     */
    private long mDirtyFlags = -1L;
    public ItemHeaderBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 12 is the number of local field ids this binding can observe, matching cases 0 to 11 in
        // onFieldChange.
        super(bindingComponent, root, 12);
        // Returns the 3 bound views in index order: 0 is the root LinearLayout, 1 the image and 2
        // the title. The casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass writes every view even before
        // a view model is set, using default values.
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static ItemHeaderBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other tag, including a missing one,
        // throws a RuntimeException before construction.
        if (!"layout/item_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHeaderBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with bit 12 alone (0x1000 = 4096). Every mask in
                // executeBindings includes 0x1000, so this single bit forces every property to be
                // re-read and every view setter to run.
                mDirtyFlags = 4096L;
        }
        // Schedules executeBindings through the base class instead of binding right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means some change has been recorded since the last executeBindings, which
            // resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Any id other than the view model's returns false, telling the caller that this layout
        // does not own that variable.
        boolean variableSet = true;
            // 2 is the id of the viewModel variable
            if (2 == variableId) {
                setViewModel((io.galvafen.ui.viewmodel.HeaderViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable io.galvafen.ui.viewmodel.HeaderViewModel viewModel) {
        // Field id 5 observes the view model object itself. Registering the new instance under
        // that id replaces the previous registration.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 5 (0x20) is part of every mask in executeBindings. A new view model, or null,
            // therefore re-reads all twelve properties and rewrites all three views.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners on this binding that variable 2 changed, then schedules the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered observable to its handler, keyed by the local field id
        // that updateRegistration used. An unknown id returns false, reporting no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeImageVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeAnimateLayout((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeTitleStyle((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModel((io.galvafen.ui.viewmodel.HeaderViewModel) object, fieldId);
            case 6 :
                return onChangeTitleSize((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeTitleColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeVisibleFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeClickEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangePaddingHorizontalStart((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangePaddingHorizontalEnd((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeTitleVisible(android.databinding.ObservableField<java.lang.Boolean> ModelTitleVisible, int fieldId) {
        // A non-zero fieldId is ignored and returns false. Only a whole-value change sets bit 0
        // (0x1), which matches only the 0x1021 mask, so only the title-visibility read and
        // onBindVisible on the title rerun.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageVisible(android.databinding.ObservableField<java.lang.Boolean> ModelImageVisible, int fieldId) {
        // Bit 1 (0x2) matches only the 0x1022 mask, so only the image-visibility read and its
        // onBindVisible call rerun.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnimateLayout(android.databinding.ObservableField<java.lang.Boolean> ModelAnimateLayout, int fieldId) {
        // Bit 2 (0x4) matches only the 0x1024 mask, which reruns setAnimateLayoutChanges on the
        // container.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleStyle(android.databinding.ObservableField<java.lang.Integer> ModelTitleStyle, int fieldId) {
        // Bit 3 (0x8) matches only the 0x1028 mask, which reruns the title-style read and
        // onBindTextStyle.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(android.databinding.ObservableField<java.lang.String> ModelTitleText, int fieldId) {
        // Bit 4 (0x10) matches only the 0x1030 mask, which reruns the title-text read and setText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(io.galvafen.ui.viewmodel.HeaderViewModel ViewModel, int fieldId) {
        // Only a whole-object notification from the view model (fieldId 0) sets bit 5 and triggers
        // a full re-read. A notification naming a single property id is ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleSize(android.databinding.ObservableField<java.lang.Integer> ModelTitleSize, int fieldId) {
        // Bit 6 (0x40) matches only the 0x1060 mask, so a new title size reruns the size read and
        // onBindTextSize and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleColor(android.databinding.ObservableField<java.lang.Integer> ModelTitleColor, int fieldId) {
        // Bit 7 (0x80) matches only the 0x10a0 mask. Example: a color change leaves dirtyFlags at
        // 0x80, and 0x80 & 0x10a0 = 0x80, so only the color read and setTextColor run.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleFlag(android.databinding.ObservableBoolean ViewModelVisibleFlag, int fieldId) {
        // Bit 8 (0x100) matches only the 0x1120 mask, which reruns visibility on the container.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClickEnabled(android.databinding.ObservableBoolean ViewModelClickEnabled, int fieldId) {
        // Bit 9 (0x200) matches the 0x1220 mask. Toggling the click command's enabled state
        // therefore also re-reads its listener before setOnClick runs.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaddingHorizontalStart(android.databinding.ObservableField<java.lang.Integer> ModelPaddingHorizontalStart, int fieldId) {
        // Bit 10 (0x400) matches only the 0x1420 mask, which reruns the container padding step.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaddingHorizontalEnd(android.databinding.ObservableField<java.lang.Integer> ModelPaddingHorizontalEnd, int fieldId) {
        // Bit 11 (0x800) matches only the 0x1820 mask, which reruns the title padding step.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step matters for changes that arrive while
        // this method runs. Such a change sets fresh bits for the next pass instead of being wiped
        // by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (0, false, null) stay in place for any property whose view model or
        // observable is null, and the view setters then receive them.
        int viewModelTitleColorGet = 0;
        io.galvafen.ui.viewmodel.HeaderViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener viewModelClickListenerGet = null;
        boolean viewModelClickEnabledGet = false;
        android.graphics.drawable.Drawable viewModelImageGet = null;
        boolean viewModelAnimateLayoutGet = false;
        boolean viewModelImageVisibleGet = false;
        int viewModelTitleStyleGet = 0;
        java.lang.String viewModelTitleTextGet = null;
        boolean viewModelTitleVisibleGet = false;
        int viewModelPaddingHorizontalEndGet = 0;
        int viewModelPaddingHorizontalStartGet = 0;
        boolean viewModelVisibleFlagGet = false;
        int viewModelTitleSizeGet = 0;

        // 0x1fff covers bits 0 to 12, so the read phase is skipped only when no bit is set.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each block follows one chain: view model, then its RxProperty, then that property's
            // ObservableField, then the field's value. A null at any step leaves the default.
            if ((dirtyFlags & 0x10a0L) != 0) {
                // read viewModel.titleColor
                io.galvafen.library.rx.RxProperty<java.lang.Integer> viewModelTitleColor = (viewModel != null) ? viewModel.getTitleColor() : null;
                android.databinding.ObservableField<java.lang.Integer> viewModelTitleColorValue = (viewModelTitleColor != null) ? viewModelTitleColor.getValue() : null;
                // Registering the ObservableField under id 7 is what later routes its changes to
                // onChangeTitleColor. It is redone on each read because the view model, and with
                // it the field, may have been replaced.
                updateRegistration(7, viewModelTitleColorValue);
                // safeUnbox turns a null Integer into 0, so an unset color passes 0 to
                // setTextColor.
                viewModelTitleColorGet = android.databinding.DynamicUtil.safeUnbox((viewModelTitleColorValue != null) ? viewModelTitleColorValue.get() : null);
            }
            if ((dirtyFlags & 0x1028L) != 0) {
                // read viewModel.titleStyle
                io.galvafen.library.rx.RxProperty<java.lang.Integer> viewModelTitleStyle = (viewModel != null) ? viewModel.getTitleStyle() : null;
                android.databinding.ObservableField<java.lang.Integer> viewModelTitleStyleValue = (viewModelTitleStyle != null) ? viewModelTitleStyle.getValue() : null;
                updateRegistration(3, viewModelTitleStyleValue);
                viewModelTitleStyleGet = android.databinding.DynamicUtil.safeUnbox((viewModelTitleStyleValue != null) ? viewModelTitleStyleValue.get() : null);
            }
            if ((dirtyFlags & 0x1060L) != 0) {
                // read viewModel.titleSize
                io.galvafen.library.rx.RxProperty<java.lang.Integer> viewModelTitleSize = (viewModel != null) ? viewModel.getTitleSize() : null;
                android.databinding.ObservableField<java.lang.Integer> viewModelTitleSizeValue = (viewModelTitleSize != null) ? viewModelTitleSize.getValue() : null;
                updateRegistration(6, viewModelTitleSizeValue);
                viewModelTitleSizeGet = android.databinding.DynamicUtil.safeUnbox((viewModelTitleSizeValue != null) ? viewModelTitleSizeValue.get() : null);
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                // read viewModel.paddingHorizontalStart
                io.galvafen.library.rx.RxProperty<java.lang.Integer> viewModelPaddingHorizontalStart = (viewModel != null) ? viewModel.getPaddingHorizontalStart() : null;
                android.databinding.ObservableField<java.lang.Integer> viewModelPaddingHorizontalStartValue = (viewModelPaddingHorizontalStart != null) ? viewModelPaddingHorizontalStart.getValue() : null;
                updateRegistration(10, viewModelPaddingHorizontalStartValue);
                viewModelPaddingHorizontalStartGet = android.databinding.DynamicUtil.safeUnbox((viewModelPaddingHorizontalStartValue != null) ? viewModelPaddingHorizontalStartValue.get() : null);
            }
            if ((dirtyFlags & 0x1030L) != 0) {
                // read viewModel.titleText
                io.galvafen.library.rx.RxProperty<java.lang.String> viewModelTitleText = (viewModel != null) ? viewModel.getTitleText() : null;
                android.databinding.ObservableField<java.lang.String> viewModelTitleTextValue = (viewModelTitleText != null) ? viewModelTitleText.getValue() : null;
                updateRegistration(4, viewModelTitleTextValue);
                // The text is not unboxed, so a null field passes null on to setText.
                viewModelTitleTextGet = (viewModelTitleTextValue != null) ? viewModelTitleTextValue.get() : null;
            }
            if ((dirtyFlags & 0x1022L) != 0) {
                // read viewModel.imageVisible
                io.galvafen.library.rx.RxProperty<java.lang.Boolean> viewModelImageVisible = (viewModel != null) ? viewModel.getImageVisible() : null;
                android.databinding.ObservableField<java.lang.Boolean> viewModelImageVisibleValue = (viewModelImageVisible != null) ? viewModelImageVisible.getValue() : null;
                updateRegistration(1, viewModelImageVisibleValue);
                viewModelImageVisibleGet = android.databinding.DynamicUtil.safeUnbox((viewModelImageVisibleValue != null) ? viewModelImageVisibleValue.get() : null);
            }
            if ((dirtyFlags & 0x1020L) != 0) {
                // read viewModel.image
                io.galvafen.library.rx.RxProperty<android.graphics.drawable.Drawable> viewModelImage = (viewModel != null) ? viewModel.getImage() : null;
                // The drawable is read with get() on the RxProperty and never registered. Its mask
                // 0x1020 therefore holds only the view-model and invalidate-all bits, so a new
                // drawable reaches the ImageView only when one of those bits is set.
                viewModelImageGet = (viewModelImage != null) ? viewModelImage.get() : null;
            }
            if ((dirtyFlags & 0x1024L) != 0) {
                // read viewModel.animateLayout
                io.galvafen.library.rx.RxProperty<java.lang.Boolean> viewModelAnimateLayout = (viewModel != null) ? viewModel.getAnimateLayout() : null;
                android.databinding.ObservableField<java.lang.Boolean> viewModelAnimateLayoutValue = (viewModelAnimateLayout != null) ? viewModelAnimateLayout.getValue() : null;
                updateRegistration(2, viewModelAnimateLayoutValue);
                viewModelAnimateLayoutGet = android.databinding.DynamicUtil.safeUnbox((viewModelAnimateLayoutValue != null) ? viewModelAnimateLayoutValue.get() : null);
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                // read viewModel.titleVisible
                io.galvafen.library.rx.RxProperty<java.lang.Boolean> viewModelTitleVisible = (viewModel != null) ? viewModel.getTitleVisible() : null;
                android.databinding.ObservableField<java.lang.Boolean> viewModelTitleVisibleValue = (viewModelTitleVisible != null) ? viewModelTitleVisible.getValue() : null;
                updateRegistration(0, viewModelTitleVisibleValue);
                viewModelTitleVisibleGet = android.databinding.DynamicUtil.safeUnbox((viewModelTitleVisibleValue != null) ? viewModelTitleVisibleValue.get() : null);
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                // read viewModel.paddingHorizontalEnd
                io.galvafen.library.rx.RxProperty<java.lang.Integer> viewModelPaddingHorizontalEnd = (viewModel != null) ? viewModel.getPaddingHorizontalEnd() : null;
                android.databinding.ObservableField<java.lang.Integer> viewModelPaddingHorizontalEndValue = (viewModelPaddingHorizontalEnd != null) ? viewModelPaddingHorizontalEnd.getValue() : null;
                updateRegistration(11, viewModelPaddingHorizontalEndValue);
                viewModelPaddingHorizontalEndGet = android.databinding.DynamicUtil.safeUnbox((viewModelPaddingHorizontalEndValue != null) ? viewModelPaddingHorizontalEndValue.get() : null);
            }
            if ((dirtyFlags & 0x1120L) != 0) {
                // read viewModel.visibleFlag
                android.databinding.ObservableBoolean viewModelVisibleFlag = (viewModel != null) ? viewModel.getVisibleFlag() : null;
                updateRegistration(8, viewModelVisibleFlag);
                // A missing visibleFlag yields false.
                viewModelVisibleFlagGet = (viewModelVisibleFlag != null) ? viewModelVisibleFlag.get() : false;
            }
            if ((dirtyFlags & 0x1220L) != 0) {
                // read viewModel.click
                io.galvafen.library.rx.RxCommand<android.view.View.OnClickListener> viewModelClick = (viewModel != null) ? viewModel.getClick() : null;
                // The enabled state and the listener both come from the click command. With no
                // command, the listener stays null and enabled stays false.
                android.databinding.ObservableBoolean viewModelClickEnabled = null;
                if (viewModelClick != null) {
                    viewModelClickEnabled = viewModelClick.getEnabled();
                    viewModelClickListenerGet = viewModelClick.getExec();
                }
                // Registers the command's enabled observable under id 9, so its toggles set bit 9.
                updateRegistration(9, viewModelClickEnabled);
                viewModelClickEnabledGet = (viewModelClickEnabled != null) ? viewModelClickEnabled.get() : false;
            }
        }
        // Write phase. Each setter runs under the same mask as the read that produced its value,
        // so it only ever sees a value computed in this pass.
        if ((dirtyFlags & 0x1024L) != 0) {
            android.databinding.adapters.ViewGroupBindingAdapter.setAnimateLayoutChanges(this.container, viewModelAnimateLayoutGet);
        }
        if ((dirtyFlags & 0x1120L) != 0) {
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.container, viewModelVisibleFlagGet);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.container, viewModelPaddingHorizontalStartGet);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.container, viewModelPaddingHorizontalStartGet);
        }
        if ((dirtyFlags & 0x1220L) != 0) {
            // The listener and the enabled state are applied together in one setOnClick call.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.container, viewModelClickListenerGet, viewModelClickEnabledGet);
        }
        if ((dirtyFlags & 0x1022L) != 0) {
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.imageView, viewModelImageVisibleGet);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, viewModelImageGet);
        }
        if ((dirtyFlags & 0x1028L) != 0) {
            io.galvafen.library.ui.bindingadapter.textview.TextBindingAdapter.onBindTextStyle(this.titleView, viewModelTitleStyleGet);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.titleView, viewModelTitleVisibleGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.titleView, viewModelPaddingHorizontalEndGet);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.titleView, viewModelPaddingHorizontalEndGet);
        }
        if ((dirtyFlags & 0x1030L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x10a0L) != 0) {
            this.titleView.setTextColor(viewModelTitleColorGet);
        }
        if ((dirtyFlags & 0x1060L) != 0) {
            io.galvafen.library.ui.bindingadapter.textview.TextBindingAdapter.onBindTextSize(this.titleView, 0, viewModelTitleSizeGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.titleVisible
        flag 1 (0x2L): viewModel.imageVisible
        flag 2 (0x4L): viewModel.animateLayout
        flag 3 (0x8L): viewModel.titleStyle
        flag 4 (0x10L): viewModel.titleText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): viewModel.titleSize
        flag 7 (0x80L): viewModel.titleColor
        flag 8 (0x100L): viewModel.visibleFlag
        flag 9 (0x200L): viewModel.click.enabled
        flag 10 (0x400L): viewModel.paddingHorizontalStart
        flag 11 (0x800L): viewModel.paddingHorizontalEnd
        flag 12 (0x1000L): invalidate all
    flag mapping end*/
}
