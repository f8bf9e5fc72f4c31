/*
 * Binds an AvatarVModel to an avatar item: a rounded image loaded from the model's observable
 * avatar string, and a click area whose listener and clickable state follow the model's observable
 * visible flag. Setting the model, or a change to either observable, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the bits under the object lock and
 * refreshes only the views those bits cover. Bit 1 is the avatar field, bit 2 the visible field,
 * bit 4 the model and bit 8 a full invalidation, so masks 13 and 14 each select one view group
 * plus the shared model and invalidate bits.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.galvafen.library.core.image.RoundedCornersTransformation;
import io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.personal.AvatarVModel;

public class ItemAvatarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private OnClickListenerImpl mViewModelOnViewClickAndroidViewViewOnClickListener;
    private long mDirtyFlags;
    @Nullable
    private AvatarVModel mViewModel;
    @NonNull
    public final TextView avatarText;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final View clickView;
    @NonNull
    private final ImageView avatarView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The tv_avatar text view reaches binding slot 3 through an id lookup rather than a layout
        // tag, which is why the constructor does not clear its tag and nothing binds data to it.
        sViewsWithIds.put(R.id.tv_avatar, 3);
    }

    public ItemAvatarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots this binding tracks: 0 for the avatar string
        // field, 1 for the visible boolean and 2 for the view model itself, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1L;
        // Four view slots: 0 root, 1 click area, 2 avatar image, 3 the id-mapped text view.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object) null);
        this.clickView = (View) bindings[1];
        this.clickView.setTag((Object) null);
        this.avatarView = (ImageView) bindings[2];
        this.avatarView.setTag((Object) null);
        this.avatarText = (TextView) bindings[3];
        this.setRootTag(root);
        // Replaces the initial -1 with bit 8 alone, which both masks 13 and 14 include, so the
        // first executeBindings refreshes the image and the click area.
        this.invalidateAll();
    }

    @NonNull
    public static ItemAvatarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag is this layout's marker string can be bound; any other tag, or no
        // tag, throws.
        if (!"layout/item_avatar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemAvatarBinding(bindingComponent, view);
        }
    }

    /**
     * Reached through onFieldChange slot 1; only fieldId 0 marks bit 2 and returns true, any other
     * fieldId returns false and triggers no rebind.
     */
    private boolean onChangeBooleanField(ObservableBoolean booleanField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 0 counterpart: marks bit 1, which only mask 13 picks up, so a new avatar string reloads
     * the image without touching the click listener.
     */
    private boolean onChangeStringField(ObservableField<String> stringField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(AvatarVModel vMOdel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    public void setViewModel(@Nullable AvatarVModel ViewModel) {
        // Points slot 2 at this model so its property changes reach onChangeViewModel; with a null
        // model, executeBindings binds a null image source and a null listener.
        this.updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ItemAvatarBinding.OnClickListenerImpl viewModelOnViewClickAndroidViewViewOnClickListener = null;
        boolean viewModelVisibleGet = false;
        boolean javaLangObjectNull = false;
        String viewModelAvatarGet = null;
        long flag = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change arriving while views
            // are being updated sets fresh bits for another pass instead of being lost.
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AvatarVModel viewModel = this.mViewModel;
        // True when any of the four bits is set; with flag 0 every local keeps its default and
        // neither view block below runs.
        javaLangObjectNull = (flag & 15L) != 0;


        OnClickListenerImpl viewModelOnViewClickAndroidViewViewOnClickListenerTemp = null;
        if (javaLangObjectNull) {


            ObservableField<String> viewModelAvatar = null;

            ObservableBoolean viewModelVisible = null;
            if ((flag & 13L) != 0) {
                if (viewModel != null) {
                    viewModelAvatar = viewModel.getAvatar();
                }

                // Re-registers slot 0 on the current model's avatar field on every image refresh,
                // so later changes to that field come back through onChangeStringField.
                this.updateRegistration(0, viewModelAvatar);
                if (viewModelAvatar != null) {
                    viewModelAvatarGet = viewModelAvatar.get();
                }
            }

            if ((flag & 14L) != 0) {
                if (viewModel != null) {
                    viewModelVisible = viewModel.getVisible();
                    // One listener object is kept across passes and only re-pointed at the current
                    // model.
                    if (this.mViewModelOnViewClickAndroidViewViewOnClickListener == null) {
                        viewModelOnViewClickAndroidViewViewOnClickListenerTemp = new ItemAvatarBinding.OnClickListenerImpl();
                        this.mViewModelOnViewClickAndroidViewViewOnClickListener = viewModelOnViewClickAndroidViewViewOnClickListenerTemp;
                    } else {
                        viewModelOnViewClickAndroidViewViewOnClickListenerTemp = this.mViewModelOnViewClickAndroidViewViewOnClickListener;
                    }

                    // The model is non-null here, so this yields the cached listener, now
                    // forwarding clicks to this model.
                    viewModelOnViewClickAndroidViewViewOnClickListener = viewModelOnViewClickAndroidViewViewOnClickListenerTemp.setViewModel(viewModel);
                }

                // Registers visible in slot 1 so toggling it reaches onChangeBooleanField and
                // marks bit 2.
                this.updateRegistration(1, viewModelVisible);
                if (viewModelVisible != null) {
                    viewModelVisibleGet = viewModelVisible.get();
                }
            }
        }

        // Example: only the visible field changed, so flag is 2; 2 & 14 is 2 and this block runs,
        // while 2 & 13 is 0 and the image is left alone.
        if ((flag & 14L) != 0) {
            // Sets the listener and makes the click area clickable only while visible is true;
            // with a null model the listener is null and clickable is false.
            ViewBindingAdapter.setOnClick(this.clickView, viewModelOnViewClickAndroidViewViewOnClickListener, viewModelVisibleGet);
        }

        if ((flag & 13L) != 0) {
            // The avatar string is the image source, ic_default_avatar the placeholder drawable
            // and the dp_5 dimension the size argument, with the two trailing options left null.
            ImageBindingAdapter.onBindRoundImage(this.avatarView, viewModelAvatarGet, this.getDrawableFromResource(this.avatarView, R.drawable.ic_default_avatar), this.avatarView.getResources().getDimension(R.dimen.dp_5), (Float) null, (RoundedCornersTransformation.CornerType) null);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so any pending bits are replaced by bit 8, which covers
            // both view groups.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeStringField((ObservableField) object, fieldId);
            case 1:
                return this.onChangeBooleanField((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeViewModel((AvatarVModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one this layout accepts; false tells the caller the variable
        // does not belong here.
        if (2 == variableId) {
            this.setViewModel((AvatarVModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private AvatarVModel viewModel;

        /**
         * Returns itself for a non-null model and null otherwise, so the result can go straight to
         * the view as no listener.
         */
        public OnClickListenerImpl setViewModel(AvatarVModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards each click, with the clicked view, to the model set on the last
            // executeBindings pass.
            this.viewModel.onAvatarClick(arg0);
        }
    }
}
