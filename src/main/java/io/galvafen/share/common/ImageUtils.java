/*
 * Static helpers that turn bitmaps into JPEG bytes, build unique transaction ids, and load bitmaps
 * from a file path or a URL.
 */
package io.galvafen.share.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Bitmap helpers for share messages.
 */
public class ImageUtils {

    public static byte[] bitmapToBytes(Bitmap bmp, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 85 JPEG drops any alpha; the bytes are fully written before the optional
        // recycle, so with recycle true the caller must not touch bmp again.
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, output);
        if (recycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    public static String buildTransaction(String type) {
        // Appending the current milliseconds makes ids differ between calls a millisecond apart; a
        // null type yields the digits alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static Bitmap getBitmapFromPath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap getBitmapFromUrl(String url) throws IOException {
        // Blocks while downloading, and Android refuses network access on the main thread, so call
        // this from a worker; the stream closes even when decoding throws.
        try (InputStream input = new URL(url).openStream()) {
            Bitmap bmp = BitmapFactory.decodeStream(input);
            // decodeStream returns null for undecodable data; turning that into IOException gives
            // callers one failure path.
            if (bmp == null) {
                throw new IOException("not an image: " + url);
            }
            return bmp;
        }
    }
}
