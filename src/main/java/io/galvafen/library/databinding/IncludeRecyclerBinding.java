/*
 * Binds a layout whose root is a recycler view to one observable model that supplies padding,
 * overscroll, an item decoration, an adapter, a layout manager and a span-size lookup. setData, or
 * a whole-object change notice from the registered model, sets flag 0x1; invalidateAll sets 0x2;
 * executeBindings reads all six values when either bit is set and pushes them to the view. The
 * adapter, layout manager and lookup from each pass are kept in fields, so the next pass can hand
 * the binding adapter both the old and new values. The static inflate and bind methods lead to the
 * constructor after checking the root tag.
 */
package io.galvafen.library.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.view.View;

import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.yoyo.community.R;

public class IncludeRecyclerBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the only view is the tagged root, which needs no id slot.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    @android.support.annotation.Nullable
    private RecyclerViewModel mData;

    private long mDirtyFlags = -1L;
    public IncludeRecyclerBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 reserves one observer slot, the one setData fills through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[0];
        // The recycler view is the root in slot 0; clearing its layout tag means bind on the same
        // view again would throw.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all flag, which differs from the data flag 0x1, yet both
                // fall inside the 0x3 mask in executeBindings.
                mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is taken; every other id returns false and leaves mData unchanged.
        if (2 == variableId) {
            setData((RecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@android.support.annotation.Nullable RecyclerViewModel Data) {
        // Moves the observer in slot 0 to the new model, so changes from the one it replaces no
        // longer reach onFieldChange; a null model leaves the slot with nothing observed.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 2 changed, then the rebind request
        // schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public RecyclerViewModel getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model registered in setData; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeData((RecyclerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(RecyclerViewModel Data, int fieldId) {
        // Only field id 0 sets the data flag and reports a change; any other field id returns
        // false and triggers no rebind, so a notice about a single property of the model does not
        // refresh the view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the view when data is null: padding 0, overscroll false, and null
        // for the decoration, adapter, layout manager and lookup.
        int dataGetPadding = 0;
        android.support.v7.widget.RecyclerView.LayoutManager dataGetLayoutManager = null;
        boolean dataIsOverScroll = false;
        android.support.v7.widget.RecyclerView.ItemDecoration dataGetItemDecoration = null;
        android.support.v7.widget.GridLayoutManager.SpanSizeLookup dataGetSpanSizeLookup = null;
        io.galvafen.library.viewmodel.RecyclerViewModel data = mData;
        io.galvafen.library.ui.adapter.v7.ViewModelAdapter dataGetAdapter = null;

        // Example: after setData the flags are 0x1, and 0x1 & 0x3 = 1 passes; after invalidateAll
        // they are 0x2, and 0x2 & 0x3 = 2 also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // Reads the model only when it is set, so a null model never throws here and the
                // defaults above apply.
                if (data != null) {
                    // read data.getPadding()
                    dataGetPadding = data.getPadding();
                    // read data.getLayoutManager()
                    dataGetLayoutManager = data.getLayoutManager();
                    // read data.isOverScroll()
                    dataIsOverScroll = data.isOverScroll();
                    // read data.getItemDecoration()
                    dataGetItemDecoration = data.getItemDecoration();
                    // read data.getAdapter()
                    dataGetAdapter = data.getAdapter();
                    // read data.getSpanSizeLookup()
                    dataGetSpanSizeLookup = data.getSpanSizeLookup();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // The decoration, overscroll and padding binding adapters run before the adapter
                // and layout manager are bound.
                io.galvafen.library.ui.bindingadapter.recyclerview.RecyclerViewBindingAdapter.onBindItemDecoration(this.recyclerView, dataGetItemDecoration);
                io.galvafen.library.ui.bindingadapter.recyclerview.RecyclerViewBindingAdapter.onBindOverScroll(this.recyclerView, dataIsOverScroll);
                ViewBindingAdapter.setPadding(this.recyclerView, dataGetPadding);
                // Gets the old adapter, layout manager and lookup from the last pass beside the
                // new ones; the fourth and eighth arguments are always null. On the first pass the
                // old values are still null.
                io.galvafen.library.ui.bindingadapter.recyclerview.RecyclerViewBindingAdapter.onBindRecyclerView(this.recyclerView, this.mOldDataGetAdapter, this.mOldDataGetLayoutManager, this.mOldDataGetSpanSizeLookup, null, dataGetAdapter, dataGetLayoutManager, dataGetSpanSizeLookup, null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Stored only after the call above, so that call still sees the previous values as
                // old.
                this.mOldDataGetAdapter = dataGetAdapter;
                this.mOldDataGetLayoutManager = dataGetLayoutManager;
                this.mOldDataGetSpanSizeLookup = dataGetSpanSizeLookup;
        }
    }
    /**
     * Kept between passes to supply the old values at the next onBindRecyclerView call.
     */
    private io.galvafen.library.ui.adapter.v7.ViewModelAdapter mOldDataGetAdapter;
    private android.support.v7.widget.RecyclerView.LayoutManager mOldDataGetLayoutManager;
    private android.support.v7.widget.GridLayoutManager.SpanSizeLookup mOldDataGetSpanSizeLookup;
    @android.support.annotation.NonNull
    public static IncludeRecyclerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static IncludeRecyclerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent or attachment, then routes through bind so the tag check
        // applies.
        return bind(inflater.inflate(R.layout.include_recycler, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static IncludeRecyclerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static IncludeRecyclerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (IncludeRecyclerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.include_recycler, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static IncludeRecyclerBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static IncludeRecyclerBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is null or differs, throwing RuntimeException with the tag
        // actually found.
        if (!"layout/include_recycler_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeRecyclerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
