/*
 * Binds a loading layout made of a root linear layout and an image view, and holds three
 * variables: an adapter, a string and a view holder. setVariable routes ids 1, 2 and 4 to the
 * matching setters, which only store the value and neither set dirty flags nor request a rebind.
 * executeBindings clears the flags and reads no variable, so changing a variable leaves the views
 * as they were. Construction goes through inflate or bind, and bind accepts only a view tagged as
 * this layout.
 */
package io.galvafen.library.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import io.galvafen.library.ui.adapter.v7.BaseAdapter;
import io.galvafen.library.ui.adapter.v7.hodler.BaseViewHolder;

public class IncludeLoadingBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Gives image_view slot 1 in the bindings array; the root takes slot 0.
        sViewsWithIds.put(io.galvafen.library.R.id.image_view, 1);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView;
    /**
     * Kept private, so callers reach the root only through the binding's root view.
     */
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @android.support.annotation.Nullable
    private BaseAdapter mAdapter;
    @android.support.annotation.Nullable
    private String mData;
    @android.support.annotation.Nullable
    private BaseViewHolder mVh;

    /**
     * All bits set, so hasPendingBindings is true from construction until the first binding pass.
     */
    private long mDirtyFlags = -1L;
    public IncludeLoadingBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8; executeBindings clears the flags whatever their value, so no bit
                // picks out any view work.
                mDirtyFlags = 8L;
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
        // Example: setVariable(4, holder) stores it through setVh and returns true; setVariable(3,
        // x) stores nothing and returns false. An object of the wrong type throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setAdapter((BaseAdapter) variable);
        }
        else if (2 == variableId) {
            setData((String) variable);
        }
        else if (4 == variableId) {
            setVh((BaseViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only; with no flag set and no requestRebind, a later executeBindings
     * still changes nothing.
     */
    public void setAdapter(@android.support.annotation.Nullable BaseAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    @android.support.annotation.Nullable
    public BaseAdapter getAdapter() {
        return mAdapter;
    }
    /**
     * A null string is kept as is, and getData then returns null.
     */
    public void setData(@android.support.annotation.Nullable String Data) {
        this.mData = Data;
    }
    @android.support.annotation.Nullable
    public String getData() {
        return mData;
    }
    public void setVh(@android.support.annotation.Nullable BaseViewHolder Vh) {
        this.mVh = Vh;
    }
    @android.support.annotation.Nullable
    public BaseViewHolder getVh() {
        return mVh;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable was registered (third constructor argument 0), so this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flags under the lock so hasPendingBindings turns false once this pass
            // runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Skipping remaining instructions since data is 0.
    }
    @android.support.annotation.NonNull
    public static IncludeLoadingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static IncludeLoadingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then passes through bind so the tag check runs.
        return bind(inflater.inflate(io.yoyo.community.R.layout.include_loading, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static IncludeLoadingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static IncludeLoadingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (IncludeLoadingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, io.yoyo.community.R.layout.include_loading, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static IncludeLoadingBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static IncludeLoadingBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag fails too, because equals on a string literal returns false for null.
        if (!"layout/include_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeLoadingBinding(bindingComponent, view);
    }
}
