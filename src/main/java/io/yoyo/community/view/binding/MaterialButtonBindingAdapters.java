/*
 * Data binding adapters that let layout attributes with the bind_mb prefix set a MaterialButton's
 * border width, fill color, text, border color and text color.
 */
package io.yoyo.community.view.binding;

import android.databinding.BindingAdapter;
import android.support.annotation.ColorRes;

import com.karlgao.materialroundbutton.MaterialButton;

import io.galvafen.utils.common.ResHelper;

public class MaterialButtonBindingAdapters {
    /**
     * The width is passed through unchanged as a float, in whatever unit setBorderWidth expects.
     */
    @BindingAdapter("android:bind_mb_border_width")
    public static void bindBorderWidth(final MaterialButton view, final float borderWidth) {
        view.setBorderWidth(borderWidth);
    }

    /**
     * Color attributes take a color resource id, not a color value. The id is resolved through
     * ResHelper before it is applied, so an already resolved color would be treated as a resource
     * id.
     */
    @BindingAdapter("android:bind_mb_button_color")
    public static void bindButtonColor(final MaterialButton view, @ColorRes final int colorResId) {
        view.setButtonColor(ResHelper.getColor(colorResId));
    }

    @BindingAdapter("android:bind_mb_text")
    public static void bindText(final MaterialButton view, final String text) {
        view.setText(text);
    }

    @BindingAdapter("android:bind_mb_border_color")
    public static void bindBorderColor(final MaterialButton view, @ColorRes final int colorResId) {
        view.setBorderColor(ResHelper.getColor(colorResId));
    }

    @BindingAdapter("android:bind_mb_text_color")
    public static void bindTextColor(final MaterialButton view, @ColorRes final int colorResId) {
        view.setTextColor(ResHelper.getColor(colorResId));
    }
}
