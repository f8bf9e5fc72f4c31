/*
 * Turns one ShareParams into a WeChat SendMessageToWX request and posts it through WeChatAuth.api.
 * The constructor runs applyParams, which picks the media object by type, fills in title,
 * description and transaction, and chooses a thumbnail source. The sources are tried in order:
 * image URL, then file path, then resource id. A URL thumbnail loads on a background thread and
 * sets thumbPending, so the caller's first send() posts nothing. The loader thread then calls
 * send() once the load finishes or fails. Path and resource thumbnails are applied synchronously,
 * so the first send() posts immediately.
 */
package io.galvafen.wechat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.galvafen.share.common.ImageUtils;
import io.galvafen.utils.util.Strings;

class WeChatShare {
    private Activity activity;
    private WXMediaMessage.IMediaObject mediaObject;
    private SendMessageToWX.Req request;

    private WXMediaMessage mediaMessage;

    /**
     * Overwritten in the constructor after applyParams, so this default never reaches a request
     * built through create.
     */
    private int scene = SendMessageToWX.Req.WXSceneSession;
    /**
     * True only while a URL thumbnail is loading. While it is true, send() skips posting.
     */
    private boolean thumbPending = false;

    /**
     * Instantiates a new Wechat share.
     *
     * @param activity the activity
     * @param params   the params
     * @param scene    the scene
     */
    private WeChatShare(Activity activity, ShareParams params, int scene) {
        this.activity = activity;
        applyParams(params);
        this.scene = scene;
    }

    /**
     * Create wechat share.
     *
     * @param activity the activity
     * @param params   the params
     * @param scene    the scene
     * @return the wechat share
     */
    public static WeChatShare create(Activity activity, ShareParams params, int scene) {
        return new WeChatShare(activity, params, scene);
    }

    /**
     * When the share type produced no media object, the bitmap itself becomes the content as a
     * WXImageObject. In every case it is also encoded into thumbData through
     * ImageUtils.bitmapToBytes.
     */
    private void applyThumb(Bitmap bmp) {
        if (mediaObject == null) {
            mediaObject = new WXImageObject(bmp);
        }
        mediaMessage.thumbData = ImageUtils.bitmapToBytes(bmp, true);
    }

    /**
     * Apply params.
     *
     * @param params the params
     */
    private void applyParams(ShareParams params) {
        mediaObject = null;
        WXMediaMessage.IMediaObject instance = null;
        // Any type outside the four cases leaves instance null. The message then has content only
        // if a thumbnail bitmap is applied below.
        switch (params.getType()) {
            case "webpage":
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = params.getWebpageUrl();
                instance = webpage;
                break;
            case "music":
                WXMusicObject music = new WXMusicObject();
                music.musicDataUrl = params.getMusicUrl();
                instance = music;
                break;
            case "text":
                WXTextObject text = new WXTextObject();
                text.text = params.getText();
                instance = text;
                break;
            case "video":
                WXVideoObject video = new WXVideoObject();
                video.videoUrl = params.getVideoUrl();
                instance = video;
                break;
            default:
                break;
        }

        mediaObject = instance;

        request = new SendMessageToWX.Req();
        mediaMessage = new WXMediaMessage();

        mediaMessage.description = params.getDescription();
        mediaMessage.title = params.getTitle();
        // The transaction string is derived from the type through ImageUtils.buildTransaction.
        request.transaction = ImageUtils.buildTransaction(params.getType());

        // Only the first non-empty source is used. If both imageUrl and imagePath are set, the
        // path is ignored.
        if (Strings.isNotEmpty(params.getImageUrl())) {
            thumbPending = true;
            loadThumbAsync(params.getImageUrl());
        } else if (Strings.isNotEmpty(params

                .getImagePath())) {
            applyThumb(ImageUtils.getBitmapFromPath(params.getImagePath()));
        } else if (params.getThumbResId() != 0) {
            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), params.getThumbResId());
            applyThumb(bmp);
        }
    }

    /**
     * Load thumb async.
     *
     * @param url the image url
     */
    private void loadThumbAsync(final String url) {
        // Runs the network load off the calling thread. The later send() therefore posts from this
        // thread, not the caller's.
        new Thread() {
            @Override
            public void run() {
                try {
                    Bitmap bmp = ImageUtils.getBitmapFromUrl(url);
                    // Scales to exactly 120 by 120 whatever the source shape, so a 600 by 300
                    // image is squeezed to a square.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                    applyThumb(thumbBmp);
                    // Must be cleared before send(), otherwise send() would again skip posting.
                    thumbPending = false;
                    send();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The flag guards against a double post. If send() in the try block has
                    // already cleared it and then throws, the catch does not send again. If the
                    // load failed earlier, the message goes out without a thumbnail.
                    if (thumbPending) {
                        thumbPending = false;
                        send();
                    }
                }
            }
        }.start();
    }

    /**
     * Send the request unless the thumbnail is still loading.
     *
     * @return always true
     */
    public boolean send() {
        // Returns true whether or not it posted, so callers cannot tell a sent request from a
        // deferred one.
        if (!thumbPending) {
            // The media object is attached here, not in applyParams, because the loader thread's
            // applyThumb may create it after construction.
            mediaMessage.mediaObject = mediaObject;
            request.message = mediaMessage;
            request.scene = scene;
            WeChatAuth.api.sendReq(request);
        }
        return true;
    }
}
