/*
 * Narrows Glide's request manager so every builder it hands out is a GlideRequest and its stored
 * defaults are a GlideOptions, letting chained calls keep the app's own request and option types.
 * The base class builds its requests through as(), which here creates a GlideRequest, so each
 * override below only delegates and casts the result.
 */
package com.valneza.steren.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request manager whose builders are {@link GlideRequest} and whose options are {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {


    public GlideRequests(Glide glide, Lifecycle lifecycle,
                  RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Single factory for every request from this manager; asBitmap, asDrawable, load and the
        // download methods reach it through the base class, which is why their casts hold.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(
            RequestOptions requestOptions) {
        // Merges the given options into the current defaults and returns this manager, cast back
        // so configuration calls can be chained.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    @SuppressWarnings("PMD.UselessOverridingMethod")
    public synchronized GlideRequests setDefaultRequestOptions(
            RequestOptions requestOptions) {
        // Replaces the defaults instead of merging them; the override exists only to return this
        // type.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // Adds a listener attached to requests this manager later starts; returns this manager for
        // chaining.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<Drawable> load(Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @Override
    public GlideRequest<Drawable> load(Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Override
    public GlideRequest<Drawable> load(Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequest<Drawable> load(File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    @Deprecated
    public GlideRequest<Drawable> load(URL url) {
        return (GlideRequest<Drawable>) super.load(url);

    }

    @Override
    public GlideRequest<Drawable> load(byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);

    }

    /**
     * Fallback for model types without a typed overload; like the other loads it decodes to a
     * Drawable.
     */
    @Override
    public GlideRequest<Drawable> load(Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    /**
     * Download variants yield the cached source File instead of a decoded image.
     */
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @Override
    public GlideRequest<File> download(Object model) {
        return (GlideRequest<File>) super.download(model);

    }

    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();

    }

    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        // Keeps the stored defaults a GlideOptions: a plain RequestOptions, for example a
        // center-crop default, is applied onto a fresh GlideOptions so the same settings survive
        // in the app's type, while a GlideOptions is stored as given.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
