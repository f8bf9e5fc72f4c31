/*
 * Glide request manager that hands out builders typed as GlideRequest and keeps its stored options
 * as GlideOptions. The as override is the factory for builders, and the asX, download and load
 * overrides call the superclass and cast its result to GlideRequest. Those casts rely on the
 * superclass building through as. setRequestOptions wraps any other options in GlideOptions before
 * storing them. The load_N methods return the typed load results as plain Object.
 */
package io.galvafen.library.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    /**
     * Passes the four collaborators straight to RequestManager; the lifecycle and tree node let
     * Glide pause, resume and clear this manager's requests along with the owning screen.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // The superclass returns this manager, so the cast only narrows the type and lets callers
        // keep chaining GlideRequests methods.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceType) {
        // Each builder made here is a GlideRequest bound to this manager and to its Glide instance
        // and context; the cast overrides below depend on that.
        return new GlideRequest<>(this.glide, this, resourceType, this.context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The cast needs the superclass to create its builder through the as override above; a
        // builder of any other type would throw ClassCastException here, and the same holds for
        // each cast override below.
        return (GlideRequest) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest) super.asFile();
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        return (GlideRequest) super.download(model);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest) super.downloadOnly();
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer id) {
        // The Integer must be a raw or drawable resource id, as the annotations require.
        return (GlideRequest) super.load(id);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest) super.load(string);
    }

    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest) super.load(url);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest) super.load(model);
    }

    /**
     * Overload resolution picks the target by the argument's static type, so each load_N reaches
     * its matching typed load; load_7 given a String still goes through load(Object).
     */
    @CheckResult
    @NonNull
    public Object load_2(@Nullable Bitmap bitmap) {
        // The result is the GlideRequest<Drawable> built by load, which callers see only as Object
        // and must cast before chaining further.
        return load(bitmap);
    }

    @CheckResult
    @NonNull
    public Object load_3(@Nullable Drawable drawable) {
        return load(drawable);
    }

    @CheckResult
    @NonNull
    public Object load_4(@Nullable Uri uri) {
        return load(uri);
    }

    @CheckResult
    @NonNull
    public Object load_5(@Nullable File file) {
        return load(file);
    }

    @CheckResult
    @NonNull
    public Object load_6(@RawRes @DrawableRes @Nullable Integer id) {
        return load(id);
    }

    @CheckResult
    @NonNull
    public Object load_7(@Nullable Object model) {
        return load(model);
    }

    @CheckResult
    @NonNull
    public Object load_8(@Nullable String string) {
        return load(string);
    }

    @Deprecated
    @CheckResult
    public Object load_9(@Nullable URL url) {
        return load(url);
    }

    @CheckResult
    @NonNull
    public Object load_10(@Nullable byte[] model) {
        return load(model);
    }
    @NonNull
    @Override
    public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // As with applyDefaultRequestOptions, the cast only narrows the returned manager so
        // chaining keeps the GlideRequests type.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options that are already GlideOptions pass through unchanged, and any other
        // RequestOptions are merged into a fresh GlideOptions through apply, so this override
        // hands the superclass GlideOptions every time.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }
}
