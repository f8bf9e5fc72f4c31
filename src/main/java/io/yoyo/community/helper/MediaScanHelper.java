/*
 * Thin wrapper around MediaScannerConnection.scanFile.
 */
package io.yoyo.community.helper;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Adds saved files to the media store, so the gallery shows them.
 */
public class MediaScanHelper {

    /**
     * paths and mimeTypes are paired by index, and listener is called as each file finishes
     * scanning.
     */
    public static void scanFiles(Context context, String[] paths, String[] mimeTypes,
                                 MediaScannerConnection.OnScanCompletedListener listener) {
        MediaScannerConnection.scanFile(context, paths, mimeTypes, listener);
    }
}
