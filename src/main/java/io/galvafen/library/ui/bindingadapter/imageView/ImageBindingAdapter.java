/*
 * Data binding adapters that pass image attributes, with the ImageView's Context, straight to
 * PhotoLoader for plain, rounded and circular loads. One more adapter sets a drawable resource
 * directly.
 */
package io.galvafen.library.ui.bindingadapter.imageView;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import io.galvafen.library.core.image.PhotoLoader;
import io.galvafen.library.core.image.RoundedCornersTransformation;

/**
 * Binding adapters that load images through {@link PhotoLoader}.
 */
public final class ImageBindingAdapter {
    private ImageBindingAdapter() {
    }

    /**
     * Each adapter needs every attribute it lists, so a layout sets all four here; one with only
     * circleImage and placeholder matches onBindCircleImage instead.
     */
    @BindingAdapter({"imageUrl", "placeholder", "sizeMultiplier", "targetListener"})
    public static void onBindImageUrl(ImageView view, String url, Drawable placeholder, Float sizeMultiplier, PhotoLoader.GlideTargetListener listener) {
        PhotoLoader.displayImage(view.getContext(), view, url, placeholder, sizeMultiplier, listener);
    }

    /**
     * All five attributes are needed; radius arrives as a float, while sizeMultiplier is boxed and
     * so may be null.
     */
    @BindingAdapter({"roundImage", "placeholder", "radius", "sizeMultiplier", "cornerType"})
    public static void onBindRoundImage(ImageView view, String url, Drawable placeholder, float radius, Float sizeMultiplier, RoundedCornersTransformation.CornerType cornerType) {
        PhotoLoader.displayRoundImage(view.getContext(), view, url, placeholder, radius, sizeMultiplier, cornerType);
    }

    @BindingAdapter({"circleImage", "placeholder"})
    public static void onBindCircleImage(ImageView view, String url, Drawable placeholder) {
        PhotoLoader.displayCircleImage(view.getContext(), view, url, placeholder);
    }

    /** 0 leaves the image as it is. */
    @BindingAdapter("imageRes")
    public static void onBindImageDrawableRes(ImageView view, int resId) {
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }
}
