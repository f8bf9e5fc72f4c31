/*
 * Binds a PersonalHeaderVModel to the personal header. It covers the avatar image, name, school,
 * subtitle and badge views, three click handlers, and an unread dot driven by the model's
 * messageUnread ObservableBoolean. setViewModel and the two change callbacks set dirty bits and
 * request a rebind. executeBindings then takes a snapshot of the bits, reads from the model only
 * what they require, and writes to the views. The unread boolean is observed apart from the model,
 * so an unread change refreshes the dot without rereading the other values. The three listener
 * stubs are cached per binding and pointed at the current model on each pass.
 */
package io.yoyo.community.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import io.yoyo.community.R;

/**
 * Binds a PersonalHeaderVModel to item_personal_header. Dirty bits: 0x1 means the unread
 * ObservableBoolean changed. 0x2 means the model was replaced or reported a full change. 0x4 means
 * rebind everything.
 */
public class ItemPersonalHeaderBinding extends android.databinding.ViewDataBinding    {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 9, 10 and 11 are found by resource id, and slots 0 to 8 by binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 9);
        sViewsWithIds.put(R.id.iv_avatar_background, 10);
        sViewsWithIds.put(R.id.guide_info, 11);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageButton btnFirst;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivAvatar;
    @android.support.annotation.NonNull
    public final android.view.View ivAvatarBackground;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivBackground;
    /**
     * unreadDot is slot 2. Its boolean is rewritten on every pass.
     */
    @android.support.annotation.NonNull
    private final android.widget.ImageView unreadDot;
    /**
     * mboundView4 holds slot 3, not 4, and receives the settings click stub.
     */
    @android.support.annotation.NonNull
    private final android.widget.ImageButton mboundView4;
    @android.support.annotation.NonNull
    public final android.widget.Space space;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvBadge;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvName;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSchool;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSubtitle;
    // variables
    @Nullable
    private io.yoyo.community.viewmodel.item.personal.PersonalHeaderVModel viewModel;
    // listeners
    private SettingsClickListener firstListener;
    /**
     * Like the stub above and below, it is created on the first bind with a model and then reused.
     * Each pass calls setValue to change the model it forwards to.
     */
    private ButtonClickListener secondListener;
    private AvatarClickListener thirdListener;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x4. Guarded by
     * synchronized(this).
     */
    private long dirtyFlags = -1L;
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;


    public ItemPersonalHeaderBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Two observed local fields: slot 0 is the unread boolean and slot 1 is the view model.
        super(bindingComponent, root, 2);
        // 12 slots, indices 0 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnFirst = (android.widget.ImageButton) bindings[1];
        this.btnFirst.setTag(null);
        // ivAvatar holds slot 4, while mboundView4 holds slot 3.
        this.ivAvatar = (android.widget.ImageView) bindings[4];
        this.ivAvatar.setTag(null);
        // The id-located views (ivAvatarBackground, ivBackground, space) keep their tags. The
        // tag-located ones have theirs cleared.
        this.ivAvatarBackground = (android.view.View) bindings[10];
        this.ivBackground = (android.widget.ImageView) bindings[9];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unreadDot = (android.widget.ImageView) bindings[2];
        this.unreadDot.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[3];
        this.mboundView4.setTag(null);
        this.space = (android.widget.Space) bindings[11];
        this.tvBadge = (android.widget.TextView) bindings[5];
        this.tvBadge.setTag(null);
        this.tvName = (android.widget.TextView) bindings[7];
        this.tvName.setTag(null);
        this.tvSchool = (android.widget.TextView) bindings[6];
        this.tvSchool.setTag(null);
        this.tvSubtitle = (android.widget.TextView) bindings[8];
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        // Queues a full rebind, so the header is written once before any model arrives.
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static ItemPersonalHeaderBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's marker tag, so a root from another layout
        // is rejected before any view is cast.
        if (!"layout/item_personal_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPersonalHeaderBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone passes every mask used in
            // executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains; executeBindings clears them all together.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only accepted variable. Any other id returns false.
        if (2 == variableId) {
            setViewModel((io.yoyo.community.viewmodel.item.personal.PersonalHeaderVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.yoyo.community.viewmodel.item.personal.PersonalHeaderVModel ViewModel) {
        // Moves observation of slot 1 to the new model, so the previous model's notifications stop
        // reaching this binding. A null model just unregisters the slot.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to the unread handler and slot 1 to the model handler. Any other local id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onBoolFieldChange((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChange((io.yoyo.community.viewmodel.item.personal.PersonalHeaderVModel) object, fieldId);
        }
        return false;
    }

    private boolean onBoolFieldChange(android.databinding.ObservableBoolean BoolField, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts. Any other id sets no bit and returns false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onViewModelChange(io.yoyo.community.viewmodel.item.personal.PersonalHeaderVModel Viewmodel, int fieldId) {
        switch (fieldId) {
            // Same rule for the model: field id 0 sets 0x2, and other ids are ignored.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock. A change during the pass sets new bits and
            // schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelAvatar = null;
        java.lang.String viewModelSchool = null;
        // Boxed, because getGenderIcon returns an Integer. It is unboxed further down, where null
        // becomes 0.
        java.lang.Integer viewModelGenderIcon = null;
        java.lang.String viewModelName = null;
        boolean boolField0Get = false;
        boolean viewModelNegateInfoVisible = false;
        int viewModelGenderIconUnboxed = 0;
        // The field is read once, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        io.yoyo.community.viewmodel.item.personal.PersonalHeaderVModel viewModel = this.viewModel;
        boolean viewModelInfoVisible = false;
        android.databinding.ObservableBoolean boolField = null;
        java.lang.String viewModelSubtitle = null;
        SettingsClickListener viewModelSettingsListener = null;
        ButtonClickListener viewModelMessageListener = null;
        AvatarClickListener viewModelUserInfoListener = null;

        // Entered for any bit, because the unread boolean must be fetched and registered again on
        // every pass.
        if ((dirtyFlags & 0x7L) != 0) {

                // Model-derived values are read only when 0x2 or 0x4 is set. A change to unread
                // alone skips them.
                if ((dirtyFlags & 0x6L) != 0) {

                    // All model-derived values and the three stubs are read together. With a null
                    // model they keep the defaults declared above.
                    if (viewModel != null) {
                        // read viewModel.isInfoVisible()
                        viewModelInfoVisible = viewModel.isInfoVisible();
                        // read viewModel.getGenderIcon()
                        viewModelGenderIcon = viewModel.getGenderIcon();
                        // read viewModel.getPoster()
                        viewModelSubtitle = viewModel.getPoster();
                        if (firstListener == null) {
                            firstListener = new SettingsClickListener();
                        }
                        // setValue points the cached stub at this model and returns it. A stub
                        // already attached to a view now forwards to this model.
                        viewModelSettingsListener = firstListener.setValue(viewModel);
                        // read viewModel.getSchoolName()
                        viewModelSchool = viewModel.getSchoolName();
                        if (secondListener == null) {
                            secondListener = new ButtonClickListener();
                        }
                        viewModelMessageListener = secondListener.setValue(viewModel);
                        // read viewModel.getNickname()
                        viewModelName = viewModel.getNickname();
                        // read viewModel.getAvatar()
                        viewModelAvatar = viewModel.getAvatar();
                        if (thirdListener == null) {
                            thirdListener = new AvatarClickListener();
                        }
                        viewModelUserInfoListener = thirdListener.setValue(viewModel);
                    }

                    // Computed even for a null model. Example: a null model leaves infoVisible
                    // false, so this becomes true. The badge then receives true while name, school
                    // and subtitle receive false. The null gender icon is unboxed to 0.
                    viewModelNegateInfoVisible = !viewModelInfoVisible;
                    // read DynamicUtil.safeUnbox(viewModel.getGenderIcon())
                    viewModelGenderIconUnboxed = android.databinding.DynamicUtil.safeUnbox(viewModelGenderIcon);
                }

                // Fetched on every pass, whichever bit is set, so the registration below always
                // targets the current model's instance.
                if (viewModel != null) {
                    // read viewModel.getMessageUnread()
                    boolField = viewModel.getMessageUnread();
                }
        // Points slot 0 at the current model's unread boolean. A null model unregisters it, and
        // unread reads as false.
        updateRegistration(0, boolField);


                // A null boolean leaves the unread value false.
                if (boolField != null) {
                    // read boolField.get()
                    boolField0Get = boolField.get();
                }
        }

        // Example: an unread change sets only 0x1. 0x1 & 0x6 is 0, so this block is skipped and
        // only unreadDot below updates.
        if ((dirtyFlags & 0x6L) != 0) {

                // btnFirst gets the stub that calls onMessageClick, ivAvatar the one that calls
                // onUserInfoClick, and mboundView4 the one that calls onSettingClick. A null model
                // passes null to all three.
                this.btnFirst.setOnClickListener(viewModelMessageListener);
                this.ivAvatar.setOnClickListener(viewModelUserInfoListener);
                // Passes the avatar string and the ic_default_avatar drawable, resolved through
                // ivAvatar, to onBindCircleImage.
                io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter.onBindCircleImage(this.ivAvatar, viewModelAvatar, getDrawableFromResource(this.ivAvatar, R.drawable.ic_default_avatar));
                this.mboundView4.setOnClickListener(viewModelSettingsListener);
                // tvBadge gets the negated flag, so it always receives the opposite boolean to
                // name, school and subtitle. Example: infoVisible true gives the badge false and
                // the three texts true.
                io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.tvBadge, viewModelNegateInfoVisible);
                io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.tvName, viewModelInfoVisible);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelName);
                // The unboxed gender icon, 0 when the model returns null, goes to
                // onBindTextDrawableRight for tvSchool.
                io.galvafen.library.ui.bindingadapter.textview.TextBindingAdapter.onBindTextDrawableRight(this.tvSchool, viewModelGenderIconUnboxed);
                io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.tvSchool, viewModelInfoVisible);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSchool, viewModelSchool);
                io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.tvSubtitle, viewModelInfoVisible);
                // tvSubtitle shows getPoster. tvName shows getNickname and tvSchool shows
                // getSchoolName.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // Reached for any dirty bit, so a full rebind also refreshes the unread dot.
                io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.unreadDot, boolField0Get);
        }
    }
    // Listener Stub Implementations
    public static class SettingsClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.personal.PersonalHeaderVModel value;
        /**
         * Returns null for a null model, so the view's listener is cleared instead of holding a
         * stub with no model.
         */
        public SettingsClickListener setValue(io.yoyo.community.viewmodel.item.personal.PersonalHeaderVModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onSettingClick. Attached to mboundView4.
            this.value.onSettingClick(arg0);
        }
    }
    public static class ButtonClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.personal.PersonalHeaderVModel value;
        public ButtonClickListener setValue(io.yoyo.community.viewmodel.item.personal.PersonalHeaderVModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onMessageClick. Attached to btnFirst.
            this.value.onMessageClick(arg0);
        }
    }
    public static class AvatarClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.personal.PersonalHeaderVModel value;
        public AvatarClickListener setValue(io.yoyo.community.viewmodel.item.personal.PersonalHeaderVModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onUserInfoClick. Attached to ivAvatar.
            this.value.onUserInfoClick(arg0);
        }
    }
}
