/*
 * Binds a header layout, a RelativeLayout root holding top, middle and bottom LinearLayouts, to
 * one HeaderViewModel2. setViewModel, also reached through setVariable with id 2, stores the
 * model, registers it as observable id 0 and sets dirty bit 0x1; a whole-object change on the
 * model sets the same bit through onFieldChange. executeBindings then reads the three lists plus
 * background, elevation and visibility and passes them to the project's binding adapters.
 * dirtyFlags is shared by these callers and is only read or written under the instance lock.
 */
package io.galvafen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.galvafen.app.viewmodel.HeaderViewModel2;
import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.galvafen.library.ui.bindingadapter.viewgroup.ViewgroupBindingAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;

import java.util.List;

public class IncludeHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    /**
     * Bit 0x1 means the view model changed and 0x2 means invalidateAll; the initial -1 keeps the
     * binding pending until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    @Nullable
    private HeaderViewModel2 viewModel;
    @NonNull
    public final LinearLayout topList;
    @NonNull
    public final LinearLayout middleList;
    @NonNull
    public final LinearLayout bottomList;
    @NonNull
    private final RelativeLayout rootLayout;


    public IncludeHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of local observable ids; only id 0, the view model, uses it.
        super(bindingComponent, root, 1);
        // Four slots: 0 is the root RelativeLayout and 1 to 3 are the three lists, found through
        // their binding tags.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIds);
        this.topList = (android.widget.LinearLayout) bindings[1];
        this.topList.setTag(null);
        this.middleList = (android.widget.LinearLayout) bindings[2];
        this.middleList.setTag(null);
        this.bottomList = (android.widget.LinearLayout) bindings[3];
        this.bottomList.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable HeaderViewModel2 viewModel) {
        // Moves the id 0 registration to the new model, so change events from the previous model
        // stop reaching onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Uses id 2, the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static IncludeHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; anything else throws with the tag that was found.
        if (!"layout/include_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeHeaderBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HeaderViewModel2 viewModel = this.viewModel;
        List<BaseViewModel> viewModelBottom = null;
        List<BaseViewModel> viewModelTop = null;
        List<BaseViewModel> viewModelMiddle = null;
        boolean viewModelElevation = false;
        int viewModelBackgroundRes = 0;
        boolean viewModelVisible = false;

        // Mask 0x3 covers both the model bit and the invalidateAll bit, so any pending change
        // rereads every property at once; with a null model the defaults stay: null lists,
        // background 0 and false for elevation and visibility.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    viewModelBottom = viewModel.getBottomViewModels();
                    viewModelTop = viewModel.getTopViewModels();
                    viewModelMiddle = viewModel.getMiddleViewModels();
                    viewModelElevation = viewModel.isEnableElevation();
                    viewModelBackgroundRes = viewModel.getBackgroundRes();
                    viewModelVisible = viewModel.isVisible();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every adapter call runs on each pass, so with a null model the null, zero and false
            // defaults are what gets passed.
            ViewgroupBindingAdapter.onBindAppendViewList(this.topList, viewModelTop);
            ViewgroupBindingAdapter.onBindAppendViewList(this.middleList, viewModelMiddle);
            ViewgroupBindingAdapter.onBindAppendViewList(this.bottomList, viewModelBottom);
            ViewBindingAdapter.onBindBackgroundRes(this.rootLayout, viewModelBackgroundRes);
            ViewgroupBindingAdapter.onBindEnableElevation(this.rootLayout, viewModelElevation);
            ViewBindingAdapter.onBindVisible(this.rootLayout, viewModelVisible);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 2 :
                // A value of another type fails the cast with ClassCastException; null passes and
                // clears the model.
                setViewModel((HeaderViewModel2) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((HeaderViewModel2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(HeaderViewModel2 ViewModel, int fieldId) {
        // Field id 0 signals a change to the whole object; a change to a single property returns
        // false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
