/*
 * A Glide bitmap transformation that trims margin pixels off every edge of the bitmap, then rounds
 * the corners of what is left with a radius of radius pixels. Equality, hashCode and the disk
 * cache key are all built from radius and margin alone. So two instances with the same two values
 * share cached results, and instances that differ get separate entries.
 */
package io.galvafen.library.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of an image with the given radius, inset by the margin.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private final int radius;
    private final int margin;

    public enum CornerType {
        ALL
    }

    /**
     * @param cornerType which corners; null or ALL rounds all four
     */
    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // With margin 10, a 100x80 bitmap becomes its 80x60 centre starting at (10,10); a margin
        // of 0 or less keeps the input bitmap itself.
        Bitmap source = margin <= 0 ? toTransform : Bitmap.createBitmap(toTransform, margin, margin,
                Math.max(1, toTransform.getWidth() - 2 * margin), Math.max(1, toTransform.getHeight() - 2 * margin));
        // A radius of 0 or less skips rounding and returns the trimmed bitmap as it is.
        return radius <= 0 ? source : TransformationUtils.roundedCorners(pool, source, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin;
    }

    @Override
    public int hashCode() {
        return ("RoundedCornersTransformation" + radius + "," + margin).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("RoundedCornersTransformation" + radius + "," + margin).getBytes(Charset.forName("UTF-8")));
    }
}
