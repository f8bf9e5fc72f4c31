/*
 * Binds a header/footer layout whose centre is a SwipeRefreshLayout around an included recycler
 * layout, with top, middle and bottom LinearLayouts, a FrameLayout and a loading progress bar
 * under a percent root. A SwipeRecyclerViewModel is observed under local id 1, and the
 * ObservableBoolean values it returns for bottom elevation, layout-change animation and middle
 * elevation under ids 2 to 4, each feeding its own dirty bit. executeBindings uses those bits to
 * reread and reregister only what changed, applies the values to the layouts and then runs the
 * included binding. invalidateAll and hasPendingBindings cover the included binding as well as
 * this one.
 */
package io.galvafen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewGroupBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zhy.android.percent.support.PercentRelativeLayout;

import io.galvafen.viewmodel.common.SwipeRecyclerViewModel;
import io.galvafen.library.databinding.IncludeRecyclerBinding;
import io.galvafen.library.ui.bindingadapter.viewgroup.ViewgroupBindingAdapter;
import io.yoyo.community.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class IncludeHfSwipeRecyclerBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = new IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // The include inside slot 3 yields its binding in slot 5, inflated from include_recycler.
        includes.setIncludes(3, 
            new String[] {"include_recycler"},
            new int[] {5},
            new int[] {R.layout.include_recycler});
        viewIds = new SparseIntArray();
        // The swipe layout's id comes from the library's R class and the progress bar's from the
        // app's; both are located by id, into slots 6 and 7.
        viewIds.put(io.galvafen.library.R.id.swipe_layout, 6);
        viewIds.put(R.id.loading_view, 7);
    }

    /**
     * Bits: 0x1 included binding, 0x2 view model, 0x4 bottom elevation, 0x8 layout-change
     * animation, 0x10 middle elevation, 0x20 invalidateAll. The initial -1 keeps the binding
     * pending until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    @Nullable
    public final IncludeRecyclerBinding recyclerLayout;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    @Nullable
    private SwipeRecyclerViewModel viewModel;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout middleLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final MaterialProgressBar loadingView;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    public final PercentRelativeLayout rootLayout;


    public IncludeHfSwipeRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five local observable ids, 0 to 4, one per case in onFieldChange.
        super(bindingComponent, root, 5);
        Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIds);
        this.recyclerLayout = (IncludeRecyclerBinding) bindings[5];
        // Registers this binding as the container of the included recycler binding.
        setContainedBinding(this.recyclerLayout);
        this.topLayout = (android.widget.LinearLayout) bindings[4];
        this.topLayout.setTag(null);
        this.middleLayout = (android.widget.LinearLayout) bindings[2];
        this.middleLayout.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.loadingView = (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[7];
        // The FrameLayout is private but still takes the layout-change animation setting in
        // executeBindings.
        this.frameLayout = (android.widget.FrameLayout) bindings[3];
        this.frameLayout.setTag(null);
        this.rootLayout = (com.zhy.android.percent.support.PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The swipe layout and the progress bar keep their tags because they were found by id, not
        // by binding tag.
        this.swipeLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable SwipeRecyclerViewModel viewModel) {
        // Moves the id 1 registration from the old model to the new one.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 passes all three masks in executeBindings, so a full invalidation rereads
                // every observable; the included binding is invalidated too.
                dirtyFlags = 0x20L;
        }
        recyclerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included binding's pending state is folded into this one's answer.
        if (recyclerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @NonNull
    public static IncludeHfSwipeRecyclerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/include_hf_swipe_recycler_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeHfSwipeRecyclerBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Bits set by a change during this pass survive for the next pass, since only the
            // snapshot is consumed.
            this.dirtyFlags = 0;
        }
        SwipeRecyclerViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelBottomElevation = null;
        boolean bottomElevation = false;
        boolean middleElevation;
        boolean animateLayoutChanges;

        // 0x3e excludes only 0x1, so a change that concerns only the included binding reads
        // nothing here and falls to the else branch with all values false.
        if ((dirtyFlags & 0x3eL) != 0) {
            // 0x26 is model, bottom elevation or invalidate. Example: a new model sets 0x2, which
            // passes 0x26, 0x2a and 0x32, so all three observables are fetched from it and
            // registered again.
            if ((dirtyFlags & 0x26L) != 0) {
                if (viewModel != null) {
                    viewModelBottomElevation = viewModel.getBottomElevation();
                }
                // Passing null here unregisters any ObservableBoolean previously held under id 2.
                updateRegistration(2, viewModelBottomElevation);
                if (viewModelBottomElevation != null) {
                    bottomElevation = viewModelBottomElevation.get();
                }
            }
            // 0x2a is model, layout-change animation or invalidate.
            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableBoolean viewModelAnimateLayoutChanges;
                if (viewModel != null) {
                    viewModelAnimateLayoutChanges = viewModel.getAnimateLayoutChanges();
                } else {
                    viewModelAnimateLayoutChanges = null;
                }
                updateRegistration(3, viewModelAnimateLayoutChanges);
                if (viewModelAnimateLayoutChanges != null) {
                    animateLayoutChanges = viewModelAnimateLayoutChanges.get();
                } else {
                    animateLayoutChanges = false;
                }
            } else {
                animateLayoutChanges = false;
            }
            // 0x32 is model, middle elevation or invalidate.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean viewModelMiddleElevation;
                if (viewModel != null) {
                    viewModelMiddleElevation = viewModel.getMiddleElevation();
                } else {
                    viewModelMiddleElevation = null;
                }
                updateRegistration(4, viewModelMiddleElevation);
                if (viewModelMiddleElevation != null) {
                    middleElevation = viewModelMiddleElevation.get();
                } else {
                    middleElevation = false;
                }
            } else {
                middleElevation = false;
            }
        } else {
            animateLayoutChanges = false;
            bottomElevation = false;
            middleElevation = false;
        }
        // Unlike the recycler variant, the FrameLayout gets the animation setting too, alongside
        // top, bottom and root; middleLayout does not.
        if ((dirtyFlags & 0x2aL) != 0) {
            ViewGroupBindingAdapter.setAnimateLayoutChanges(this.topLayout, animateLayoutChanges);
            ViewGroupBindingAdapter.setAnimateLayoutChanges(this.bottomLayout, animateLayoutChanges);
            ViewGroupBindingAdapter.setAnimateLayoutChanges(this.frameLayout, animateLayoutChanges);
            ViewGroupBindingAdapter.setAnimateLayoutChanges(this.rootLayout, animateLayoutChanges);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewgroupBindingAdapter.onBindEnableElevation(this.middleLayout, middleElevation);
        }
        // Only bits 0x2, 0x4 or 0x20 reach here, so a change in the animation or middle flag
        // leaves bottom elevation as it was.
        if ((dirtyFlags & 0x26L) != 0) {
            ViewgroupBindingAdapter.onBindEnableElevation(this.bottomLayout, bottomElevation);
        }
        // The included binding runs last on every pass, whether or not this binding had dirty
        // bits.
        executeBindingsOn(recyclerLayout);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 2 :
                setViewModel((SwipeRecyclerViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id matches one registration; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRecyclerBinding((IncludeRecyclerBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((SwipeRecyclerViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelBottomElevation((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelAnimateLayoutChanges((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelMiddleElevation((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecyclerBinding(IncludeRecyclerBinding RecyclerBinding, int fieldId) {
        // Only a whole-object change of the included binding, field id 0, sets bit 0x1.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModel(SwipeRecyclerViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomElevation(ObservableBoolean ViewModelBottomElevation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnimateLayoutChanges(ObservableBoolean ViewModelAnimateLayoutChanges, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMiddleElevation(ObservableBoolean ViewModelMiddleElevation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
}
