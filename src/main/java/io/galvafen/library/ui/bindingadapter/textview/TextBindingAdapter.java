/*
 * Data binding adapters for TextView and EditText attributes; only editTextBackground keeps state,
 * remembering each edit text's first background in a weak map.
 */
package io.galvafen.library.ui.bindingadapter.textview;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binding adapters of text views.
 */
public final class TextBindingAdapter {
    /**
     * Weak keys let an EditText be collected once nothing else holds it.
     */
    private static final Map<EditText, Drawable> BACKGROUNDS = new WeakHashMap<>();

    private TextBindingAdapter() {
    }

    /** A size of 0 leaves the text size as it is. */
    @BindingAdapter({"textSizeUnit", "textSize"})
    public static void onBindTextSize(TextView view, int unit, int size) {
        if (size > 0) {
            view.setTextSize(unit, size);
        }
    }

    /** A {@link android.graphics.Typeface} style. */
    @BindingAdapter("textStyle")
    public static void onBindTextStyle(TextView view, int style) {
        // A null typeface keeps the default family with the given style.
        view.setTypeface(null, style);
    }

    /** 0 sets no limit. */
    @BindingAdapter("maxLength")
    public static void onBindMaxLength(TextView view, int maxLength) {
        // setFilters replaces every existing filter, so other filters on the view are lost; 0 or
        // less installs none.
        view.setFilters(maxLength > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : new InputFilter[0]);
    }

    /** The colour of selected text; 0 leaves it as it is. */
    @BindingAdapter("textSelectColor")
    public static void onBindTextSelectColor(TextView view, int color) {
        if (color != 0) {
            view.setHighlightColor(color);
        }
    }

    @BindingAdapter("drawableRight")
    public static void onBindTextDrawableRight(TextView view, int resId) {
        // Sets all four compound drawables at once, so left, top and bottom are cleared; a resId
        // of 0 shows none.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    @BindingAdapter("drawableTop")
    public static void onBindTextDrawableTop(TextView view, int resId) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    @BindingAdapter("html")
    public static void onBindHtmlToTextView(TextView view, String html) {
        // A null string shows as empty text.
        view.setText(Html.fromHtml(html == null ? "" : html));
    }

    /** A read-only edit text shows no underline background. */
    @BindingAdapter("editTextBackground")
    public static void onBindEditTextBackground(EditText view, boolean editable) {
        // The background saved on the first call is the one always restored: binding false first
        // saves the XML underline, then true brings it back.
        if (!BACKGROUNDS.containsKey(view)) {
            BACKGROUNDS.put(view, view.getBackground());
        }
        view.setBackground(editable ? BACKGROUNDS.get(view) : null);
    }
}
