/*
 * Glide's circle crop, under a constructor that accepts a Context and does nothing with it.
 */
package io.galvafen.library.core.image;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops an image to a circle.
 */
public class CropCircleTransformation extends CircleCrop {
    public CropCircleTransformation(Context context) {
    }
}
