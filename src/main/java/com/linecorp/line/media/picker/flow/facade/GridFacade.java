/*
 * Facade for a grid picker that turns media selections into GridEvent values emitted through
 * selectionSubject. selectItems loads items for a list of URIs through the session's item registry
 * and resolves them with buildSelectionSingle. It then hands the result to onMediaSelected, which
 * converts it and calls dispatchSelection; a failure is logged instead. dispatchSelection can also
 * be called directly with a MediaListCallback.
 */
package com.linecorp.line.media.picker.flow.facade;

import android.annotation.SuppressLint;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.debug.DebugLog;
import com.linecorp.line.media.picker.MediaItemUri;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.flow.MediaListCallback;
import com.linecorp.line.media.picker.grid.GridPickerBase;
import com.linecorp.line.media.picker.lifecycle.PickerSession;
import com.linecorp.line.media.picker.subjects.param.GridEvent;
import com.linecorp.line.media.picker.subjects.param.MediaListResult;
import com.linecorp.line.media.util.FragmentTags;

import h.a.l_2;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.gallery.android.media.MediaItem;

@SuppressLint("DeprecatedRxJava2Usage")
public class GridFacade extends BaseFacade {
    protected final PickerSession sessionPresenter;
    protected final h.a.b0.d<GridEvent> selectionSubject;
    protected final GridPickerBase grid;

    public GridFacade(
            PickerSession sessionPresenter,
            GridPickerBase grid,
            h.a.b0.d<GridEvent> selectionSubject
    ) {
        super(grid);

        this.sessionPresenter = sessionPresenter;
        this.grid = grid;
        this.selectionSubject = selectionSubject;
    }

    @SuppressWarnings("RedundantThrows")
    private l_2 buildSelectionSingle(List items) throws Exception {
        // Resolves the loaded items against the grid's activity through FragmentTags.
        return FragmentTags.resolveMediaItems(grid.getActivity(), items);
    }

    @SuppressWarnings("RedundantThrows")
    private void onMediaSelected(List items) throws Exception {
        // Passes a null callback, so a selection made through selectItems notifies no
        // MediaListCallback.
        dispatchSelection(MediaPickerHelper.toMediaItemList(items), null);
    }

    public void dispatchSelection(List<MediaItem> items, MediaListCallback callback) {
        // An inactive facade drops the selection without emitting anything.
        if (!active) {
            return;
        }

        // The conversion uses the picker item cache held by the session's item registry.
        ArrayList<PickerMediaItem> list = MediaPickerHelper.toPickerMediaItems(items, sessionPresenter.getItemRegistry().getPickerItemCache());
        MediaListResult listResult = new MediaListResult(list, callback);
        // The event carries both the converted list and the callback inside one MediaListResult.
        GridEvent event = new GridEvent(GridEvent.GridAction.GRID_SET_SELECTED_MEDIA_ITEM_LIST, listResult);
        selectionSubject.g(event);
    }

    public void selectItems(List<MediaItemUri> uriList) {
        if (!active) {
            return;
        }

        // Checked once here; dispatchSelection checks active again when the loaded items arrive,
        // so a facade made inactive in between drops them.
        sessionPresenter.getItemRegistry().loadMediaItems(grid.getActivity(), uriList)
                .D(sessionPresenter.getScheduler())
                .u(h.a.t.b.a.a())
                .m(this::buildSelectionSingle)
                .z(
                        this::onMediaSelected,
                        throwable -> DebugLog.error("MP_SingleGridFacade", "Failed to select item list", throwable)
                );
    }
}
