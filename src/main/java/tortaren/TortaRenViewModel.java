/*
 * Keeps the sticker picker's grouped list, the recent stickers and the current selection in live
 * data. recentIds comes from the DAO and stickerGroups holds the grouped stickers; a change to
 * either rebuilds renvaFen, the recent stickers in id order. groupsLiveData puts renvaFen first
 * and the stickerGroups after it. Selecting a sticker copies the affected groups with new
 * selection flags, writes them back, re-flags the recent list and then publishes the sticker.
 */
package tortaren;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Transformations;

import kotlin.collections.CollectionsKt;
import collections.CollectionUtils;
import kotlin.collections.EmptyList;

import com.linecorp.line.media.picker.fragment.avatar.database.GalleryRecentTortaRenDatabase;

import gallery.avatar.gesture.GalleryRecentAvatarDao;

import app.doodle.CreateChatObserver;
import app.doodle.DoodleObserver;

import app.function.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import livedata.SingleLiveEvent;

import app.diagnostics.Logger2;

import mapper.ListMapper;

import kotlin.jvm.internal.Intrinsics;
import stickers.StickerItem;

import app.aldatro.MediaUtils;

public final class TortaRenViewModel extends TortaRenBaseViewModel {

    public final GalleryRecentAvatarDao dao;

    /**
     * Current selection; it is written only at the end of updateSelection, so during an update it
     * still holds the previous sticker.
     */
    public final SingleLiveEvent<StickerItem> selectedSticker;

    /**
     * Emits only the selections made with fromUser set, which selectSticker always sets.
     */
    public final SingleLiveEvent<StickerItem> userSelections;

    /**
     * Recent stickers in recentIds order; updateSelection keeps their selection flags in step.
     */
    public final MediatorLiveData<List<StickerItem>> renvaFen;

    public final MediatorLiveData<List<Integer>> recentIds;

    /**
     * Sticker groups without the recent group, which groupsLiveData puts in front of them.
     */
    public final MutableLiveData<List<List<StickerItem>>> stickerGroups;

    public TortaRenViewModel(GalleryRecentAvatarDao dao) {
        Intrinsics.checkNotNullParameter(dao, "galleryRecentTortaRenDao");

        this.dao = dao;
        this.selectedSticker = new SingleLiveEvent();
        this.userSelections = new SingleLiveEvent();
        new SingleLiveEvent();
        this.renvaFen = new MediatorLiveData<List<StickerItem>>();

        MediatorLiveData<List<Integer>> map = (MediatorLiveData<List<Integer>>) Transformations.map(dao.getRecentAvatars(), new ListMapper(21));
        this.recentIds = map;

        MutableLiveData<List<List<StickerItem>>> stickerLd = new MutableLiveData<List<List<StickerItem>>>();
        this.stickerGroups = stickerLd;

        // Either source rebuilds renvaFen, which stays unchanged until both ids and groups
        // have non-empty values.
        this.renvaFen.addSource(map, new ListObserver((Function1) list -> {
            syncRecentSelection(this);
            return Unit.INSTANCE;
        }));

        this.renvaFen.addSource(stickerLd, new SelectionObserver((Function1) groups -> {
            syncRecentSelection(this);
            return Unit.INSTANCE;
        }));

        MediatorLiveData<List<List<StickerItem>>> groupsLd = this.groupsLiveData;
        // The recent stickers always form the first group.
        groupsLd.addSource(this.renvaFen, new DoodleObserver(2, (Function1) list -> {
            // Groups [[A], [B], [C]] and recent [R] give [[R], [B], [C]]; with no groups yet the
            // result is [[R]].
            List<List<StickerItem>> currentGroups = (List) groupsLd.getValue();
            List<List<StickerItem>> newGroups = currentGroups != null ? CollectionUtils.toMutableList((Collection) currentGroups) : new ArrayList();
            Intrinsics.checkNotNullExpressionValue(list, "it");
            if (newGroups.isEmpty()) {
                newGroups.add(0, (List<StickerItem>) list);
            } else {
                newGroups.set(0, (List<StickerItem>) list);
            }
            groupsLd.setValue(newGroups);
            return Unit.INSTANCE;
        }));

        // The result is the previous first (recent) group, or an empty list if there were none,
        // followed by the new stickerGroups. Every other earlier group is dropped.
        groupsLd.addSource(stickerLd, new CreateChatObserver(1, (Function1) list -> {
            // Current [[R], [X]] and new stickerGroups [[B], [C]] give [[R], [B], [C]]; with no
            // current value the result starts with an empty group.
            List<List<StickerItem>> currentGroups = groupsLd.getValue();
            List<List<StickerItem>> newGroups = currentGroups != null ? CollectionUtils.toMutableList((Collection) currentGroups) : new ArrayList();
            List<StickerItem> recentGroup = newGroups.isEmpty() ? EmptyList.INSTANCE : (List) newGroups.get(0);
            Collection collection = (Collection) MediaUtils.listOfSingle(recentGroup);
            Intrinsics.checkNotNullExpressionValue(list, "it");
            groupsLd.setValue(CollectionUtils.plus((Iterable) collection, (Collection) list));
            return Unit.INSTANCE;
        }));
    }

    /**
     * Rebuilds renvaFen in recentIds order, using the first sticker whose kind matches each
     * id. Ids with no match are skipped and repeated ids repeat their sticker. Missing or empty
     * ids or groups leave it untouched.
     */
    public static final void syncRecentSelection(TortaRenViewModel viewModel) {
        List<Integer> idList = (List) viewModel.recentIds.getValue();
        List<StickerItem> allStickers = null;
        List<List<StickerItem>> stickerGroups = viewModel.stickerGroups.getValue();
        if (stickerGroups != null) {
            allStickers = CollectionsKt.flatten(stickerGroups);
        }
        if (idList == null || idList.isEmpty() || allStickers == null || allStickers.isEmpty()) {
            return;
        }
        List<StickerItem> orderedList = new ArrayList<StickerItem>();
        // Each id scans the flattened stickers from the start. Ids [5, 9, 5] with sticker kinds
        // [9, 5, 7] give the kind-5, kind-9 and kind-5 stickers; an id such as 3 with no match
        // adds nothing.
        for (Number idNum : idList) {
            int id = idNum.intValue();
            StickerItem found = null;
            Iterator iterator = allStickers.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                if (((StickerItem) next).getKind() == id) {
                    found = (StickerItem) next;
                    break;
                }
            }
            if (found != null) {
                orderedList.add(found);
            }
        }
        MediaUtils.setValueOnMainThread(viewModel.renvaFen, orderedList);
    }

    /**
     * Replaces in place the first sticker of the given kind with a copy whose flag is set to
     * selected, and returns true only if one was found. For kinds [4, 7, 7] and stickerId 7 only
     * index 1 changes; stickerId 9 leaves the list alone and returns false.
     */
    public static boolean setStickerSelected(int stickerId, ArrayList stickers, boolean selected) {
        Iterator iterator = stickers.iterator();
        boolean changed = false;
        int idx = 0;
        while (true) {
            if (!iterator.hasNext()) {
                idx = -1;
                break;
            }
            if (((StickerItem) iterator.next()).getKind() == stickerId) {
                break;
            }
            idx++;
        }
        if (idx != -1) {
            StickerItem item = (StickerItem) stickers.get(idx);
            StickerItem copied = StickerItem.StickerItemCopier.withSelection(item, selected);
            stickers.set(idx, copied);
            changed = true;
        }
        return changed;
    }

    @Override
    public final void selectSticker(StickerItem sticker) {
        // Selections through the base class always count as user selections.
        updateSelection(sticker, true);
    }

    /**
     * Uses the kinds of the new and previous selections to decide which group entries change their
     * flags, then fires the selection events.
     */
    public final void updateSelection(StickerItem sticker, boolean fromUser) {
        StickerItem current = this.selectedSticker.getValue();
        int kind = sticker.getKind();

        boolean sameId = current != null && kind == current.getKind();

        boolean isUserNormal = false;
        if (sticker instanceof StickerItem.NormalItem) {
            StickerItem.NormalItem normal = (StickerItem.NormalItem) sticker;
            if (normal.downloaded) {
                isUserNormal = true;
            }
        }
        // Reselecting a downloaded NormalItem does nothing and fires no event; any other
        // reselection skips the group update below but still re-emits the sticker.
        if (sameId && isUserNormal) {
            return;
        }

        if (!sameId) {
            Logger2.debug("TortaRenViewModel", "selectedStickerId = " + sticker.getKind());

            int stickerId = sticker.getKind();
            StickerItem previous = this.selectedSticker.getValue();
            Integer currentId = previous != null ? Integer.valueOf(previous.getKind()) : null;
            List<List<StickerItem>> groups = this.stickerGroups.getValue();
            if (groups == null) {
                groups = EmptyList.INSTANCE;
            }

            // With no groups there is nothing to flag, but the selection is still published below.
            if (!groups.isEmpty()) {
                // Group index -> group with the new selection and the old one cleared.
                LinkedHashMap<Integer, List<StickerItem>> updatedGroups = new LinkedHashMap<Integer, List<StickerItem>>();

                int groupIndex = 0;
                for (Object groupObj : groups) {
                    int currentIndex = groupIndex++;
                    ArrayList group = CollectionUtils.toMutableList((Collection) groupObj);

                    // Each group is a copy, so the live value does not change until it is written
                    // back. A group holding neither the new kind nor the old one stays out of the
                    // map and keeps its original list.
                    boolean wasSelected = setStickerSelected(stickerId, group, true);
                    boolean wasCurrentUnselected = currentId != null ? setStickerSelected(currentId.intValue(), group, false) : false;
                    List<StickerItem> changedGroup = ((wasSelected || wasCurrentUnselected))? group : EmptyList.INSTANCE;
                    if (!changedGroup.isEmpty()) {
                        updatedGroups.put(currentIndex, changedGroup);
                    }
                }

                // Groups are written back and the recent list re-flagged only when some group
                // changed; otherwise only the selection events fire.
                if (!updatedGroups.isEmpty()) {
                    List<List<StickerItem>> mutableGroups = CollectionUtils.toMutableList((Collection) groups);
                    Iterator iterator = updatedGroups.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        int idx = ((Number) entry.getKey()).intValue();
                        List<StickerItem> updatedGroup = (List<StickerItem>) entry.getValue();
                        mutableGroups.set(idx, updatedGroup);
                    }
                    // While observed, this setValue can rebuild renvaFen and groupsLiveData
                    // through the sources registered in the constructor, before the explicit
                    // re-flag below.
                    this.stickerGroups.setValue(mutableGroups);

                    List<StickerItem> currentRecent = this.renvaFen.getValue();
                    if (currentRecent == null) {
                        currentRecent = EmptyList.INSTANCE;
                    }

                    if (!currentRecent.isEmpty()) {
                        Iterable iterable = currentRecent;
                        Collection  dest = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));

                        for (Object itemObj : iterable) {
                            StickerItem itemSi = (StickerItem) itemObj;

                            // Each recent sticker is copied with its flag set to whether its kind
                            // is the new selection, so entries of that kind are selected and all
                            // others are cleared.
                            StickerItem copied = StickerItem.StickerItemCopier.withSelection(itemSi, itemSi.getKind() == stickerId);
                            dest.add(copied);
                        }
                        MediaUtils.setValueOnMainThread(this.renvaFen, (List) dest);
                    }
                }
            }
        }

        // Published last, after the groups and the recent list carry the new flags; userSelections
        // fires only when fromUser is true.
        MediaUtils.setValueOnMainThread(this.selectedSticker, sticker);
        if (fromUser) {
            MediaUtils.setValueOnMainThread(this.userSelections, sticker);
        }
    }

    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        /**
         * Used only to open the recent-avatar database in create.
         */
        public final Context context;

        public ViewModelFactory(AppCompatActivity context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // Whatever class is requested, this builds an TortaRenViewModel from the gesture
            // DAO of the recent avatar gesture database.
            GalleryRecentTortaRenDatabase galleryRecentTortaRenDb = (GalleryRecentTortaRenDatabase) MediaUtils.getOrCreate(this.context, GalleryRecentTortaRenDatabase.factory);
            GalleryRecentAvatarDao galleryRecentTortaRenDao = galleryRecentTortaRenDb.galleryGestureDao();
            TortaRenViewModel viewModel = new TortaRenViewModel(galleryRecentTortaRenDao);
            return (T) viewModel;
        }
    }
}
