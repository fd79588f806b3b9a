/*
 * Turns a list of recent stickers into request objects as a two-argument coroutine body, keeping
 * only the entries whose image key resolves. p calls r to build a fresh copy bound to a new
 * continuation, then runs t on that copy with Unit. t asks the repository for a key of type
 * StickerImageType.Key for each item in list order and returns an ArrayList of requests.
 */
package sticker.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import android.content.Context;

import app.aldatro.MediaUtils;

import app.plugin.StickerRepository;

import app.sticker.request.StickerItemRequest;

import app.function.p_2;

import sticker.GlideStickerRequestHolder;
import sticker.StickerImageType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import sticker.RecentLineSticker;

@DebugMetadata(c = "com.linecorp.line.media.picker.fragment.sticker.viewmodel.LineStickerViewModel$createItemRequests$2", f = "LineStickerViewModel.kt", l = {}, m = "invokeSuspend")
public final class LineStickerItemsCollector extends ts.i_2 implements p_2 {
    // Used to obtain the repository and in every key lookup; r passes it unchanged to each copy.
    public final Context $context;
    // Read in order, so the output keeps input order minus dropped entries.
    public final List<RecentLineSticker> $items;

    public LineStickerItemsCollector(List<RecentLineSticker> list, Context context, Continuation<? super LineStickerItemsCollector> logCallback) {
        // The 2 matches the two arguments p accepts.
        super(2, (Continuation) logCallback);
        this.$items = list;
        this.$context = context;
    }

    @Override
    public final Continuation<Unit> r(Object obj, Continuation<?> logCallback) {
        // Each invocation gets its own instance and continuation; the list and context references
        // are shared.
        return (Continuation<Unit>) (Continuation) new LineStickerItemsCollector(this.$items, this.$context, (Continuation) logCallback);
    }

    @Override
    public final Object p(Object obj, Object logCallback) {
        // obj must be a CoroutineScope, or the cast throws ClassCastException.
        return ((LineStickerItemsCollector) (Object) r((CoroutineScope) obj, (Continuation) logCallback)).t(Unit.INSTANCE);
    }

    // Builds a request for every recent sticker whose image key can be resolved.
    @Override
    public final Object t(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        List<RecentLineSticker> list = this.$items;
        Context context = this.$context;
        ArrayList arrayList = new ArrayList();
        for (RecentLineSticker recentLineSticker : list) {
            StickerItemRequest stickerItemRequest = null;
            // stickerId is stored as a string but parsed to a long here, so a non-numeric id
            // throws NumberFormatException and aborts the whole list rather than skipping one
            // item.
            GlideStickerRequestHolder imageKey = MediaUtils.getOrCreate(context, StickerRepository.loader).getImageKey(context, recentLineSticker.packageId, Long.parseLong(recentLineSticker.stickerId), StickerImageType.Key);
            if (imageKey != null) {
                // The request keeps the original string id and itemIndexOfOriginList, so a caller
                // can map each request back to its position in the unfiltered list.
                stickerItemRequest = new StickerItemRequest(recentLineSticker.packageId, recentLineSticker.stickerId, recentLineSticker.itemIndexOfOriginList, imageKey);
            }
            if (stickerItemRequest != null) {
                arrayList.add(stickerItemRequest);
            }
        }
        // Empty when the input is empty or no key resolves.
        return arrayList;
    }
}
