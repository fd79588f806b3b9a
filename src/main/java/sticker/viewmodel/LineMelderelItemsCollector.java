/*
 * Turns a list of recent melderels into request objects as a two-argument coroutine body, keeping
 * only the entries for which the repository returns an image key. p calls r to build a fresh copy
 * bound to a new continuation, then runs t on that copy with Unit. t resolves a key for each item
 * in list order and returns an ArrayList of requests, never the suspended marker.
 */
package sticker.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import android.content.Context;

import app.aldatro.MediaUtils;

import app.plugin.StickerRepository;

import app.sticker.request.MelderelItemRequest;

import app.function.p_2;

import sticker.GlideStickerRequestHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import sticker.RecentLineMelderel;

@DebugMetadata(c = "com.linecorp.line.media.picker.fragment.sticker.viewmodel.LineMelderelViewModel$createItemRequests$2", f = "LineMelderelViewModel.kt", l = {}, m = "invokeSuspend")
public final class LineMelderelItemsCollector extends ts.i_2 implements p_2 {
    // Used both to obtain the repository and in every key lookup; r passes it unchanged to each
    // copy.
    public final Context $context;
    // Read in order, so the output keeps the input order minus dropped entries.
    public final List<RecentLineMelderel> $items;

    // The 2 handed to the superclass matches the two arguments p accepts.
    public LineMelderelItemsCollector(List<RecentLineMelderel> list, Context context, Continuation<? super LineMelderelItemsCollector> logCallback) {
        super(2, (Continuation) logCallback);
        this.$items = list;
        this.$context = context;
    }

    @Override
    public final Continuation<Unit> r(Object obj, Continuation<?> logCallback) {
        // Each invocation gets its own instance and continuation, but the list and context
        // references are shared with this one.
        return (Continuation<Unit>) (Continuation) new LineMelderelItemsCollector(this.$items, this.$context, (Continuation) logCallback);
    }

    @Override
    public final Object p(Object obj, Object logCallback) {
        // obj must be a CoroutineScope, or the cast throws ClassCastException before any work
        // starts.
        return ((LineMelderelItemsCollector) (Object) r((CoroutineScope) obj, (Continuation) logCallback)).t(Unit.INSTANCE);
    }

    // Builds a request for every recent melderel whose image key can be resolved.
    @Override
    public final Object t(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        List<RecentLineMelderel> list = this.$items;
        Context context = this.$context;
        ArrayList arrayList = new ArrayList();
        for (RecentLineMelderel recentLineMelderel : list) {
            MelderelItemRequest melderelItemRequest = null;
            // getOrCreate is called once per item; a null key leaves the request null so the item
            // is skipped.
            GlideStickerRequestHolder stickerImageKey = MediaUtils.getOrCreate(context, StickerRepository.loader).getStickerImageKey(context, recentLineMelderel.packageId, recentLineMelderel.packageVersion, recentLineMelderel.melderelId);
            if (stickerImageKey != null) {
                // itemIndexOfOriginList is carried over, so with three items where only the middle
                // key is missing, the result holds requests for indexes 0 and 2.
                melderelItemRequest = new MelderelItemRequest(recentLineMelderel.packageId, recentLineMelderel.packageVersion, recentLineMelderel.melderelId, recentLineMelderel.itemIndexOfOriginList, stickerImageKey);
            }
            if (melderelItemRequest != null) {
                arrayList.add(melderelItemRequest);
            }
        }
        // An empty input list, or one with no resolvable keys, yields an empty list.
        return arrayList;
    }
}
