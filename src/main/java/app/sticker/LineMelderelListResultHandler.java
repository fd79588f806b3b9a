/*
 * Handles a loaded list of melderel packages. It replaces the view model's package map with a
 * fresh one bracketed by "-1" and "-2" entries and keeps the id list in step. It then either
 * reports both maps through the shared result callback or sends the map to the melderel view
 * model. Each call that returns finishes by posting whether the map is empty and clearing the
 * loading flag. StickerListResultHandler does the same for sticker packages through the same view
 * model.
 */
package app.sticker;

import kotlin.Unit;
import app.aldatro.MediaUtils;
import sticker.model.MelderelPackage;
import sticker.viewmodel.LineMelderelViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rebuilds stickerPackageMap from a loaded melderel list, seeds lineMelderelIds once, and joins the
 * sticker handler through pendingLoads.
 */
public final class LineMelderelListResultHandler extends bt.o_2 implements at.l_2 {
    /**
     * Melderel view model that gets the map updates and both posted flags.
     */
    public final LineMelderelViewModel callback;
    /**
     * Holds the maps, id lists, counter and result callback shared with the sticker handler.
     */
    public final StickerViewModel viewModel;

    public LineMelderelListResultHandler(StickerViewModel viewModel, LineMelderelViewModel lineMelderelViewModel) {
        super(1);
        this.viewModel = viewModel;
        this.callback = lineMelderelViewModel;
    }

    @Override
    public final Object c(Object t) {
        boolean z;
        List loadedList = (List) t;
        StickerViewModel stickerViewModel = this.viewModel;
        // The map is replaced before the list is checked, so a null or empty list leaves it empty
        // and skips the rebuild.
        LinkedHashMap emptyMap = ns.c0_2.n0(kotlin.collections.MapsKt.emptyMap());
        stickerViewModel.stickerPackageMap = emptyMap;
        Collection loadedCollection = loadedList;
        if (loadedCollection != null && !loadedCollection.isEmpty()) {
            Intrinsics.checkNotNullExpressionValue(loadedList, "loadedList");
            Iterable loadedItems = loadedList;
            Collection filtered = new ArrayList();
            for (Object element : loadedItems) {
                // Loaded packages with id "-1" are dropped so they cannot replace the sentinel
                // value put next.
                if (!Intrinsics.areEqual(((MelderelPackage) element).packageId, "-1")) {
                    filtered.add(element);
                }
            }
            // For loaded ids [a, b] the keys come out in the order -1, a, b, -2.
            this.viewModel.stickerPackageMap.put("-1", new MelderelPackage("-1", -1));
            Map stickerPackageMap = this.viewModel.stickerPackageMap;
            Iterable filteredItems = (List) filtered;
            Collection pairs = new ArrayList(ns.n_2.P0(filteredItems, 10));
            for (Object item : filteredItems) {
                pairs.add(new ms.g_2(((MelderelPackage) item).packageId, item));
            }
            // The id and package pairs are added in list order after the "-1" entry.
            stickerPackageMap.putAll(ns.c0_2.n0(ns.c0_2.l0((Iterable) pairs)));
            this.viewModel.stickerPackageMap.put("-2", new MelderelPackage("-2", -2));
            Collection currentIds = this.viewModel.lineMelderelIds;
            // Ids are seeded only while lineMelderelIds is empty, taken from the unfiltered list.
            if (currentIds == null || currentIds.isEmpty()) {
                // Because the list is unfiltered, a loaded "-1" id is kept and counts when later
                // lists are compared.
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
                    ids.add(((MelderelPackage) item).packageId);
                    index = nextIndex;
                }
                kotlin.jvm.internal.TypeIntrinsics.asMutableList(ids);
                this.viewModel.lineMelderelIds = (List) ids;
            }
        }
        // pendingLoads is shared with the sticker handler. Whichever result arrives second reaches
        // 0 and reports both maps. Any other result, including later ones that push the count
        // negative, updates the melderel view model instead.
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
                loadedIds.add(((MelderelPackage) item).packageId);
                index = nextIndex;
            }
            // z is true only when the sizes match and Intrinsics.areEqual accepts both lists. Otherwise the
            // ids are replaced and the update receives true.
            boolean z2 = this.viewModel.lineMelderelIds.size() == ((List) loadedIds).size();
            // For example, stored [a, b] and loaded [a, b] keep the ids and pass false. Loaded [b,
            // a] or [a] replace them and pass true.
            if (!z2 ? false : Intrinsics.areEqual(this.viewModel.lineMelderelIds, loadedIds)) {
                z = true;
            } else {
                z = false;
            }
            if (!z) {
                kotlin.jvm.internal.TypeIntrinsics.asMutableList(loadedIds);
                this.viewModel.lineMelderelIds = (List) loadedIds;
            }
            // The whole map, sentinels included, is passed, not the filtered list.
            this.callback.updateLineMelderelPackageMap(this.viewModel.stickerPackageMap, !z);
        }
        // True is posted only for an empty map, which means the loaded list was null or empty.
        this.callback.isPackageChanging.postValue(this.viewModel.stickerPackageMap.isEmpty());
        this.callback.isLoading.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
