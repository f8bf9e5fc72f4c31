/*
 * Binds the search screen to a SearchViewModel2. The keyword field fills the search EditText, and
 * the view model's textWatcher receives text changes. The clear button and a text view forward
 * clicks to onBackClick and onSearchClick, and the inverted result-shown flag drives a view's
 * visibility. Observers sit in slot 0 for the keyword field, slot 1 for the result-shown flag and
 * slot 2 for the view model; each sets its own dirty bit through onFieldChange. executeBindings
 * takes and clears the bits under the lock and uses masks to update only the dependent views, so a
 * keyword change does not rewire the listeners.
 */
package io.yoyo.community.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.activity.SearchViewModel2;

public class ActivitySearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText edtSearch;
    @NonNull
    public final Space guideHeader;
    @NonNull
    public final ImageButton ibtnClear;
    @NonNull
    public final LinearLayout llyContent;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView4;
    @NonNull
    public final TextView mboundView5;
    private io.yoyo.community.databinding.ActivitySearchBinding.SearchClickListenerA mCallback0ViewModelOnBackClickAndroidViewViewOnClickListener;
    private io.yoyo.community.databinding.ActivitySearchBinding.SearchClickListenerB mCallback1ViewModelOnSearchClickAndroidViewViewOnClickListener;
    @Nullable
    private SearchViewModel2 mViewModel;
    // 0x1 keyword, 0x2 result shown, 0x4 view model, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public ActivitySearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        // Three observer slots, 0 to 2, back the three cases in onFieldChange. Seven views are
        // mapped, and indexes 5 and 6 are resolved through the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.edtSearch = (EditText) bindings[2];
        this.edtSearch.setTag((Object) null);
        this.guideHeader = (Space) bindings[5];
        this.ibtnClear = (ImageButton) bindings[1];
        this.ibtnClear.setTag((Object) null);
        this.llyContent = (LinearLayout) bindings[6];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag((Object) null);
        // The field named mboundView5 holds bindings[3], the text view that later gets the search
        // click listener.
        this.mboundView5 = (TextView) bindings[3];
        this.mboundView5.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, or none, throws
        // a RuntimeException.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivitySearchBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in every mask of executeBindings (15, 13, 14 and 12), so this one bit makes
            // the next pass refresh all views.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 2 is accepted; other ids return false.
            case 2:
                this.setViewModel((SearchViewModel2) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable SearchViewModel2 ViewModel) {
        // Moves the slot-2 observer to the new view model. Bit 4 then makes the next pass re-read
        // both fields and rebind the listeners and the watcher.
        this.updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observer slot. In each handler only field id 0, the whole-object change,
        // sets a bit and returns true; other ids return false and cause no rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelKeyword((ObservableField<String>) object, fieldId);
            case 1:
                return this.onChangeViewModelResultShown((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeViewModel((SearchViewModel2) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelKeyword(ObservableField<String> viewModelKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelResultShown(ObservableBoolean viewModelResultShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(SearchViewModel2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String viewModelKeywordGet = null;
        ObservableBoolean viewModelResultShown = null;
        boolean viewModelResultShownGet = false;
        boolean dirtyFlags6Android$databindingInvertBindingAdapterVisible = false;
        TextViewBindingAdapter.OnTextChanged viewModelTextWatcher = null;
        io.yoyo.community.databinding.ActivitySearchBinding.SearchClickListenerA vmOnBackClickAndroidViewViewOnClickListener = null;
        io.yoyo.community.databinding.ActivitySearchBinding.SearchClickListenerB vmOnSearchClickAndroidViewViewOnClickListener = null;
        ObservableField viewModelKeyword = null;
        synchronized (this) {
            // The snapshot-and-zero under the lock lets changes made during this pass raise bits
            // for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SearchViewModel2 viewModel = this.mViewModel;
        // Mask 15 covers every bit. Inside it, mask 13 (bits 1, 4, 8) re-reads the keyword and
        // mask 14 (bits 2, 4, 8) re-reads the result flag. For example, a result-shown change
        // alone sets bit 2: 2 & 13 is zero, so the keyword is skipped, and 2 & 14 is nonzero, so
        // only the visibility is recomputed.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                if (viewModel != null) {
                    viewModelKeyword = viewModel.getKeyword();
                }

                // Observes the current keyword field in slot 0, so its changes set bit 1. With no
                // view model or no field the argument is null, and the old observer is dropped.
                this.updateRegistration(0, viewModelKeyword);
                if (viewModelKeyword != null) {
                    viewModelKeywordGet = (String) viewModelKeyword.get();
                }
            }

            if ((dirtyFlags & 14L) != 0L) {
                if (viewModel != null) {
                    viewModelResultShown = viewModel.getResultShown();
                }

                // Observes the current result-shown flag in slot 1, so its changes set bit 2. A
                // null argument drops the old observer.
                this.updateRegistration(1, viewModelResultShown);
                if (viewModelResultShown != null) {
                    viewModelResultShownGet = viewModelResultShown.get();
                }
                // The visibility value is the negation of the flag. If the view model or its flag
                // is null, the flag stays false, so true is passed on.
                dirtyFlags6Android$databindingInvertBindingAdapterVisible = !viewModelResultShownGet;
            }
        }

        // Mask 12 is bits 4 and 8. The watcher and both listeners are looked up only for a
        // non-null view model; otherwise they stay null and are passed as null below.
        if ((dirtyFlags & 12L) != 0L && viewModel != null) {
            // Each listener object is created once and re-pointed at the current view model on
            // every pass that reaches here.
            if (this.mCallback0ViewModelOnBackClickAndroidViewViewOnClickListener == null) {
                this.mCallback0ViewModelOnBackClickAndroidViewViewOnClickListener = new SearchClickListenerA();
            }

            vmOnBackClickAndroidViewViewOnClickListener = this.mCallback0ViewModelOnBackClickAndroidViewViewOnClickListener.setViewModel(viewModel);
            viewModelTextWatcher = viewModel.textWatcher;
            if (this.mCallback1ViewModelOnSearchClickAndroidViewViewOnClickListener == null) {
                this.mCallback1ViewModelOnSearchClickAndroidViewViewOnClickListener = new SearchClickListenerB();
            }

            vmOnSearchClickAndroidViewViewOnClickListener = this.mCallback1ViewModelOnSearchClickAndroidViewViewOnClickListener.setViewModel(viewModel);
        }

        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.edtSearch, viewModelKeywordGet);
        }

        if ((dirtyFlags & 12L) != 0L) {
            // Only the on-text-changed callback is set; the before-change and after-change
            // callbacks and the inverse listener are null.
            TextViewBindingAdapter.setTextWatcher(this.edtSearch, (TextViewBindingAdapter.BeforeTextChanged) null, viewModelTextWatcher, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
            // The clear button is wired to the listener that calls onBackClick, and the text view
            // from bindings[3] to the one that calls onSearchClick.
            this.ibtnClear.setOnClickListener(vmOnBackClickAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(vmOnSearchClickAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 14L) != 0L) {
            // Runs when bit 2, 4 or 8 is set, using the inverted flag computed above.
            ViewBindingAdapter.onBindVisible(this.mboundView4, dirtyFlags6Android$databindingInvertBindingAdapterVisible);
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids for the two views with no bound values, which land at bindings indexes 5 and 6.
        sViewsWithIds.put(R.id.guide_header, 5);
        sViewsWithIds.put(R.id.lly_content, 6);
    }

    public static class SearchClickListenerB implements View.OnClickListener {
        private SearchViewModel2 value;

        public ActivitySearchBinding.SearchClickListenerB setViewModel(SearchViewModel2 value) {
            this.value = value;
            // A null view model yields a null listener, so no listener is set on the view.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the click to the view model's onSearchClick.
            this.value.onSearchClick(arg0);
        }
    }

    public static class SearchClickListenerA implements View.OnClickListener {
        private SearchViewModel2 value;

        public ActivitySearchBinding.SearchClickListenerA setViewModel(SearchViewModel2 value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clear button's click to the view model's onBackClick.
            this.value.onBackClick(arg0);
        }
    }
}
