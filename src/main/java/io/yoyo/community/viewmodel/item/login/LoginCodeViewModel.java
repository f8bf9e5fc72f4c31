/*
 * Backs a code input row whose text edits are copied into a field shared with the caller, next to
 * a button that forwards taps to an optional Action0. setEnabled updates the observable flag and
 * also restyles the bound button directly, so it needs the view to be attached. The layout reads
 * the hint, the button text and the flag through the getters.
 */
package io.yoyo.community.viewmodel.item.login;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemLoginInputCodeBinding;

import rx.functions.Action0;

/**
 * Code input row with a button. text and buttonText are fields the caller can share, so it reads
 * the code and sets the message shown.
 */
public class LoginCodeViewModel extends BaseViewModel<ViewInterface<ItemLoginInputCodeBinding>> {
    private ObservableField<String> text = new ObservableField<>("");
    /**
     * Holds a null value until setButtonText replaces it with the caller's field.
     */
    private ObservableField<String> buttonText = new ObservableField<>();
    /**
     * Starts true, but the button styling below is only applied when setEnabled is called.
     */
    private ObservableBoolean enabled = new ObservableBoolean(true);
    private String hint = "";

    public LoginCodeViewModel(ObservableField<String> text) {
        this.text = text;
    }

    public ObservableField<String> getText() {
        return text;
    }

    /**
     * Copies the full current text on every change.
     */
    public TextViewBindingAdapter.OnTextChanged onTextChanged = (text, start, before, count) -> this.text.set(text.toString());

    /**
     * Replaces the default button text field with the caller's one.
     */
    public LoginCodeViewModel setButtonText(ObservableField<String> buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public LoginCodeViewModel setHint(String hint) {
        this.hint = hint;
        return this;
    }

    private Action0 onClickListener = null;

    public LoginCodeViewModel setOnClick(Action0 onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * Calls the listener without checking the enabled flag itself.
     */
    public void onClick(View view) {
        if (onClickListener != null) {
            onClickListener.call();
        }
    }

    /**
     * Reads the binding through getView(), so this must be called after the view is attached.
     * Enabled gives a 2.0 border over a white fill, and disabled gives no border over an F6F6F6
     * fill.
     */
    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
        if (enabled) {
            // The text colour is the same B7B7B7 in both branches, so only the border and the fill
            // tell the two states apart.
            getView().getBinding().button.setTextColor(getColors(R.color.color_B7B7B7));
            getView().getBinding().button.setBorderWidth(2.0F);
            getView().getBinding().button.setButtonColor(getColors(R.color.white));
        } else {
            getView().getBinding().button.setTextColor(getColors(R.color.color_B7B7B7));
            getView().getBinding().button.setBorderWidth(0.0F);
            getView().getBinding().button.setButtonColor(getColors(R.color.color_F6F6F6));
        }
    }

    public String getHint() {
        return hint;
    }

    public ObservableField<String> getButtonText() {
        return buttonText;
    }

    public ObservableBoolean getEnabled() {
        return enabled;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_login_input_code;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
