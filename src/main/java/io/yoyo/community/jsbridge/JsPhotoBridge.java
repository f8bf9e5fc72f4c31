/*
 * Lets page script open the native photo preview.
 */
package io.yoyo.community.jsbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import io.yoyo.community.view.activity.home.PhotoPreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Added to the web page as "imageListener": a tap on a page image opens the photo preview at
 * that image.
 */
public class JsPhotoBridge {
    private final Context context;

    public JsPhotoBridge(Context context) {
        this.context = context;
    }

    /**
     * JavascriptInterface makes this callable from page script. The array is copied into an
     * ArrayList for the intent, and index picks the image shown first.
     */
    @JavascriptInterface
    public void previewPhoto(int index, String[] images) {
        context.startActivity(PhotoPreviewActivity.newIntent(context, index, new ArrayList<>(Arrays.asList(images))));
    }
}
