/*
 * Holds the look and label of a login button row for the layout to read: a background, border
 * colour and width, text and text colour. Each setter returns this so calls can be chained. A tap
 * is forwarded to an optional Action0.
 */
package io.yoyo.community.viewmodel.item.login;

import android.support.annotation.ColorRes;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemLoginButtonBinding;

import rx.functions.Action0;

public class LoginButtonViewModel extends BaseViewModel<ViewInterface<ItemLoginButtonBinding>> {

    /**
     * Colours are stored as resource ids, not ARGB values, so setters must be given R.color ids.
     */
    @ColorRes
    private int backgroundColor = R.color.color_FC8465;
    /**
     * Starts at 0, so borderColor only matters once a caller sets a non-zero width.
     */
    private int borderWidth = 0;
    @ColorRes
    private int borderColor = R.color.color_FB564A;
    private String text = "";
    @ColorRes
    private int textColor = R.color.white;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public LoginButtonViewModel setBackgroundColor(@ColorRes int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public LoginButtonViewModel setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_login_button;
    }

    /**
     * Null until setOnClick is called, in which case a tap does nothing.
     */
    private Action0 onClickListener = null;

    public LoginButtonViewModel setOnClick(Action0 onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    public void onViewAttached(View view) {

    }

    /**
     * Bound as the row's click handler. A later setOnClick replaces the earlier callback.
     */
    public void onClick(View view) {
        if (onClickListener != null) {
            onClickListener.call();
        }
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public LoginButtonViewModel setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public LoginButtonViewModel setBorderColor(@ColorRes int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public String getText() {
        return text;
    }

    public LoginButtonViewModel setTextColor(@ColorRes int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }
}
