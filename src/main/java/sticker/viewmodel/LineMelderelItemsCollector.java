package sticker.viewmodel;

import android.content.Context;

import app.aldatro.MediaUtils;

import app.plugin.StickerRepository;

import app.sticker.request.MelderelItemRequest;

import app.function.p_2;

import image.GlideStickerRequestHolder;

import java.util.ArrayList;
import java.util.List;

import ms.o_2;

import mt.h0_2;

import sticker.RecentLineMelderel;

@ts.e_2(c = "com.linecorp.line.media.picker.fragment.sticker.viewmodel.LineMelderelViewModel$createItemRequests$2", f = "LineMelderelViewModel.kt", l = {}, m = "invokeSuspend")
public final class LineMelderelItemsCollector extends ts.i_2 implements p_2 {
    public final Context $context;
    public final List<RecentLineMelderel> $items;

    public LineMelderelItemsCollector(List<RecentLineMelderel> list, Context context, rs.d_2<? super LineMelderelItemsCollector> logCallback) {
        super(2, (rs.d_2) logCallback);
        this.$items = list;
        this.$context = context;
    }

    @Override
    public final rs.d_2<o_2> r(Object obj, rs.d_2<?> logCallback) {
        return (rs.d_2<o_2>) (rs.d_2) new LineMelderelItemsCollector(this.$items, this.$context, (rs.d_2) logCallback);
    }

    @Override
    public final Object p(Object obj, Object logCallback) {
        return ((LineMelderelItemsCollector) (Object) r((h0_2) obj, (rs.d_2) logCallback)).t(o_2.a);
    }

    // Builds a request for every recent melderel whose image key can be resolved.
    @Override
    public final Object t(Object obj) {
        ss.a_2 coroutineSingletons = ss.a_2.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        List<RecentLineMelderel> list = this.$items;
        Context context = this.$context;
        ArrayList arrayList = new ArrayList();
        // Keeps input order and drops sticons whose key lookup returns null. The result can be
        // shorter than the input, and an empty input gives an empty list.
        for (RecentLineMelderel recentLineMelderel : list) {
            MelderelItemRequest melderelItemRequest = null;
            // The package version is part of both the lookup and the request, so the key matches
            // that exact version.
            GlideStickerRequestHolder stickerImageKey = ((StickerRepository) MediaUtils.getOrCreate(context, StickerRepository.loader)).getStickerImageKey(context, recentLineMelderel.packageId, recentLineMelderel.packageVersion, recentLineMelderel.melderelId);
            if (stickerImageKey != null) {
                melderelItemRequest = new MelderelItemRequest(recentLineMelderel.packageId, recentLineMelderel.packageVersion, recentLineMelderel.melderelId, recentLineMelderel.itemIndexOfOriginList, stickerImageKey);
            }
            if (melderelItemRequest != null) {
                arrayList.add(melderelItemRequest);
            }
        }
        return arrayList;
    }
}
