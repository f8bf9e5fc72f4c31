/*
 * Binds a header/footer recycler layout: a percent root with top, middle and bottom LinearLayouts,
 * a FrameLayout holding an included recycler layout, and a loading progress bar. The
 * RecyclerViewModel2 is observed under local id 1 and the three ObservableBoolean values it
 * returns, for bottom elevation, layout-change animation and middle elevation, under ids 2 to 4;
 * each change sets its own dirty bit. executeBindings rereads only the observables whose bits are
 * set, registers them again, applies them to the matching layouts and then runs the included
 * binding. invalidateAll and hasPendingBindings also reach into the included binding, so both are
 * refreshed and checked as one.
 */
package io.galvafen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewGroupBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zhy.android.percent.support.PercentRelativeLayout;

import io.galvafen.app.viewmodel.RecyclerViewModel2;
import io.galvafen.library.databinding.IncludeRecyclerBinding;
import io.galvafen.library.ui.bindingadapter.viewgroup.ViewgroupBindingAdapter;
import io.yoyo.community.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class IncludeHfRecyclerBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = new IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // The include sits inside slot 3, the FrameLayout; its binding goes into slot 5 and is
        // inflated from include_recycler.
        includes.setIncludes(3, 
            new String[] {"include_recycler"},
            new int[] {5},
            new int[] {R.layout.include_recycler});
        viewIds = new SparseIntArray();
        // The progress bar carries no binding tag, so it is located by id and put into slot 6.
        viewIds.put(R.id.loading_view, 6);
    }

    /**
     * Bits: 0x1 included binding, 0x2 view model, 0x4 bottom elevation, 0x8 layout-change
     * animation, 0x10 middle elevation, 0x20 invalidateAll. The initial -1 keeps the binding
     * pending until the constructor runs invalidateAll.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final FrameLayout frameLayout;
    @Nullable
    public final IncludeRecyclerBinding recyclerLayout;
    @Nullable
    private RecyclerViewModel2 viewModel;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout middleLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final MaterialProgressBar loadingView;
    @NonNull
    public final PercentRelativeLayout rootLayout;


    public IncludeHfRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five local observable ids, 0 to 4, matching the cases in onFieldChange.
        super(bindingComponent, root, 5);
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIds);
        this.frameLayout = (android.widget.FrameLayout) bindings[3];
        this.frameLayout.setTag(null);
        this.recyclerLayout = (IncludeRecyclerBinding) bindings[5];
        // Links the included binding to this one as its container.
        setContainedBinding(this.recyclerLayout);
        this.topLayout = (android.widget.LinearLayout) bindings[4];
        this.topLayout.setTag(null);
        this.middleLayout = (android.widget.LinearLayout) bindings[2];
        this.middleLayout.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        // No tag is cleared here, since the bar was found by its id rather than by a binding tag.
        this.loadingView = (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[6];
        this.rootLayout = (com.zhy.android.percent.support.PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable RecyclerViewModel2 viewModel) {
        // Registering id 1 replaces the listener on the previous model, so only the current model
        // reports changes.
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
                // 0x20 alone passes every mask in executeBindings, so all three observables are
                // reread; the included binding is invalidated as well.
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
        // Pending work in the included binding counts as pending work for this one.
        if (recyclerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @NonNull
    public static IncludeHfRecyclerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/include_hf_recycler_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeHfRecyclerBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecyclerViewModel2 viewModel = this.viewModel;
        ObservableBoolean viewModelBottomElevation = null;
        boolean bottomElevation = false;
        boolean middleElevation;
        boolean animateLayoutChanges;

        // 0x3e is every bit except 0x1, so a change only in the included binding skips all reads,
        // leaves the locals false and reaches only executeBindingsOn below.
        if ((dirtyFlags & 0x3eL) != 0) {
            // 0x26 is model, bottom elevation or invalidate. Example: only the bottom observable
            // flips, setting 0x4; 0x4 & 0x26 is nonzero while 0x4 & 0x2a and 0x4 & 0x32 are zero,
            // so only the bottom elevation is reread and applied.
            if ((dirtyFlags & 0x26L) != 0) {
                if (viewModel != null) {
                    viewModelBottomElevation = viewModel.getBottomElevation();
                }
                // Registering even a null result drops any earlier ObservableBoolean held under id
                // 2.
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
        // The write masks match the read masks, so a view is only touched when its value was just
        // recomputed; a null model or observable applies false.
        if ((dirtyFlags & 0x2aL) != 0) {
            ViewGroupBindingAdapter.setAnimateLayoutChanges(this.topLayout, animateLayoutChanges);
            ViewGroupBindingAdapter.setAnimateLayoutChanges(this.bottomLayout, animateLayoutChanges);
            ViewGroupBindingAdapter.setAnimateLayoutChanges(this.rootLayout, animateLayoutChanges);
        }
        // Elevation goes only to middleLayout here, while bottomLayout gets its own value below.
        if ((dirtyFlags & 0x32L) != 0) {
            ViewgroupBindingAdapter.onBindEnableElevation(this.middleLayout, middleElevation);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            ViewgroupBindingAdapter.onBindEnableElevation(this.bottomLayout, bottomElevation);
        }
        // Runs after this binding's own writes on every pass, whatever bits were set.
        executeBindingsOn(recyclerLayout);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 2 :
                setViewModel((RecyclerViewModel2) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches an id given to updateRegistration or the included binding; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRecyclerBinding((IncludeRecyclerBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((RecyclerViewModel2) object, fieldId);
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
        // Only a whole-object change, field id 0, marks the included binding dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModel(RecyclerViewModel2 ViewModel, int fieldId) {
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
