/*
 * Binds one picker row to a FormPickerVModel. The model's title, required flag and text watcher go
 * to the title, the required mark and the value text's listener. Its content field becomes the
 * value text, and its editable flag sets the value text's enabled state, its hint color and
 * whether it takes clicks. Clicks pass through one reused PickerClickHandler, which forwards them
 * to the model's onPickerClick. A change in the content field, the editable field or the model
 * sets 0x1, 0x2 or 0x4 in mDirtyFlags (0x8 means full invalidation), and executeBindings refreshes
 * only the view groups whose bits are set. A model arrives through setModel or through setVariable
 * with id 2.
 */
package io.yoyo.community.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.yoyo.community.R;

public class ItemFormPickerBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.support.constraint.ConstraintLayout rootLayout;
  @NonNull
  private final android.view.View requiredMark;
  @NonNull
  public final android.widget.TextView valueText;
  @NonNull
  public final android.widget.TextView titleText;
  // variables
  @Nullable
  private io.yoyo.community.viewmodel.item.personal.FormPickerVModel model;
  /**
   * Created on the first pass that has a model, then kept and pointed at whichever model was bound
   * last.
   */
  @Nullable
  private ItemFormPickerBinding.PickerClickHandler clickHandler;

  /**
   * Uses three observed slots: 0 value, 1 enabled, 2 model. Views are indexed 0 root, 1 required mark,
   * 2 title, 3 value.
   */
  public ItemFormPickerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 3);
    // Once its field holds a view, that view's binding tag is set to null; a root whose tag does
    // not match never gets here, because bind rejects it.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.valueText = (android.widget.TextView) bindings[3];
    this.valueText.setTag(null);
    this.titleText = (android.widget.TextView) bindings[2];
    this.titleText.setTag(null);
    this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.requiredMark = (android.view.View) bindings[1];
    this.requiredMark.setTag(null);
    setRootTag(root);
    // Sets 0x8, which all three masks in executeBindings contain, so the first pass writes the
    // title, the value, the enabled state and the click handling.
    invalidateAll();
  }

  @NonNull
  public static ItemFormPickerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Any root tag other than this layout's tag string, including null, throws instead of binding.
    if (!"layout/item_form_picker_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemFormPickerBinding(bindingComponent, view);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only id 2 is handled; other ids return false and leave the binding unchanged.
      if (2 == variableId) {
        setModel((io.yoyo.community.viewmodel.item.personal.FormPickerVModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setModel(@Nullable io.yoyo.community.viewmodel.item.personal.FormPickerVModel model) {
    // Registering slot 2 first means whole-object notices from the new model arrive as
    // localFieldId 2; null clears the slot.
    updateRegistration(2, model);
    this.model = model;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 0, 1 and 2 match the updateRegistration calls for the content field, the editable
    // field and the model; any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeValue((android.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeEnabled((android.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeModel((io.yoyo.community.viewmodel.item.personal.FormPickerVModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeValue(android.databinding.ObservableField<java.lang.String> Value, int fieldId) {
    // Only BR._all marks the value dirty; a notice naming one property returns false and triggers
    // no rebind.
    if (fieldId == io.yoyo.community.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEnabled(android.databinding.ObservableBoolean Enabled, int fieldId) {
    if (fieldId == io.yoyo.community.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModel(io.yoyo.community.viewmodel.item.personal.FormPickerVModel model, int fieldId) {
    if (fieldId == io.yoyo.community.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags inside the lock lets changes made during this pass set new bits and cause
    // a later pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelValueGet = null;
    java.lang.String modelTitle = null;
    android.databinding.adapters.TextViewBindingAdapter.OnTextChanged modelTextWatcher = null;
    boolean modelEnabledGet = false;
    android.databinding.ObservableBoolean modelEnabled = null;
    ItemFormPickerBinding.PickerClickHandler modelOnClick = null;
    int modelEnabledHintColor = 0;
    android.databinding.ObservableField<java.lang.String> modelValue = null;
    io.yoyo.community.viewmodel.item.personal.FormPickerVModel model = this.model;
    boolean modelRequired = false;

    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd covers the value, model and invalidation bits; a value-only change (0x1) rereads the
        // content without touching the title or the click group.
        if ((dirtyFlags & 0xdL) != 0) {

            if (model != null) {
                // read model.getContent()
                modelValue = model.getContent();
            }
            // Slot 0 follows whichever content field the current model returns; with no model it
            // is registered as null and the value text becomes null.
            updateRegistration(0, modelValue);

            if (modelValue != null) {
                // read model.getContent().get()
                modelValueGet = modelValue.get();
            }
        }
        // Entered only on a model change or a full invalidation (0xc); without a model the title
        // and watcher stay null and the mark gets false.
        if ((dirtyFlags & 0xcL) != 0) {

            if (model != null) {
                // read model.getTitle()
                modelTitle = model.getTitle();
                // read model.onTextChanged
                modelTextWatcher = model.onTextChanged;
                // read model.isRequired()
                modelRequired = model.isRequired();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With a model, the one handler is pointed at it and returned; with no model,
            // modelOnClick stays null, so the value text loses its click listener.
            if (model != null) {
                // read model.getEditable()
                modelEnabled = model.getEditable();
                // reuse one click handler that forwards to model.onPickerClick(View)
                modelOnClick = (((clickHandler == null) ? (clickHandler = new PickerClickHandler()) : clickHandler).setValue(model));
            }
            // Slot 1 follows the model's editable field; a later whole-object notice from that
            // field sets 0x2, which reruns only this group.
            updateRegistration(1, modelEnabled);

            if (modelEnabled != null) {
                // read model.getEditable().get()
                modelEnabledGet = modelEnabled.get();
            }
        if((dirtyFlags & 0xeL) != 0) {
            if(modelEnabledGet) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

                // Enabled uses color_B7B7B7 and disabled uses color_4A4A4A; a missing model or
                // editable field leaves enabled false and picks the second color.
                modelEnabledHintColor = modelEnabledGet ? getColorFromResource(valueText, R.color.color_B7B7B7) : getColorFromResource(valueText, R.color.color_4A4A4A);
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.requiredMark, modelRequired);
        // Only the on-change callback is set on the value text; the other listeners are passed as
        // null.
        android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.valueText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, modelTextWatcher, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitle);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        this.valueText.setEnabled(modelEnabledGet);
        this.valueText.setHintTextColor(modelEnabledHintColor);
        // The adapter sets the listener and makes the view clickable only when enabled is true, so
        // a disabled picker ignores taps while it keeps its handler.
        android.databinding.adapters.ViewBindingAdapter.setOnClick(this.valueText, modelOnClick, modelEnabledGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // Written only when the value, model or invalidation bit is set; equal text is left in
        // place by the adapter.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, modelValueGet);
    }
  }
  /**
   * Lets the binding hand the model's onPickerClick to the view as an OnClickListener without a
   * new object on every pass.
   */
  public static class PickerClickHandler implements android.view.View.OnClickListener{
      private io.yoyo.community.viewmodel.item.personal.FormPickerVModel value;
      /**
       * Returning null for a null model gives the binding no listener to install, so onClick is
       * reached only after a non-null model was set.
       */
      public PickerClickHandler setValue(io.yoyo.community.viewmodel.item.personal.FormPickerVModel value) {
          this.value = value;
          return (value == null) ? null : this;
      }
      @Override
      public void onClick(android.view.View view) {
              // Depends on value being non-null; executeBindings installs this handler only when
              // setValue was given a model.
              this.value.onPickerClick(view);
              }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
