/*
 * Holds the look of a text item, content or hint, colours, size, length and line limits,
 * background, margins, padding, enabled state and click listener, as plain values read through
 * getters. Nothing is observable and nothing happens on attach.
 */
package io.galvafen.ui.viewmodel;

import android.view.View;

import io.galvafen.databinding.ItemTextViewModelBinding;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;

/**
 * A text item (item_text_view_model).
 */
public class TextViewModel extends BaseViewModel<ViewInterface<ItemTextViewModelBinding>> {
    private String content;
    private String hint;
    /**
     * Normal and selected colours share the same opaque dark grey ARGB default, so both look alike
     * until one is changed.
     */
    private int textColor = 0xff333333;
    private int selectTextColor = 0xff333333;
    private int textSize = 14;
    private int backgroundColor;
    /**
     * Integer.MAX_VALUE leaves the length effectively uncapped.
     */
    private int maxLength = Integer.MAX_VALUE;
    /**
     * Limited to one line by default; raise it for multi-line content.
     */
    private int lines = 1;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Enabled by default; onClickListener, like content and hint, is null until set.
     */
    private boolean enabled = true;
    private View.OnClickListener onClickListener;

    public String getContent() {
        return content;
    }

    public String getHint() {
        return hint;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getSelectTextColor() {
        return selectTextColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getLines() {
        return lines;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_text_view_model;
    }

    @Override
    public void onViewAttached(View view) {
    }
}
