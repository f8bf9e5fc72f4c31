/*
 * Static data binding adapters that apply visibility, background, layout size and margins to any
 * View, acting on it at once and keeping no state.
 */
package io.galvafen.library.ui.bindingadapter.base;

import android.databinding.BindingAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding adapters of any view.
 */
public final class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    @BindingAdapter("visible")
    public static void onBindVisible(View view, boolean visible) {
        // false gives GONE, so the hidden view also frees its space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 0 leaves the background as it is. */
    @BindingAdapter("backgroundRes")
    public static void onBindBackgroundRes(View view, int resId) {
        if (resId != 0) {
            view.setBackgroundResource(resId);
        }
    }

    @BindingAdapter("backgroundColor")
    public static void onBindBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    /** 0 leaves the height of the layout. */
    @BindingAdapter("viewHeight")
    public static void onBindViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Layout params are null until the view has a parent, in which case the size is skipped;
        // setting the params back makes the view lay out again.
        if (height != 0 && params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /** 0 leaves the width of the layout. */
    @BindingAdapter("viewWidth")
    public static void onBindViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width != 0 && params != null) {
            params.width = width;
            view.setLayoutParams(params);
        }
    }

    @BindingAdapter({"marginLeft", "marginTop", "marginRight", "marginBottom"})
    public static void onBindMargin(View view, int left, int top, int right, int bottom) {
        // Margins apply only when the parent gives margin-capable params, and all four attributes
        // must be bound; requestLayout applies the params changed in place.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
