package app.loader;

import android.content.Context;

import java.util.concurrent.Callable;

import app.aldatro.MediaUtils;
import app.plugin.StickerRepository;

/**
 * A load the sticker drawer runs off the main thread (kind 2, the one it builds): the emoji
 * (melderel) packages of the host's sticker repository.
 */
public final class ContextCallback implements Callable<Object> {
    public final int kind;
    public final Context context;

    public ContextCallback(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object call() {
        return MediaUtils.getOrCreate(context, StickerRepository.loader).getCategoryList(context);
    }
}
