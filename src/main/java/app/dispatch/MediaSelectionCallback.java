/*
 * Holds three untyped values in one object that serves three callback interfaces. Each method
 * casts first, second and third to the types it expects, so the constructor arguments must suit
 * the interface the caller will invoke. As a request builder it queries the friends approvers
 * endpoint. As a deferred task it records an event in a store. As a picker result handler it
 * finalizes the selection, logs it, then shares or returns the items and closes the dialog.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerHelper;

import app.editor.params.LoadState;

import app.media.picker.PendingFlag;
import app.media.picker.PickerSession;

import app.aldatro.MediaUtils;

import gaevents.GaEvents;

import app.gallery.MediaPickerCallbacks;

import app.mediapicker2.MediaShareUtility;

import com.linecorp.line.media.picker.MediaPickerHelper.CompleteButtonType;

import app.plugin.AppSettingsStore;

import callback.ResultCallback;

import focus.FocusUtils;

import gallery.VideoEditData;

import prefs.EditPrefKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import s7.h_2;

import app.mediaedit.CameraAldaTro;
import app.mediaedit.DetailController;

public final class MediaSelectionCallback implements a8.b_2.a_2, ResultCallback, oo.b_2.a_2 {
    public final Object first;
    public final Object second;
    public final Object third;

    public MediaSelectionCallback(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // oo.b_2.a_2
    public final mo.b_2 j(qo.d_2 request) {
        // Here first is the service, second the sort field and third an optional page token. The
        // URI joins the three path segments onto the API client's field a.
        oo.b_2 service = (oo.b_2) this.first;
        String[] queryPairs = new String[2];
        queryPairs[0] = "sort";
        mo.a_2 sortField = (mo.a_2) this.second;
        String pageToken = (String) this.third;
        String[] pathSegments = {"graph/v2", "friends", "approvers"};
        ro.i_2 apiClient = service.c;
        Uri uri = wo.c_2.c(apiClient.a, pathSegments);
        queryPairs[1] = sortField.X;
        // Before conversion to a map, queryPairs holds the key sort at index 0 and the sort
        // field's X value at index 1. A null or empty page token adds no pageToken entry.
        Map queryParams = wo.c_2.b(queryPairs);
        if (!TextUtils.isEmpty(pageToken)) {
            queryParams.put("pageToken", pageToken);
        }
        LinkedHashMap headers = ro.i_2.a(request);
        ro.i_2.a_2 responseParser = ro.i_2.e;
        return apiClient.b.a(uri, headers, queryParams, responseParser);
    }

    @Override // a8.b_2.a_2
    public final Object v() {
        // Here first is an ExecutorDispatcher, second a context and third an event. The event is
        // written to the dispatcher's store before config.b is called with the same context and 1,
        // and the method returns null.
        ExecutorDispatcher executorDispatcher = (ExecutorDispatcher) this.first;
        s7.m_2 context = (s7.m_2) this.second;
        h_2 event = (h_2) this.third;
        executorDispatcher.store.S(context, event);
        executorDispatcher.config.b(context, 1);
        return null;
    }

    @Override // callback.ResultCallback
    public final void onResult(Object items) {
        // Here first is a DetailController, second an optional log suffix and third the dialog
        // that is dismissed at the end.
        DetailController detailController = (DetailController) this.first;
        String logSuffix = (String) this.second;
        Dialog dialog = (Dialog) this.third;
        List list = (List) items;
        // Each returned item is reported to the session's progress listener in turn. Nothing is
        // reported for an empty list or a missing listener.
        if (!list.isEmpty() && detailController.pickerSession.progressListener != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                detailController.pickerSession.progressListener.onItemClicked((PickerMediaItem) it.next());
            }
        }
        yr.a_2 listener = detailController.queue;
        if (listener != null) {
            listener.a(new LoadState.FlagState(true));
        }
        PickerSession pickerSession = detailController.pickerSession;
        // This is a new list over the repository's selected values, so setting isOriginal below
        // changes the same item objects the repository holds.
        ArrayList selectedItems = new ArrayList(pickerSession.repository.selectedItems.values());
        MediaPickerHelper.MediaPickerParams requestParams = pickerSession.requestParams;
        PendingFlag pendingFlag = pickerSession.pendingFlag;
        Iterator it2 = selectedItems.iterator();
        // Decide per item whether it is sent in original quality
        while (it2.hasNext()) {
            PickerMediaItem pickerMediaItem = (PickerMediaItem) it2.next();
            // The first matching branch wins. Edited items are never original. When pending, an
            // item is original only if it is under 20971520 bytes (20 × 1024 × 1024) and under
            // 100,000,000 pixels. Otherwise, GIFs with agif support become original, as do
            // VR-projected items under both limits when rotation is enabled. Any other item keeps
            // its current isOriginal.
            if (pickerMediaItem.isEdited) {
                pickerMediaItem.isOriginal = false;
            } else if (pendingFlag.pending) {
                if (pickerMediaItem.getFileSize() >= 20971520L) {
                    pickerMediaItem.isOriginal = false;
                } else {
                    Pair<Integer, Integer> size = pickerMediaItem.getSize();
                    // Example: 4000 × 3000 gives 12,000,000 pixels, under the limit, so the item
                    // is original; 12000 × 9000 gives 108,000,000, so it is not.
                    int pixelCount = size.second.intValue() * size.first.intValue();
                    pickerMediaItem.isOriginal = pixelCount < 100000000L;
                }
            } else if (requestParams.isSupportAgifExtension && pickerMediaItem.isGif()) {
                pickerMediaItem.isOriginal = true;
            } else if (requestParams.isEnabledRotation && pickerMediaItem.isVrProjected() && pickerMediaItem.getFileSize() < 20971520L) {
                Pair<Integer, Integer> size2 = pickerMediaItem.getSize();
                int pixelCount2 = size2.second.intValue() * size2.first.intValue();
                if (pixelCount2 < 100000000L) {
                    pickerMediaItem.isOriginal = true;
                }
            }
        }
        boolean pending = pendingFlag.pending;
        AppCompatActivity activity = detailController.activity;
        if (pending) {
            MediaUtils.getOrCreate(activity, AppSettingsStore.KEY).setEntryValue(EditPrefKey.MEDIA_PICKER_SENT_ORIGINAL_IMAGE, Boolean.TRUE);
        }
        if (!(detailController instanceof CameraAldaTro)) {
            int resultCode = detailController.getResultCode();
            MediaPickerHelper.MediaPickerParams logRequestParams = pickerSession.requestParams;
            boolean hasEdited = false;
            // hasEdited becomes true as soon as any item is edited, and stays false for an empty
            // selection.
            for (Object selectedItem : selectedItems) {
                hasEdited = ((PickerMediaItem) selectedItem).isEdited;
                if (hasEdited) {
                    break;
                }
            }
            // Result code 3 maps to 15–18 and any other code maps to 6–9. Within each range the
            // order is pending without edits, pending with edits, not pending without edits, then
            // not pending with edits. Example: code 3, not pending and edited gives 18.
            int logType = resultCode == 3 ? pendingFlag.pending ? hasEdited ? 16 : 15 : hasEdited ? 18 : 17 : pendingFlag.pending ? hasEdited ? 7 : 6 : hasEdited ? 9 : 8;
            HashMap mediaLogParams = FocusUtils.buildMediaLogParams(activity, selectedItems, logRequestParams);
            StringBuilder sb = new StringBuilder(GaEvents.label(logType));
            if (!TextUtils.isEmpty(logSuffix)) {
                sb.append(logSuffix);
            }
            MediaUtils.getOrCreate(activity, AppSettingsStore.KEY).trackEvent(GaEvents.category(logType), GaEvents.action(logType), sb.toString(), mediaLogParams, null);
        }
        // Share mode sends only the first selected item. Any other mode hands a new list holding
        // all selected items to the progress listener, if one is set.
        if (detailController.pickerParams.completeButtonType == CompleteButtonType.SHARE) {
            if (!selectedItems.isEmpty()) {
                MediaShareUtility mediaShareUtility = detailController.mediaLoader;
                if (mediaShareUtility != null) {
                    PickerMediaItem firstItem = (PickerMediaItem) selectedItems.get(0);
                    boolean isImage = firstItem.getMediaType() == 0;
                    Uri uri = null;
                    // An image uses its edited file URI if set, and a video uses its edit result
                    // URI if that is non-empty. Otherwise the content URI is used. If none of
                    // these exists, no share intent is launched.
                    if (!isImage || (uri = firstItem.editedFileUri) == null) {
                        uri = null;
                        if (!isImage && !TextUtils.isEmpty(firstItem.videoEditData != null ? firstItem.videoEditData.resultFileUri : null)) {
                            VideoEditData videoEditData = firstItem.videoEditData;
                            uri = Uri.parse(videoEditData != null ? videoEditData.resultFileUri : null);
                        } else if (!TextUtils.isEmpty(firstItem.contentUri)) {
                            uri = Uri.parse(firstItem.contentUri);
                        }
                    }
                    if (uri != null) {
                        FragmentActivity shareActivity = mediaShareUtility.activity;
                        Intent intent = MediaUtils.getOrCreate(shareActivity, AppSettingsStore.KEY).createShareIntent(shareActivity, uri, isImage);
                        mediaShareUtility.shareLauncher.a(intent);
                    }
                }
            }
        } else {
            MediaPickerCallbacks mediaPickerCallbacks = pickerSession.progressListener;
            if (mediaPickerCallbacks != null) {
                ArrayList loadedItems = new ArrayList();
                loadedItems.addAll(selectedItems);
                mediaPickerCallbacks.onItemsLoaded(loadedItems);
            }
        }
        // The dialog is dismissed on every path, including share mode with nothing to share.
        dialog.dismiss();
    }
}
