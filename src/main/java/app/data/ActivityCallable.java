package app.data;

import android.content.Context;

import java.util.concurrent.Callable;

import app.aldatro.MediaUtils;
import app.plugin.StickerRepository;

/**
 * A load the sticker drawer runs off the main thread (kind 2, the one it builds): the account's
 * sticker packages from the host's sticker repository.
 */
public final class ActivityCallable implements Callable<Object> {
    public final int kind;
    public final Context context;

    public ActivityCallable(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object call() {
        return MediaUtils.getOrCreate(context, StickerRepository.loader).getStickerPacks(context);
    }
}
