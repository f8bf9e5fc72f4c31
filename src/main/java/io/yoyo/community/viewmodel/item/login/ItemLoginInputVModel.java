/*
 * Backs a single text input row whose edits are copied into a field shared with the caller. Hint
 * and input type are set through chainable setters. On each view attach, the stored type is
 * applied to the EditText as its keyboard input type.
 */
package io.yoyo.community.viewmodel.item.login;

import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemLoginInputBinding;

/**
 * ItemLoginInputVModel
 * Login input item
 *
 * @see ItemLoginInputVModel#applyInputType() input type
 *
 */
public class ItemLoginInputVModel extends BaseViewModel<ViewInterface<ItemLoginInputBinding>> {
    public enum LoginInputType {
        EMAIL,
        PASSWORD,
        TEXT
    }

    private ObservableField<String> text = new ObservableField<>("");
    private String hint = "";
    /**
     * Used when setInputType is never called, so rows default to the email keyboard.
     */
    private LoginInputType inputType = LoginInputType.EMAIL;

    public ItemLoginInputVModel(ObservableField<String> text) {
        this.text = text;
    }

    /**
     * applies the keyboard input type for the current {@link LoginInputType}
     */
    private void applyInputType() {
        // Only runs from onViewAttached, so a setInputType call made after the view is attached
        // takes effect on the next attach.
        EditText editText = getView().getBinding().editText;
        switch (inputType) {
            case EMAIL:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case PASSWORD:
                // The password variation is combined with the text class, so the field masks the
                // characters typed.
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                break;
            // TEXT falls here and gets a plain text keyboard.
            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    public ObservableField<String> getText() {
        return text;
    }

    /**
     * Copies the full text on every change, keeping the shared field equal to what is on screen.
     */
    public TextViewBindingAdapter.OnTextChanged onTextChanged = (text, start, before, count) -> this.text.set(text.toString());

    public ItemLoginInputVModel setInputType(LoginInputType inputType) {
        this.inputType = inputType;
        return this;
    }

    public ItemLoginInputVModel setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public String getHint() {
        return hint;
    }

    @Override
    public void onViewAttached(View view) {
        applyInputType();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_login_input;
    }

}
