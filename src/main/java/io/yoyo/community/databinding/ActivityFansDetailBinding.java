/*
 * Binds a FansDetailViewModel to the fans detail layout and to one included view-pager binding.
 * Each observable that the view model exposes is registered in a local slot, and a change in slot
 * n sets bit 1 << n in mDirtyFlags, while bit 0x100 marks everything stale. setViewModel or a
 * field change sets bits and requests a rebind. executeBindings later snapshots and clears the
 * bits, re-reads only the values whose masks match, writes them into the views and then runs the
 * included binding. A single ClickHandler is cached and re-pointed at the current view model on
 * each rebind that touches the back button.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import io.galvafen.databinding.IncludeViewPagerBinding;
import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter;
import io.galvafen.library.ui.bindingadapter.textview.TextBindingAdapter;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.activity.FansDetailViewModel;

public class ActivityFansDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Space guideInfo;
    @NonNull
    public final ImageButton imageButton;
    @Nullable
    public final IncludeViewPagerBinding includeResuseViewPager;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final View ivAvatarBackground;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final LinearLayout llTab;
    /**
     * May be null; every value then falls back to its default (null text, count 0, hidden view)
     * and the back button's click listener is cleared.
     */
    @Nullable
    private FansDetailViewModel mViewModel;
    /**
     * Bit layout: 0x1 getGender field, 0x2 included pager, 0x4 getIsHot, 0x8 getPoster, 0x10
     * getNickname, 0x20 view model, 0x40 getSchoolName, 0x80 getAvatar, 0x100 full rebind. The
     * constructor replaces the initial -1 with 0x100 through invalidateAll. The field is read and
     * written only while holding this binding's lock.
     */
    private long mDirtyFlags = -1;
    /**
     * Created lazily on the first bind that has a non-null view model, then reused by every later
     * rebind rather than allocating a new listener.
     */
    private ClickHandler mClickListenerOnClickAndroi;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView tvHomeCount2;

    static {
        // Records that the root at index 0 holds one include_resuse_view_pager layout whose
        // binding is stored at index 7 of the 12-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"include_resuse_view_pager"}, new int[]{
                7}, new int[]{
                R.layout.include_resuse_view_pager});
        // Views that have ids but no expressions get indexes 8 to 11, so mapBindings can expose
        // them as public fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 8);
        sViewsWithIds.put(R.id.iv_avatar_background, 9);
        sViewsWithIds.put(R.id.guide_info, 10);
        sViewsWithIds.put(R.id.ll_tab, 11);
    }

    public ActivityFansDetailBinding(@NonNull DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        // 8 is the number of local observable slots, matching cases 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8);
        // Collects the 12 views and the included binding into one array, indexed as laid out in
        // sIncludes and sViewsWithIds plus the tagged bound views 0 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.guideInfo = (Space) bindings[10];
        this.imageButton = (ImageButton) bindings[1];
        // Each view driven by an expression has its mapping tag cleared once it has been looked
        // up; the id-only views are left untouched.
        this.imageButton.setTag(null);
        this.includeResuseViewPager = (IncludeViewPagerBinding) bindings[7];
        // Marks the included binding as contained by this one; executeBindings drives it through
        // executeBindingsOn at the end of each pass.
        setContainedBinding(this.includeResuseViewPager);
        this.ivAvatar = (ImageView) bindings[2];
        this.ivAvatar.setTag(null);
        this.ivAvatarBackground = (View) bindings[9];
        this.ivBackground = (ImageView) bindings[8];
        this.llTab = (LinearLayout) bindings[11];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.textView15 = (TextView) bindings[4];
        this.textView15.setTag(null);
        this.textView16 = (TextView) bindings[5];
        this.textView16.setTag(null);
        this.tvHomeCount2 = (TextView) bindings[6];
        this.tvHomeCount2.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the views receive default values even before any view
        // model is set.
        invalidateAll();
    }

    @NonNull
    public static ActivityFansDetailBinding bind(@NonNull View view,
                                                 @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry exactly this layout's tag string; any other view, including one
        // inflated from a different layout, is rejected with a RuntimeException.
        if (!"layout/activity_fans_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFansDetailBinding(bindingComponent, view);
    }

    /**
     * Slot 2 handler for the getIsHot boolean: only fieldId 0 sets bit 0x4 and reports the change;
     * any other id returns false and causes no rebind.
     */
    private boolean onChangeFollowState(ObservableBoolean followState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Slot 0 handler for the Integer field from getGender; fieldId 0 sets bit 0x1.
     */
    private boolean onChangeFollowCount(ObservableField<Integer> value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 handler for the included binding, setting 0x2. No mask in executeBindings tests 0x2
     * alone, so such a change only triggers the pass that ends in executeBindingsOn.
     */
    private boolean onChangeIncludeResuseViewPager(IncludeViewPagerBinding value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 handler; bit 0x20 is part of every read mask, so a whole-view-model change re-reads
     * all values.
     */
    private boolean onChangeViewModel(FansDetailViewModel value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x100 is in every mask, so it forces every read and write.
            // The included binding is invalidated as well, so its views refresh in the same pass.
            mDirtyFlags = 0x100L;
        }
        includeResuseViewPager.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending work for this binding.
        if (includeResuseViewPager.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false so the caller knows nothing
        // was set. The cast throws ClassCastException for a value of another type.
        if (2 == variableId) {
            setViewModel((FansDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FansDetailViewModel viewModel) {
        // Re-registers slot 5 before storing the new view model, so notifications from the old one
        // stop and those from the new one start; a null view model simply unregisters the slot.
        updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners on this binding that variable 2 changed, then asks for a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local slot; these numbers must match the slots passed to
        // updateRegistration in setViewModel and executeBindings. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeFollowCount((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeIncludeResuseViewPager((IncludeViewPagerBinding) object, fieldId);
            case 2:
                return onChangeFollowState((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeNickname((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModel((FansDetailViewModel) object, fieldId);
            case 6:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeAvatarUrl((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 6 handler for the getSchoolName field; fieldId 0 sets 0x40.
     */
    private boolean onChangeTitle(ObservableField<String> value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 handler for the getAvatar field; fieldId 0 sets 0x80.
     */
    private boolean onChangeAvatarUrl(ObservableField<String> value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 handler for the getPoster field; fieldId 0 sets 0x8.
     */
    private boolean onChangeSubtitle(ObservableField<String> value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 handler for the getNickname field; fieldId 0 sets 0x10.
     */
    private boolean onChangeNickname(ObservableField<String> value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a change that arrives during the
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FansDetailViewModel viewModel = mViewModel;
        // These defaults are applied whenever the view model or a field is null.
        ObservableField<Integer> followCountField = null;
        int followCount = 0;
        boolean followStateGet = false;
        String avatarUrlGet = null;
        String titleGet = null;
        String nicknameGet = null;
        String subtitleGet = null;
        ClickHandler viewModelOnBackAndroidViewViewO = null;

        // 0x1fd is every bit except 0x2. For example, after onChangeSubtitle the flags are 0x8, so
        // only the 0x128 block runs and only tvHomeCount2 is rewritten.
        if ((dirtyFlags & 0x1fdL) != 0) {
            if ((dirtyFlags & 0x121L) != 0) {
                if (viewModel != null) {
                    // read viewModel.followCount
                    followCountField = viewModel.getGender();
                }
                // Runs even when the field is null, which drops the slot 0 registration of any
                // earlier field.
                updateRegistration(0, followCountField);
                // read safeUnbox(viewModel.followCount.get())
                followCount = DynamicUtil.safeUnbox(followCountField != null ? followCountField.get() : null);
            }
            if ((dirtyFlags & 0x124L) != 0) {
                ObservableBoolean followState = null;
                if (viewModel != null) {
                    // read viewModel.followState
                    followState = viewModel.getIsHot();
                }
                updateRegistration(2, followState);
                if (followState != null) {
                    // read viewModel.followState.get()
                    followStateGet = followState.get();
                }
            }
            if ((dirtyFlags & 0x120L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onBack(android.view.View)
                    viewModelOnBackAndroidViewViewO = ((mClickListenerOnClickAndroi == null) ? (mClickListenerOnClickAndroi = new ClickHandler()) : mClickListenerOnClickAndroi).setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x128L) != 0) {
                ObservableField<String> subtitle = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    subtitle = viewModel.getPoster();
                }
                updateRegistration(3, subtitle);
                if (subtitle != null) {
                    // read viewModel.subtitle.get()
                    subtitleGet = subtitle.get();
                }
            }
            if ((dirtyFlags & 0x130L) != 0) {
                ObservableField<String> nickname = null;
                if (viewModel != null) {
                    // read viewModel.nickname
                    nickname = viewModel.getNickname();
                }
                updateRegistration(4, nickname);
                if (nickname != null) {
                    // read viewModel.nickname.get()
                    nicknameGet = nickname.get();
                }
            }
            if ((dirtyFlags & 0x160L) != 0) {
                ObservableField<String> title = null;
                if (viewModel != null) {
                    // read viewModel.title
                    title = viewModel.getSchoolName();
                }
                updateRegistration(6, title);
                if (title != null) {
                    // read viewModel.title.get()
                    titleGet = title.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<String> avatarUrl = null;
                if (viewModel != null) {
                    // read viewModel.avatarUrl
                    avatarUrl = viewModel.getAvatar();
                }
                updateRegistration(7, avatarUrl);
                if (avatarUrl != null) {
                    // read viewModel.avatarUrl.get()
                    avatarUrlGet = avatarUrl.get();
                }
            }
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // With no view model the listener is null, which clears the button's click handling.
            this.imageButton.setOnClickListener(viewModelOnBackAndroidViewViewO);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Hands the getAvatar string to the circle-image adapter, with ic_default_avatar as
            // the fallback drawable.
            ImageBindingAdapter.onBindCircleImage(this.ivAvatar, avatarUrlGet, getDrawableFromResource(this.ivAvatar, R.drawable.ic_default_avatar));
        }
        if ((dirtyFlags & 0x124L) != 0) {
            // mboundView3's visibility follows the getIsHot value, which is false when the field
            // is absent.
            ViewBindingAdapter.onBindVisible(this.mboundView3, followStateGet);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            TextViewBindingAdapter.setText(this.textView16, titleGet);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // textView15 gets two separate bindings: the getGender count drives its right drawable
            // under mask 0x121, and getNickname sets its text under 0x130, so each change
            // refreshes only its own part.
            TextBindingAdapter.onBindTextDrawableRight(this.textView15, followCount);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            TextViewBindingAdapter.setText(this.textView15, nicknameGet);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            TextViewBindingAdapter.setText(this.tvHomeCount2, subtitleGet);
        }
        // Runs the included binding at the end of every pass, whatever bits were set, so it
        // applies its own pending changes.
        executeBindingsOn(includeResuseViewPager);
    }

    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener {
        /**
         * Null until setValue is called; onClick dereferences it, and the handler is installed as
         * a listener only after setValue with a non-null view model.
         */
        private FansDetailViewModel value;

        public ClickHandler setValue(FansDetailViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the click listener in a
            // single expression.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the click, together with the clicked view, to onBackClick.
            this.value.onBackClick(arg0);
        }
    }
}
