/*
 * Binds one form input row to an ItemFormInputVModel. The model's title, hint, required flag and
 * text watcher go to the title text, the input hint, the required mark and the input's listener.
 * Its content field becomes the input text, and its editable flag sets the input's enabled state
 * and hint color. A change in the content field, the editable field or the model ORs 0x1, 0x2 or
 * 0x4 into mDirtyFlags (0x8 means full invalidation) and requests a rebind. executeBindings then
 * takes and clears those bits under the lock and refreshes only the view groups whose bits are
 * set. A model arrives through setModel or through setVariable with id 2; until then the views get
 * null, false or 0.
 */
package io.yoyo.community.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.yoyo.community.R;

public class ItemFormInputBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Both tables are null: the layout includes no other layouts and no view is looked up by id, so
   * mapBindings finds all four views through their binding tags.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.support.constraint.ConstraintLayout rootLayout;
  @NonNull
  private final android.view.View requiredMark;
  @NonNull
  public final android.widget.EditText inputEdit;
  @NonNull
  public final android.widget.TextView titleText;
  // variables
  @Nullable
  private io.yoyo.community.viewmodel.item.personal.ItemFormInputVModel model;

  /**
   * The 3 is the number of observed slots (0 text, 1 enabled, 2 model). Views are indexed 0 root,
   * 1 required mark, 2 title, 3 input.
   */
  public ItemFormInputBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 3);
    // Each view's binding tag is set to null once the view is held in a field.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.inputEdit = (android.widget.EditText) bindings[3];
    this.inputEdit.setTag(null);
    this.titleText = (android.widget.TextView) bindings[2];
    this.titleText.setTag(null);
    this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.requiredMark = (android.view.View) bindings[1];
    this.requiredMark.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    // Replaces the all-ones starting flags with 0x8, which falls inside every mask that
    // executeBindings tests, so the first pass writes every view.
    invalidateAll();
  }

  @NonNull
  public static ItemFormInputBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Only a root whose tag equals this layout's tag string is accepted; any other tag, including
    // null, throws.
    if (!"layout/item_form_input_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemFormInputBinding(bindingComponent, view);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment rather than an OR; the bits it drops are all covered by 0x8
        // anyway.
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
      // Only variable id 2 is accepted; any other id returns false and changes nothing, and a
      // value of the wrong type fails the cast.
      if (2 == variableId) {
        setModel((io.yoyo.community.viewmodel.item.personal.ItemFormInputVModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setModel(@Nullable io.yoyo.community.viewmodel.item.personal.ItemFormInputVModel model) {
    // Registering slot 2 before storing the model routes the new model's whole-object notices to
    // onChangeModel; a null model just clears the slot.
    updateRegistration(2, model);
    this.model = model;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Uses the same id that setVariable accepts, telling observers of this binding that the model
    // variable changed.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateRegistration; an unknown slot returns false,
    // so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeEnabled((android.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeModel((io.yoyo.community.viewmodel.item.personal.ItemFormInputVModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeText(android.databinding.ObservableField<java.lang.String> Text, int fieldId) {
    // Only a notice for the whole object (BR._all) marks the text dirty; a notice naming one
    // property returns false and is ignored.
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
  private boolean onChangeModel(io.yoyo.community.viewmodel.item.personal.ItemFormInputVModel model, int fieldId) {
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
    // Copying and clearing under the lock means that a change arriving during this pass sets fresh
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelTitle = null;
    java.lang.String modelTextGet = null;
    boolean modelEnabledGet = false;
    boolean modelRequired = false;
    int modelEnabledHintColor = 0;
    android.databinding.ObservableBoolean modelEnabled = null;
    android.databinding.adapters.TextViewBindingAdapter.OnTextChanged modelTextWatcher = null;
    android.databinding.ObservableField<java.lang.String> modelText = null;
    java.lang.String modelHint = null;
    io.yoyo.community.viewmodel.item.personal.ItemFormInputVModel model = this.model;

    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd is the text, model and invalidation bits together. For example, a text-only change
        // gives 0x1 & 0xd = 0x1, so the content is reread, but 0x1 & 0xc = 0, so the title and
        // hint are left alone.
        if ((dirtyFlags & 0xdL) != 0) {

            if (model != null) {
                // read model.getContent()
                modelText = model.getContent();
            }
            // Re-registering slot 0 on each pass keeps notices coming from the current model's
            // field; with no model the slot gets null and the input text becomes null.
            updateRegistration(0, modelText);

            if (modelText != null) {
                // read model.getContent().get()
                modelTextGet = modelText.get();
            }
        }
        // 0xc is set only by a model change or a full invalidation; with no model, the title, hint
        // and watcher stay null and required stays false.
        if ((dirtyFlags & 0xcL) != 0) {

            if (model != null) {
                // read model.getTitle()
                modelTitle = model.getTitle();
                // read model.getHint()
                modelHint = model.getHint();
                // read model.onTextChanged
                modelTextWatcher = model.onTextChanged;
                // read model.isRequired()
                modelRequired = model.isRequired();
            }
        }
        // 0xe adds the enabled bit to the model and invalidation bits, so a change of the editable
        // flag alone (0x2) refreshes only this group.
        if ((dirtyFlags & 0xeL) != 0) {

            if (model != null) {
                // read model.getEditable()
                modelEnabled = model.getEditable();
            }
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

                // Enabled chooses color_B7B7B7 and disabled chooses color_4A4A4A for the hint;
                // with no model or no editable field, enabled is false and the second color is
                // used.
                modelEnabledHintColor = modelEnabledGet ? getColorFromResource(inputEdit, R.color.color_B7B7B7) : getColorFromResource(inputEdit, R.color.color_4A4A4A);
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.requiredMark, modelRequired);
        // Only the on-change callback is passed; the before, after and inverse listeners are null,
        // so a new model swaps the watcher and a null model removes it.
        android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, modelTextWatcher, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        this.inputEdit.setHint(modelHint);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitle);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        this.inputEdit.setEnabled(modelEnabledGet);
        this.inputEdit.setHintTextColor(modelEnabledHintColor);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // The adapter skips the write when the new text equals the current text, so rebinding an
        // unchanged value leaves the EditText as it is.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, modelTextGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
