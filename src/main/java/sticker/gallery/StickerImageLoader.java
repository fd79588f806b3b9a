/*
 * Loads a StickerImageResult into one fixed ImageView through Glide. StickerPackageAdapter2 builds
 * one per bind for a package icon. Each call to c casts its argument, requests a Drawable with the
 * stored priority into the view, and returns Unit.
 */
package sticker.gallery;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import at.l_2;
import kotlin.jvm.internal.Lambda;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;

import sticker.StickerImageResult;

public final class StickerImageLoader extends Lambda implements l_2 {
    public final ImageView imageView;
    public final RequestManager requestManager;
    public final Priority priority;

    public StickerImageLoader(RequestManager requestManager, Priority priority, ImageView imageView) {
        super(1);
        this.requestManager = requestManager;
        this.priority = priority;
        this.imageView = imageView;
    }

    @Override
    public Object c(Object obj) {
        // An argument of any other type fails here with a ClassCastException.
        StickerImageResult stickerImageResult = (StickerImageResult) obj;

        this.requestManager.as(Drawable.class).load((Object) stickerImageResult).apply(new RequestOptions().priority(this.priority)).into(this.imageView);
        return Unit.INSTANCE;
    }
}
