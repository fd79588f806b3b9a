/*
 * Handles a loaded list of sticker packages as the melderel handler does, but keyed by long ids.
 * It rebuilds stickerMap between -1 and -2 entries and seeds or replaces stickerIds. It then
 * either fires the shared result callback with both maps, or sends stickerMap to the sticker view
 * model with a changed flag. It ends by posting whether the map is empty and clearing the sticker
 * loading flag.
 */
package app.sticker;

import kotlin.Unit;
import app.aldatro.MediaUtils;
import sticker.model.LineStickerPackage;
import sticker.viewmodel.LineStickerViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rebuilds stickerMap from a loaded package list, seeds stickerIds once, and joins the melderel
 * handler through pendingLoads.
 */
public final class StickerListResultHandler extends bt.o_2 implements at.l_2 {
    /**
     * Sticker view model that gets setPackageList and both posted flags.
     */
    public final LineStickerViewModel callback;
    public final StickerViewModel viewModel;

    public StickerListResultHandler(StickerViewModel viewModel, LineStickerViewModel lineStickerViewModel) {
        super(1);
        this.viewModel = viewModel;
        this.callback = lineStickerViewModel;
    }

    @Override
    public final Object c(Object t) {
        boolean z;
        List loadedList = (List) t;
        StickerViewModel stickerViewModel = this.viewModel;
        // A fresh map replaces the old one before the list is checked, so a null or empty list
        // leaves stickerMap empty and stickerIds untouched.
        LinkedHashMap emptyMap = ns.c0_2.n0(kotlin.collections.MapsKt.emptyMap());
        stickerViewModel.stickerMap = emptyMap;
        Collection loadedCollection = loadedList;
        if (loadedCollection != null && !loadedCollection.isEmpty()) {
            Intrinsics.checkNotNullExpressionValue(loadedList, "loadedList");
            Iterable loadedItems = loadedList;
            Collection filtered = new ArrayList();
            for (Object element : loadedItems) {
                // Loaded packages with id -1 are skipped so they cannot overwrite the sentinel put
                // next.
                if (((LineStickerPackage) element).packageId != -1) {
                    filtered.add(element);
                }
            }
            // For example, loaded ids [7, 9] give keys in the order -1, 7, 9, -2.
            this.viewModel.stickerMap.put(-1L, new LineStickerPackage(-1L));
            Map stickerMap = this.viewModel.stickerMap;
            Iterable filteredItems = (List) filtered;
            Collection pairs = new ArrayList(ns.n_2.P0(filteredItems, 10));
            for (Object item : filteredItems) {
                pairs.add(new ms.g_2(Long.valueOf(((LineStickerPackage) item).packageId), item));
            }
            stickerMap.putAll(ns.c0_2.n0(ns.c0_2.l0((Iterable) pairs)));
            this.viewModel.stickerMap.put(-2L, new LineStickerPackage(-2L));
            Collection currentIds = this.viewModel.stickerIds;
            // Ids are seeded from the unfiltered list only while stickerIds is null or empty, so a
            // loaded -1 is kept there.
            if (currentIds == null || currentIds.isEmpty()) {
                Iterable items = loadedList;
                Collection ids = new ArrayList(ns.n_2.P0(items, 10));
                int index = 0;
                for (Object item : items) {
                    int nextIndex = index + 1;
                    // index only detects int overflow of the position counter.
                    if (index < 0) {
                        MediaUtils.throwIndexOverflow();
                        throw null;
                    }
                    ids.add(Long.valueOf(((LineStickerPackage) item).packageId));
                    index = nextIndex;
                }
                kotlin.jvm.internal.TypeIntrinsics.asMutableList(ids);
                this.viewModel.stickerIds = (List) ids;
            }
        }
        // The counter starts at 2 and is shared with the melderel handler. The first result takes
        // the else branch, and the second reaches 0 and reports both maps. Later results go
        // negative and always take the else branch.
        if (this.viewModel.pendingLoads.decrementAndGet() == 0) {
            this.viewModel.onResult.invoke(this.viewModel.stickerMap, this.viewModel.stickerPackageMap);
        } else {
            // A null loadedList reaching this branch fails the intrinsic check and throws. An
            // empty list yields an empty id list.
            Intrinsics.checkNotNullExpressionValue(loadedList, "loadedList");
            Iterable items = loadedList;
            Collection loadedIds = new ArrayList(ns.n_2.P0(items, 10));
            int index = 0;
            for (Object item : items) {
                int nextIndex = index + 1;
                if (index < 0) {
                    MediaUtils.throwIndexOverflow();
                    throw null;
                }
                loadedIds.add(Long.valueOf(((LineStickerPackage) item).packageId));
                index = nextIndex;
            }
            // z is true only when the sizes match and Intrinsics.areEqual accepts both lists. Otherwise
            // stickerIds is replaced and setPackageList receives true.
            boolean z2 = this.viewModel.stickerIds.size() == ((List) loadedIds).size();
            // For example, stored [7, 9] against loaded [7, 9] keeps stickerIds and passes false.
            // Loaded [9, 7] replaces them and passes true.
            if (!z2 ? false : Intrinsics.areEqual(this.viewModel.stickerIds, loadedIds)) {
                z = true;
            } else {
                z = false;
            }
            if (!z) {
                kotlin.jvm.internal.TypeIntrinsics.asMutableList(loadedIds);
                this.viewModel.stickerIds = (List) loadedIds;
            }
            // The whole map, sentinels included, goes to the view model.
            this.callback.setPackageList(this.viewModel.stickerMap, !z);
        }
        // True only for an empty map, which follows a null or empty list.
        this.callback.isPackageLoading.postValue(this.viewModel.stickerMap.isEmpty());
        // Cleared on every call that returns, whichever branch ran.
        this.callback.isStickerLoading.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
