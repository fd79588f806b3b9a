/*
 * Teaches Glide to load two request types. UnitModelLoader makes each request object its own data,
 * and the decoders registered afterwards turn that data into images. StickerDrawableRequest
 * decodes to Drawable through StickerDrawableDecoder. PickerMediaItemRequest decodes to
 * BitmapDrawable through GalleryLocalImageDecoder. Because append is used, each entry is tried
 * after any component already registered for the same types.
 */
package app.glide.config;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.model.UnitModelLoader;

import gallery2.GalleryLocalImageDecoder;
import gallery2.PickerMediaItemRequest;

import media.sticker.glide.StickerDrawableDecoder;
import media.sticker.glide.StickerDrawableRequest;

public final class GlideComponentsRegistrar implements GlideComponents {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(registry, "registry");

        // Both request types are registered as their own data before either decoder is registered;
        // keep them paired when adding request types.
        registry.append(StickerDrawableRequest.class, StickerDrawableRequest.class, UnitModelLoader.Factory.<StickerDrawableRequest>getInstance());
        registry.append(PickerMediaItemRequest.class, PickerMediaItemRequest.class, UnitModelLoader.Factory.<PickerMediaItemRequest>getInstance());
        // The sticker decoder gets a new BitmapPoolAdapter rather than Glide's shared pool, so it
        // does not take part in Glide's bitmap reuse.
        registry.append(
                StickerDrawableRequest.class,
                Drawable.class,
                new StickerDrawableDecoder(context, new BitmapPoolAdapter())
        );

        BitmapPool bitmapPool = glide.getBitmapPool();
        // Throws if Glide returns no pool, before the gallery decoder is registered.
        Intrinsics.checkNotNullExpressionValue(bitmapPool, "glide.bitmapPool");

        // The gallery decoder shares Glide's own bitmap pool, unlike the sticker decoder above.
        registry.append(
                PickerMediaItemRequest.class,
                BitmapDrawable.class,
                new GalleryLocalImageDecoder(context, bitmapPool)
        );
    }
}
