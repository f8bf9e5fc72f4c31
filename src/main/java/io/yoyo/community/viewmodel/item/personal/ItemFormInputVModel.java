/*
 * Backs a titled text-entry form row. Its text is kept in a shareable ObservableField that
 * onTextChanged updates as the user types, and its editable flag is an ObservableBoolean that can
 * be set or shared. When the view attaches, the chosen Type is applied to the row's EditText, so
 * setInputType must be called before attachment to take effect.
 */
package io.yoyo.community.viewmodel.item.personal;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemFormInputBinding;

/**
 * 表单填写ViewModel
 */

public class ItemFormInputVModel extends BaseViewModel<ViewInterface<ItemFormInputBinding>> {
    public enum Type {
        PRICE,
        PHONE,
        TEXT
    }

    private static final InputFilter[] EMPTY_FILTERS = new InputFilter[0];

    private String title = "";
    private ObservableField<String> content = new ObservableField<>("");
    private ObservableBoolean editable = new ObservableBoolean();
    private boolean required = false;
    private String hint = "";
    private Type inputType = Type.TEXT;
    /**
     * Writes into whichever content object the field holds at the time of the change, including
     * one set by bindContent.
     */
    public TextViewBindingAdapter.OnTextChanged onTextChanged = (text, start, before, count) -> content.set(text.toString());

    public ItemFormInputVModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public ItemFormInputVModel bindContent(ObservableField<String> content) {
        this.content = content;
        return this;
    }

    /**
     * Sets the value on the current flag object. Call it after bindEditable to change the caller's
     * flag, because a later bindEditable replaces the object and drops this value.
     */
    public ItemFormInputVModel setEditable(boolean editable) {
        this.editable.set(editable);
        return this;
    }

    public ItemFormInputVModel bindEditable(ObservableBoolean editable) {
        this.editable = editable;
        return this;
    }

    public ItemFormInputVModel setRequired(boolean required) {
        this.required = required;
        return this;
    }

    public ItemFormInputVModel setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public ItemFormInputVModel setInputType(Type type) {
        this.inputType = type;
        return this;
    }

    /**
     * Like setEditable, this writes into the current content object, so its order relative to
     * bindContent decides whose field receives the text.
     */
    public ItemFormInputVModel setContent(String content) {
        this.content.set(content);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ObservableField<String> getContent() {
        return content;
    }

    public ObservableBoolean getEditable() {
        return editable;
    }

    public boolean isRequired() {
        return required;
    }

    public String getHint() {
        return hint;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_form_input;
    }

    @Override
    public void onViewAttached(View rootView) {
        applyInputType();
    }

    /**
     * Reads the binding's EditText, so it runs from onViewAttached. PRICE allows digits with a
     * decimal point, e.g. "12.50", and TEXT falls to the default branch.
     */
    private void applyInputType() {
        EditText editText = getView().getBinding().inputEdit;
        switch (inputType) {
            case PHONE:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case PRICE:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }
}
