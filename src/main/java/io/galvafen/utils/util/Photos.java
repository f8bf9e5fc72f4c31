/*
 * Downscales a photo in two steps, a power-of-two subsample while decoding and then an exact
 * scale, and writes it as JPEG, returning whether that worked.
 */
package io.galvafen.utils.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses photos to JPEG files of a bounded size.
 */
public final class Photos {
    private Photos() {
    }

    /** Long side at most 1920 px, for posted photos. */
    public static boolean easyCompressInLargeSize(File src, File dst) {
        return compress(src, dst, 1920, 80);
    }

    /** Long side at most 480 px, for avatars. */
    public static boolean easyCompressInSmallSize(File src, File dst) {
        return compress(src, dst, 480, 80);
    }

    private static boolean compress(File src, File dst, int maxSide, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        int sample = 1;
        // Doubles while one more halving keeps the long side at or above maxSide, e.g. 4000x3000
        // with 1920 gives sample 2, decoding near 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        // Fresh options clear inJustDecodeBounds so this decode returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        if (bitmap == null) {
            return false;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > maxSide) {
            // Integer math keeps the aspect ratio: 2000x1500 becomes 1920x1440; the larger bitmap
            // is recycled at once.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxSide / side, bitmap.getHeight() * maxSide / side, true);
            bitmap.recycle();
            bitmap = scaled;
        }
        dst.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(dst)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            // Runs after compress has finished, whether it succeeded or not.
            bitmap.recycle();
        }
    }
}
