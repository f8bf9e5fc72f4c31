/*
 * Binds a home header row: its root holds an included recycler layout and a banner container, and
 * its height comes from a HotHeaderViewModel. The included recycler binding is a child binding.
 * invalidateAll and hasPendingBindings pass through to it, and every executeBindings pass ends by
 * running its bindings. Slot 0 watches the child binding and slot 1 watches the model. A model
 * change or a full invalidation (bits 0x2 and 0x4) rereads getHeaderHeight and applies it to the
 * root.
 */
package io.yoyo.community.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemHomeHotHeaderBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Three binding slots: the root at index 0 contains the include of include_recycler, whose
    // binding lands at index 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
      new String[] {"include_recycler"},
      new int[] {1},
      new int[] {io.yoyo.community.R.layout.include_recycler});
    sViewsWithIds = new android.util.SparseIntArray();
    // The banner layout is found by its id and stored at index 2.
    sViewsWithIds.put(io.yoyo.community.R.id.lly_banner, 2);
  }
  // views
  @Nullable
  public final io.galvafen.library.databinding.IncludeRecyclerBinding recyclerBinding;
  @NonNull
  public final android.widget.LinearLayout bannerLayout;
  @NonNull
  private final android.support.constraint.ConstraintLayout rootLayout;
  // variables
  @Nullable
  private io.yoyo.community.viewmodel.item.home.HotHeaderViewModel model;

  public ItemHomeHotHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.recyclerBinding = (io.galvafen.library.databinding.IncludeRecyclerBinding) bindings[1];
    // Registers the recycler binding as a child of this binding.
    setContainedBinding(this.recyclerBinding);
    // The banner's tag is not cleared, because it is located by id rather than by a binding tag.
    this.bannerLayout = (android.widget.LinearLayout) bindings[2];
    this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ItemHomeHotHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/item_home_hot_header_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemHomeHotHeaderBinding(bindingComponent, view);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full invalidation bit; the child binding is invalidated separately on the
        // next line.
        mDirtyFlags = 0x4L;
    }
    recyclerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending rebind in the child counts as pending here even when this binding's own flags are
    // all zero.
    if (recyclerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Variable id 2 is separate from registration slot 1, which setModel uses to watch the
      // model.
      if (2 == variableId) {
        setModel((io.yoyo.community.viewmodel.item.home.HotHeaderViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setModel(@Nullable io.yoyo.community.viewmodel.item.home.HotHeaderViewModel model) {
    updateRegistration(1, model);
    this.model = model;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRecycler((io.galvafen.library.databinding.IncludeRecyclerBinding) object, fieldId);
      case 1 :
        return onChangeModel((io.yoyo.community.viewmodel.item.home.HotHeaderViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRecycler(io.galvafen.library.databinding.IncludeRecyclerBinding Recycler, int fieldId) {
    if (fieldId == io.yoyo.community.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModel(io.yoyo.community.viewmodel.item.home.HotHeaderViewModel model, int fieldId) {
    if (fieldId == io.yoyo.community.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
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
    int modelHeight = 0;
    io.yoyo.community.viewmodel.item.home.HotHeaderViewModel model = this.model;

    // 0x6 is the model bit 0x2 together with the invalidation bit 0x4; a recycler-only change
    // (0x1) skips the height. For example, 0x1 & 0x6 = 0.
    if ((dirtyFlags & 0x6L) != 0) {

        if (model != null) {
            // read model.getHeaderHeight()
            modelHeight = model.getHeaderHeight();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // With no model the height stays 0 and is still passed to the adapter.
        io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindViewHeight(this.rootLayout, modelHeight);
    }
    // Runs on every pass, whatever bits are set, so the included recycler's pending bindings are
    // always carried out here.
    executeBindingsOn(this.recyclerBinding);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
