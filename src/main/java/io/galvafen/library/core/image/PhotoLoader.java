/*
 * Static helpers that load images through Glide into an ImageView or a custom target, with
 * optional circle cropping or rounded corners. Most display overloads fill in a size multiplier of
 * 1, build options with getLoadOptions and end in the displayImage that takes ready RequestOptions
 * and a model. The listener overload and loadImageAsBitmap build their own request chains.
 * getLoadOptions always starts from the one RequestOptions held in mOptions, so every call works
 * on that same object. recycleBitmap is a separate cleanup helper for a view's drawing cache.
 */
package io.galvafen.library.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import io.galvafen.library.BaseApp;

/**
 * 图片加载加载工具类(圆角,圆形等工具类)
 *
 */
public class PhotoLoader {
    /**
     * Used as both the placeholder and the error image whenever a caller passes a null holder.
     */
    private static final int DEFAULT_HOLDER = io.galvafen.library.R.drawable.ic_launcher;
    /**
     * Created on first use by getOptions and then reused by every getLoadOptions call.
     */
    private static RequestOptions mOptions = null;

    /**
     * 显示圆形图片
     */
    public static void displayCircleImage(Context context, ImageView imageView,
                                          String imageUrlOrUri, Drawable holder) {
        // bitmapTransform starts fresh options that carry the circle crop, and apply then merges
        // in the shared load options with a multiplier of 1.
        RequestOptions options = RequestOptions.bitmapTransform(new CropCircleTransformation(context));
        displayImage(context, imageView, options.apply(getLoadOptions(holder, 1f)), imageUrlOrUri);
    }

    public static void displayImage(Context context, ImageView imageView, @DrawableRes int resourceId, Drawable holder) {
        // A multiplier of 1f loads the image at the full size of the target.
        displayImage(context, imageView, resourceId, holder, 1f);
    }

    public static void displayImage(Context context, ImageView imageView, @DrawableRes int resourceId, Drawable holder, Float sizeMultiplier) {
        displayImage(context, imageView, getLoadOptions(holder, sizeMultiplier), resourceId);
    }

    public static void displayImage(Context context, ImageView imageView, Bitmap bitmap, Drawable holder) {
        displayImage(context, imageView, bitmap, holder, 1f);
    }

    public static void displayImage(Context context, ImageView imageView, Bitmap bitmap, Drawable holder, Float sizeMultiplier) {
        displayImage(context, imageView, getLoadOptions(holder, sizeMultiplier), bitmap);
    }

    /**
     * The other display overloads without a listener end here. Glide.with ties the request to the
     * context's lifecycle, and load(Object) accepts any model Glide can resolve, such as a String,
     * a resource id or a Bitmap.
     */
    public static void displayImage(Context context, ImageView imageView, RequestOptions options, Object model) {
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    /**
     * 显示普通的图片
     *
     * @param context
     * @param imageView
     * @param imageUrlOrUri
     * @param holder
     */
    public static void displayImage(Context context, ImageView imageView, String imageUrlOrUri, Drawable holder) {
        displayImage(context, imageView, imageUrlOrUri, holder, 1f);
    }

    /**
     * This overload does not go through the common displayImage; it loads into a
     * DrawableImageViewTarget subclass so the caller hears about each stage of the load. listener
     * may be null, and each callback checks for that.
     */
    public static void displayImage(Context context, ImageView imageView, String imageUrlOrUri, Drawable holder, Float sizeMultiplier, final GlideTargetListener listener) {
        Glide.with(context)
                .load(imageUrlOrUri)
                .apply(getLoadOptions(holder, sizeMultiplier))
                .into(new DrawableImageViewTarget(imageView) {

                    @Override
                    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The super call runs first, so the view already shows the resource by the
                        // time the listener is told.
                        super.onResourceReady(resource, transition);
                        if (listener != null) {
                            listener.onResourceReady(resource, transition);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (listener != null) {
                            listener.onStart();
                        }
                    }


                    @Override
                    public void onStop() {
                        super.onStop();
                        if (listener != null) {
                            listener.onStop();
                        }
                    }

                    @Override
                    protected void setResource(@Nullable Drawable resource) {
                        // resource is nullable here, so a listener's setResource must accept null.
                        super.setResource(resource);
                        if (listener != null) {
                            listener.setResource(resource);
                        }
                    }

                });
    }


    public static void displayImage(Context context, ImageView imageView, String imageUrlOrUri,
                                    Drawable holder, Float sizeMultiplier) {
        displayImage(context, imageView, getLoadOptions(holder, sizeMultiplier), imageUrlOrUri);
    }

    /**
     * 显示圆角（只是圆角 不带边框）图片
     *
     * @param context
     * @param imageView
     * @param imageUrlOrUri
     * @param holder
     * @param radius           圆角
     * @param sizeMultiplier
     * @param cornerType       圆角类型
     */
    public static void displayRoundImage(Context context, ImageView imageView, String imageUrlOrUri,
                                         Drawable holder, float radius, Float sizeMultiplier,
                                         RoundedCornersTransformation.CornerType cornerType) {


        // radius is truncated to an int, so 7.9f gives a radius of 7.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(context, (int) radius, 0, cornerType));
        displayImage(context, imageView, options.apply(getLoadOptions(holder, sizeMultiplier)), imageUrlOrUri);
    }

    /**
     * @param holder {@link PhotoLoader#DEFAULT_HOLDER}
     * @param sizeMultiplier
     * @return ImageLoader loadOptions
     */
    public static RequestOptions getLoadOptions(Drawable holder,
                                   Float sizeMultiplier) {
        // The returned object is the shared mOptions, not a new one, so every caller works with
        // the same instance.
        RequestOptions options = getOptions();
        // A null holder falls back to the DEFAULT_HOLDER drawable, read through the application's
        // resources, for both placeholder and error, and a null multiplier becomes 1f;
        // getLoadOptions(null, null) therefore sets that drawable twice with multiplier 1.
        // RESOURCE keeps the decoded, transformed result on disk rather than the source data.
        options
                .placeholder(holder == null ? BaseApp.me().getResources().getDrawable(DEFAULT_HOLDER) : holder)
                .error(holder == null ? BaseApp.me().getResources().getDrawable(DEFAULT_HOLDER) : holder)
                .sizeMultiplier(sizeMultiplier == null ? 1f : sizeMultiplier)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return options;
    }

    public static RequestOptions getOptions() {
        // The object is created on the first call, and later calls get that same object.
        if (mOptions == null) {
            mOptions = new RequestOptions();
        }
        return mOptions;
    }


    /**
     * 加载图片
     *
     * @param context
     * @param url         路径uri
     * @param errorResId  失败的图片(比如加载手机本地图片然后文件被删除)
     * @param imageTarget 回调自己定义
     */
    public static void loadImageAsBitmap(Context context, String url, Drawable errorResId, Target<Bitmap> imageTarget) {
        // asBitmap comes before load so the request decodes to a Bitmap that fits the
        // Target<Bitmap>; errorResId is a Drawable and serves as both placeholder and error image.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(getLoadOptions(errorResId, 1f))
                .into(imageTarget);
    }


    /**
     * 回收图片资源
     *
     * @param imageView
     */
    public static void recycleBitmap(ImageView imageView) {
        if (imageView != null) {
            // The cache has to be enabled before getDrawingCache can return a bitmap, and it may
            // still return null, hence the check below.
            imageView.setDrawingCacheEnabled(true);
            Bitmap bitmap = imageView.getDrawingCache();
            imageView.setImageBitmap(null);
            imageView.setImageDrawable(null);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                // The drawing cache is switched off again only when a bitmap was recycled;
                // otherwise it stays enabled.
                imageView.setDrawingCacheEnabled(false);
            }
            imageView.setImageBitmap(null);
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Receives the four DrawableImageViewTarget callbacks that the listener overload of
     * displayImage forwards, each one after the target has done its own work.
     */
    public interface GlideTargetListener {
        void onResourceReady(Drawable resource, Transition<? super Drawable> transition);

        void onStart();

        void onStop();

        void setResource(Drawable resource);
    }

}
