/*
 * Holds the settings of an image item, source as a url or resource id, placeholder colour,
 * background, size, margins, padding, visibility and click handling, as plain values the layout
 * reads through getters. Nothing is observable and nothing happens on attach, so the binding uses
 * these values as they stand.
 */
package io.galvafen.ui.viewmodel;

import android.view.View;
import android.view.ViewGroup;

import io.galvafen.databinding.ItemImageViewModelBinding;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;

/**
 * An image item (item_image_view_model), from a resource or a url.
 */
public class ImageViewModel extends BaseViewModel<ViewInterface<ItemImageViewModelBinding>> {
    private String imageUrl;
    private int imageRes;
    /**
     * Colour and resource ints, like imageRes, are 0 until set; imageUrl is null.
     */
    private int placeholderColor;
    private int backgroundRes;
    /**
     * WRAP_CONTENT in both directions sizes the image to its content unless a fixed size is
     * chosen.
     */
    private int imageWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int imageHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * One field per side for margins and padding, all 0 by default.
     */
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Visible by default but with clicks disabled; onClickListener is null until set.
     */
    private boolean visible = true;
    private boolean clickEnabled;
    private View.OnClickListener onClickListener;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getPlaceholderColor() {
        return placeholderColor;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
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

    public boolean isVisible() {
        return visible;
    }

    public boolean isClickEnabled() {
        return clickEnabled;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_image_view_model;
    }

    @Override
    public void onViewAttached(View view) {
    }
}
