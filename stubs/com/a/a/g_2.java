package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.d.b.b_2;
import com.a.a.d.d.b.b;
import com.a.a.h.b.g;
import com.a.a.h.b.j;
import com.a.a.h.d;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Stand-in for the image loader's entry point under its short name, handing on to Glide 3.7.0:
 * {@code b(context)} is Glide.with, and the requests below carry the calls the app chains on it.
 */
public class g_2 {

    private final RequestManager requests;

    private g_2(RequestManager requests) {
        this.requests = requests;
    }

    public static g_2 b(Context context) {
        return new g_2(Glide.with(context));
    }

    /** Starts a load of the picture at this address, as a drawable unless h() asks for a bitmap. */
    public DrawableRequest a(String url) {
        return new DrawableRequest(requests.load(url));
    }

    /** A load into a view; each call sets an option on the Glide request and hands it back. */
    public static class DrawableRequest {

        private final DrawableTypeRequest<String> request;

        DrawableRequest(DrawableTypeRequest<String> request) {
            this.request = request;
        }

        /** The same load, decoded as a bitmap. */
        public BitmapRequest h() {
            return new BitmapRequest(request.asBitmap());
        }

        public DrawableRequest a(b_2 diskCacheStrategy) {
            request.diskCacheStrategy(diskCacheStrategy.strategy);
            return this;
        }

        public DrawableRequest a(i_2 priority) {
            request.priority(priority.priority);
            return this;
        }

        /** The listener gets Glide's loaded drawable or exception, with the address and the target. */
        public DrawableRequest a(final d<String, b> listener) {
            request.listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return listener.a(e, model, new j<b>(target), isFirstResource);
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    return listener.a(new b(resource), model, new j<b>(target), isFromMemoryCache, isFirstResource);
                }
            });
            return this;
        }

        public void a(ImageView view) {
            request.into(view);
        }
    }

    /** A load of the decoded bitmap into a target of the app's. */
    public static class BitmapRequest {

        private final BitmapRequestBuilder<String, Bitmap> request;

        BitmapRequest(BitmapRequestBuilder<String, Bitmap> request) {
            this.request = request;
        }

        public BitmapRequest a(b_2 diskCacheStrategy) {
            request.diskCacheStrategy(diskCacheStrategy.strategy);
            return this;
        }

        public void a(g<Bitmap> target) {
            request.into(target);
        }
    }
}
