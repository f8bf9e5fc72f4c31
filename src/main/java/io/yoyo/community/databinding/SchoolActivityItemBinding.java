/*
 * Binds one school-activity list row to a SchoolActivityViewModel. The constructor maps nine
 * tagged views from the root, clears their tags and calls invalidateAll, which queues a first
 * pass. setViewModel, and change callbacks from the view model or its checked ObservableBoolean,
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and pushes only the affected values into the views: bit 0x1 follows checked, 0x2
 * the view model and 0x4 a full refresh. Two reusable listener objects forward clicks on the two
 * click targets to the view model.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.home.SchoolActivityViewModel;

public class SchoolActivityItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    @Nullable
    private static final android.util.SparseIntArray sViewIds =
        null;
    /**
     * Pending change bits, read and written only inside synchronized(this). The initial -1 sets
     * every bit, and the constructor's call to invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView publisherText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.view.View firstClickTarget;
    @NonNull
    public final android.view.View secondClickTarget;
    @Nullable
    private SchoolActivityViewModel viewModel;

    public SchoolActivityItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots: slot 0 for checked and slot 1 for the view
        // model, matching the ids passed to updateRegistration.
        super(bindingComponent, root, 2);
        // mapBindings returns a 9-element array in layout order, and each cast below depends on
        // it. For example, index 0 is the root ConstraintLayout and index 8 is the CheckBox.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewIds);
        this.checkBox = (android.widget.CheckBox) bindings[8];
        // Each view's tag is cleared once the view is captured, so the lookup tag does not stay on
        // the view.
        this.checkBox.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[3];
        this.coverImage.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[7];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[6];
        this.subtitleText.setTag(null);
        this.publisherText = (android.widget.TextView) bindings[5];
        this.publisherText.setTag(null);
        this.countText = (android.widget.TextView) bindings[4];
        this.countText.setTag(null);
        this.firstClickTarget = (android.view.View) bindings[1];
        this.firstClickTarget.setTag(null);
        this.secondClickTarget = (android.view.View) bindings[2];
        this.secondClickTarget.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces every pending bit with exactly 0x4. Because 0x4 passes both the 0x7 and the 0x6
     * masks in executeBindings, the next pass rebinds every view.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * True while any change bit is still waiting for executeBindings to clear it.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted, and its value is cast to SchoolActivityViewModel. Any other
     * id leaves the binding untouched and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 2 :
                setViewModel((SchoolActivityViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the slot-1 registration to the new view model and marks bit 0x2, so the next pass
     * re-reads the texts, the cover, the check listener, checked and both click listeners. Null is
     * allowed and leaves those values null or false.
     */
    public void setViewModel(@Nullable SchoolActivityViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces variable id 2 to observers of this binding before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Routes a change callback by registration slot: 0 is the checked observable and 1 is the view
     * model. Any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((SchoolActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1. Other field ids return false, so they are not treated as
     * changes.
     */
    private boolean onChangeObservable(ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2, which lies in both the 0x6 and 0x7 masks, so a view-model change refreshes the
     * texts and image as well as the checked-dependent views.
     */
    private boolean onChangeViewModel(SchoolActivityViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags in one locked step. A change that arrives during this pass
        // sets fresh bits and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCountText = null;
        boolean viewModelCheckedGetNot = false;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelCheckListener = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelCover = null;
        java.lang.String viewModelDate = null;
        io.yoyo.community.viewmodel.item.home.SchoolActivityViewModel viewModelInstance = viewModel;
        java.lang.String viewModelPublisher = null;
        boolean viewModelCheckedGet = false;
        ObservableBoolean viewModelChecked = null;
        ActivityFirstClickListener viewModelOnItemClickAndroidViewViewOnClickListener = null;
        ActivitySecondClickListener viewModelOnCheckClickAndroidViewViewOnClickListener = null;

        // Any of the three bits enters here, so a change to checked alone (0x1) still refreshes
        // visibility and the click targets.
        if ((dirtyFlags & 0x7L) != 0) {


            // Texts, cover and check listener are re-read only for bit 0x2 or 0x4. With dirtyFlags
            // == 0x1 they stay null, and the 0x6 block below is skipped as well.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModelInstance != null) {
                        // read viewModel.countText
                        viewModelCountText = viewModelInstance.getCountText();
                        // read viewModel.title
                        viewModelTitle = viewModelInstance.getTitle();
                        // read viewModel.cover
                        viewModelCover = viewModelInstance.getCover();
                        // read viewModel.date
                        viewModelDate = viewModelInstance.getDate();
                        // read viewModel.checkListener
                        viewModelCheckListener = viewModelInstance.checkListener;
                        // read viewModel.publisher
                        viewModelPublisher = viewModelInstance.getPublisher();
                    }
            }

            // checked and both click listeners are read outside the 0x6 test because bit 0x1 alone
            // must refresh them. Each listener object is created once and reused. setValue returns
            // null for a null model, which leaves that target without a listener.
            if (viewModelInstance != null) {
                // read viewModel.checked
                viewModelChecked = viewModelInstance.getChecked();
                // read viewModel::onItemClick
                viewModelOnItemClickAndroidViewViewOnClickListener = (((viewModelOnItemClickListener == null) ? (viewModelOnItemClickListener = new ActivityFirstClickListener()) : viewModelOnItemClickListener).setValue(viewModelInstance));
                // read viewModel::onCheckClick
                viewModelOnCheckClickAndroidViewViewOnClickListener = (((viewModelOnCheckClickListener == null) ? (viewModelOnCheckClickListener = new ActivitySecondClickListener()) : viewModelOnCheckClickListener).setValue(viewModelInstance));
            }
            // Re-registers slot 0 on each pass, so after the view model is replaced, updates come
            // from the new checked observable. With a null model, null is registered.
            updateRegistration(0, viewModelChecked);


            // With no observable, checked counts as false, so the first target is clickable and
            // the second is not.
            if (viewModelChecked != null) {
                // read viewModel.checked.get()
                viewModelCheckedGet = viewModelChecked.get();
            }


            // read !viewModel.checked.get()
            viewModelCheckedGetNot = !viewModelCheckedGet;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The CheckBox is visible only while checked is true. The two targets are exclusive:
            // with checked true only secondClickTarget is clickable, and with checked false only
            // firstClickTarget is.
            ViewBindingAdapter.onBindVisible(this.checkBox, viewModelCheckedGet);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.firstClickTarget, viewModelOnItemClickAndroidViewViewOnClickListener, viewModelCheckedGetNot);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.secondClickTarget, viewModelOnCheckClickAndroidViewViewOnClickListener, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The checked-change listener comes from the view model's checkListener field. The
            // inverse listener is null, so toggling the box does not write back into checked
            // through this binding.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, viewModelCheckListener, (InverseBindingListener) null);
            // getCover() is the image source, color_F6F5F3 turned into a drawable is the
            // placeholder, and dp_5 is the corner radius. The last two arguments are left null.
            io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter.onBindRoundImage(this.coverImage, viewModelCover, Converters.convertColorToDrawable(getColorFromResource(coverImage, R.color.color_F6F5F3)), coverImage.getResources().getDimension(R.dimen.dp_5), (java.lang.Float)null, (io.galvafen.library.core.image.RoundedCornersTransformation.CornerType)null);
            // titleText shows getTitle(), subtitleText shows getDate(), publisherText shows
            // getPublisher() and countText shows getCountText().
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publisherText, viewModelPublisher);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelCountText);
        }
    }
    // Listener Stub Implementations
    private ActivityFirstClickListener viewModelOnItemClickListener;
    private ActivitySecondClickListener viewModelOnCheckClickListener;
    /**
     * Forwards a click to onCheckClick of the view model last given to setValue. Returning null
     * for a null model means the binding installs no listener at all rather than one holding null.
     */
    public static class ActivitySecondClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.home.SchoolActivityViewModel value;
        public ActivitySecondClickListener setValue(io.yoyo.community.viewmodel.item.home.SchoolActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCheckClick(arg0); 
        }
    }
    /**
     * Same pattern as the listener above, but it forwards the click to onItemClick.
     */
    public static class ActivityFirstClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.home.SchoolActivityViewModel value;
        public ActivityFirstClickListener setValue(io.yoyo.community.viewmodel.item.home.SchoolActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0); 
        }
    }
    /**
     * Checks that the view carries this layout's tag before building the binding. Otherwise it
     * throws a RuntimeException that shows the tag actually found.
     */
    @NonNull
    public static SchoolActivityItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_school_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SchoolActivityItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
