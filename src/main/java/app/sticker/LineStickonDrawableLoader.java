/*
 * Loads a sticker image for a LineMelderel without blocking and hands the resulting Drawable to an
 * optional callback. It first asks the media helper for an image key built from the package id,
 * numeric id and sticker name. It then asks for a reactive Source for that key. Finally it
 * subscribes with a success path that forwards the drawable and an error path that discards the
 * failure.
 */
package app.sticker;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.camera.editor.DecorationCallback;
import app.media.MapperAdapter;
import app.aldatro.MediaUtils;
import app.plugin.StickerRepository;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import com.linecorp.line.media.picker.fragment.sticker.model.LineMelderel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import reactive.Source;
import sticker.GlideStickerRequestHolder;

public final class LineStickonDrawableLoader {
    public static void loadDrawable(Context context, LineMelderel lineMelderel, Function1 onDrawableLoaded) {
        StickerRepository.Loader loader = StickerRepository.loader;
        GlideStickerRequestHolder stickerImageKey = MediaUtils.getOrCreate(context, loader).getStickerImageKey(context, lineMelderel.packageId, lineMelderel.numericId, lineMelderel.stickerName);
        // With no key there is nothing to load, so the method returns silently and the callback is
        // never called.
        if (stickerImageKey != null) {
            Source<Drawable> loadImage = MediaUtils.getOrCreate(context, loader).loadImage(context, stickerImageKey);
            // A null source also ends the call, again without calling the callback.
            if (loadImage != null) {
                // Passes the loaded drawable on to the caller's callback, if one was given.
                final class DrawableForwarder extends Lambda implements at.l_2 {
                    public DrawableForwarder() {
                        super(1);
                    }

                    @Override
                    public final Object c(Object obj) {
                        Drawable drawable = (Drawable) obj;
                        Function1<Drawable, Unit> callback = onDrawableLoaded;
                        // A null callback is allowed. The image still loads, but the result is
                        // dropped.
                        if (callback != null) {
                            Intrinsics.checkNotNullExpressionValue(drawable, "drawable");
                            callback.invoke(drawable);
                        }
                        return Unit.INSTANCE;
                    }
                }
                // Errors go to LoadErrorIgnorer, so a failed load is swallowed and the callback
                // never fires. The returned subscription is not stored.
                loadImage.subscribe(new ConsumerSingleObserver<>(new MapperAdapter(7, new DrawableForwarder()), new DecorationCallback(5, LoadErrorIgnorer.INSTANCE)));
            }
        }
    }
}
