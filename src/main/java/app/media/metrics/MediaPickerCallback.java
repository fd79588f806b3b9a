/*
 * Holds a case number and two untyped objects, and reads them differently for each interface it
 * implements. apply either attaches a saved file to a picker item (case 3) or decides whether a
 * detail item goes through a pipeline of EditCallback, MultiTypeCallback and DispatchCallback case
 * 8. d either confirms sending when files are missing (case 6) or delivers a value once a fragment
 * is resumed. then, j and run ignore caseId; they delegate a task, build a JSON body from a
 * LogRecord, and report an item change.
 */
package app.media.metrics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import color.space.MultiTypeCallback;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.util.ListenerSet;
import picker.controller.MediaPickerController;
import event.EmptyMarker;
import app.edit.EditCallback;
import app.media4.MediaFragmentResultObserver;
import app.fragment.lifecycle.LifecycleMonitor;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import app.media.MediaItemManager;
import app.textinput.LogRecord;
import app.mediaedit.DetailController;
import app.mediaedit.DialogClickListener;
import app.mediaedit.PermissionDialogHandler;
import app.gallery2.PickerOrigin;
import app.reactive.Observable;
import emitters.ResultEmitter;
import app.schedulers.MainThread;
import app.sources.MappedSource;
import app.sources.ScheduledSource;
import com.linecorp.line.media.picker.subjects.param.ActionItemState;
import com.google.android.gms.tasks.Continuation;
import app.util.AppUtils;

import com.google.android.gms.tasks.Task;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.lorlevik.R;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.gallery.android.media.MediaItem;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaPickerCallback implements ListenerSet.Event, Continuation, kr.c_2,
        kr.a_2, hr.j_2, oo.b_2.a_2
{
    public final int caseId;
    public final Object first;
    public final Object second;

    public MediaPickerCallback(Object first, int caseId, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.caseId) {
            case 3:
                ResultEmitter resultEmitter = (ResultEmitter) this.first;
                MediaItem mediaItem = (PickerMediaItem) this.second;
                File file = (File) obj;
                // A null file passes an IllegalArgumentException to the emitter through hr.i_2.c
                // and returns null instead of the item.
                if (file == null) {
                    ((hr.i_2) resultEmitter).c(new IllegalArgumentException("failed to save an image."));
                    mediaItem = null;
                } else {
                    // The same item instance is returned with its edited file Uri set.
                    mediaItem.editedFileUri = Uri.fromFile(file);
                }
                return mediaItem;
            default:
                DetailController detailController = (DetailController) this.first;
                MediaItem mediaItem2 = (PickerMediaItem) this.second;
                EmptyMarker emptyMarker = (EmptyMarker) obj;
                detailController.getClass();
                // Only a non-null item of media type 0 is considered. The caller must not be
                // HOME_COVER or GROUP_BG, the source must not be NONE, and the detail view must be
                // disabled.
                if (mediaItem2 != null && mediaItem2.getMediaType() == 0) {
                    PickerOrigin origin = detailController.pickerSession.requestParams.callerType;
                    if (origin != PickerOrigin.HOME_COVER && origin != PickerOrigin.GROUP_BG && mediaItem2.source != MediaItem.Source.NONE && !detailController.isDetailEnabled()
                            && (TextUtils.isEmpty(mediaItem2.contentUri) || !mediaItem2.contentUri.startsWith("content"))) {
                        // The File is emitted on the main thread into EditCallback case 6, then
                        // mapped through MultiTypeCallback 19 on the session executor.
                        Observable observable = Observable.just(new File(mediaItem2.filePath)).runOn(MainThread.scheduler()).chain(new EditCallback(detailController, 6, mediaItem2));
                        MultiTypeCallback multiTypeCallback = new MultiTypeCallback(19, mediaItem2);
                        ScheduledSource scheduledSource = new MappedSource<>(observable, multiTypeCallback).runOn(detailController.pickerSession.executor);
                        // The stage before this one must emit a Uri, because DispatchCallback case
                        // 8 casts its input to Uri and re-keys the item by that row's id.
                        DispatchCallback dispatchCallback = new DispatchCallback(detailController, 8, mediaItem2);
                        return new MappedSource<>(scheduledSource, dispatchCallback);
                    }
                }
                // Items that fail any condition pass through as a plain EmptyMarker.
                return Observable.just(EmptyMarker.INSTANCE);
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Both cases only null-check the listener.
        switch (this.caseId) {
            case 0:
                ((AnalyticsListener) obj).getClass();
                break;
            default:
                ((AnalyticsListener) obj).getClass();
                break;
        }
    }

    @Override
    public final void d(qr.b_2.a_2 emitter) {
        switch (this.caseId) {
            case 6:
                List list = (List) this.first;
                Context context = (Activity) this.second;
                int missingCount = 0;
                // Counts the files that do not exist; an empty list counts 0 and is emitted as is.
                for (File file : (List<File>) list) {
                    if (!file.exists()) {
                        missingCount++;
                    }
                }
                if (missingCount > 0) {
                    Resources resources = context.getResources();
                    // With 3 files and 1 missing, the plural for 1 is shown. If all 3 are missing,
                    // the send-all plural is used instead.
                    String quantityString = resources.getQuantityString(R.plurals.gallery_video_send_original, missingCount, Integer.valueOf(missingCount));
                    // The dialog handlers take the emitter, so the emitted value depends on the
                    // user's choice rather than this method.
                    AppUtils.showConfirmDialog(context, list.size() == missingCount ? resources.getQuantityString(R.plurals.gallery_video_send_all_original, missingCount) : quantityString, new PermissionDialogHandler(emitter, 0, list), new DialogClickListener(0, emitter));
                } else {
                    emitter.a(list);
                }
                break;
            default:
                MediaPickerController mediaPickerController = (MediaPickerController) this.first;
                Object value = this.second;
                LifecycleMonitor fragmentListener = mediaPickerController.lifecycleMonitor;
                Fragment fragment = fragmentListener.stateFragment;
                // When no state fragment exists or it is not resumed, an observer is queued to
                // emit the value later.
                if (fragment == null || !fragment.isResumed()) {
                    fragmentListener.callbacks.add(new MediaFragmentResultObserver(emitter, value, fragmentListener));
                } else {
                    emitter.a(value);
                }
                break;
        }
    }

    /**
     * Passes 0L, the task and the map in second to handler.b and returns its result.
     */
    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.c_2 handler = (com.google.firebase.remoteconfig.internal.c_2) this.first;
        Map map = (Map) this.second;
        int[] codes = com.google.firebase.remoteconfig.internal.c_2.j;
        return handler.b(0L, task, map);
    }

    /**
     * The five JSON fields map from title, content, category, level.value and enabled, in that
     * order.
     */
    @Override
    public final mo.b_2 j(qo.d_2 credentials) {
        oo.b_2 openChatApi = (oo.b_2) this.first;
        LogRecord logRecord = (LogRecord) this.second;
        ro.i_2 service = openChatApi.c;
        Uri uri = wo.c_2.c(service.a, new String[]{"openchat/v1", "openchats"});
        LinkedHashMap headers = ro.i_2.a(credentials);
        String body;
        try {
            JSONObject object = new JSONObject();
            object.put("name", logRecord.title);
            object.put("description", logRecord.content);
            object.put("creatorDisplayName", logRecord.category);
            object.put("category", logRecord.level.value);
            object.put("allowSearch", logRecord.enabled);
            body = object.toString();
            Intrinsics.checkNotNullExpressionValue(body, "{\n        JSONObject().a\u2026       }.toString()\n    }");
        } catch (JSONException e) {
            body = "{}";
        }
        return service.b.h(uri, headers, body, null);
    }

    /**
     * Both parameters are null-checked before the change is reported with ACTION_ITEM_CHANGED and
     * a null third argument.
     */
    @Override
    public final void run() {
        MediaItemManager mediaItemManager = (MediaItemManager) this.first;
        PickerMediaItem pickerMediaItem = (PickerMediaItem) this.second;
        Intrinsics.checkNotNullParameter(mediaItemManager, "this$0");
        Intrinsics.checkNotNullParameter(pickerMediaItem, "$item");
        mediaItemManager.notifyItemChanges2(pickerMediaItem, ActionItemState.ActionType.ACTION_ITEM_CHANGED, null);
    }
}
