/*
 * Packs many unrelated callbacks into one class: each instance holds a kind code and a target
 * object, and every interface method casts target to the type it needs. Methods with a switch pick
 * their branch from kind, and the default arm takes every unlisted code. A caller must therefore
 * pair each kind with the matching method and target type, or the cast throws ClassCastException.
 * The other methods ignore kind and depend only on target. For example, ColorSpaceConverter
 * creates kind 0 with a platform RGB space, so applyAsDouble evaluates that space's EOTF.
 */
package app.media.graphics;

import android.content.Context;
import android.database.Cursor;
import android.graphics.ColorSpace;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;
import com.linecorp.line.media.picker.fragment.avatar.database.GalleryRecentTortaRenDatabase;
import com.linecorp.line.media.picker.subjects.param.ActionItemState;
import com.linecorp.line.media.yuki.decoration.AvatarDecoration;

import app.diagnostics.Logger2;
import app.editor.params.EditorEvent;
import app.events.StreamSession;
import app.gallery2.PickerOrigin;
import app.media.MediaInfo;
import app.media.picker.PickerSession;
import app.media4.MediaFragmentHelper;
import app.mediaedit.DetailController;
import app.mediaedit.DialogButtonHandler;
import app.mediaedit.MediaEditFragment;
import app.media.detail.DecorationController;
import app.aldatro.MediaUtils;
import app.plugin.AppSettingsStore;
import app.tooltip2.DialogBuilder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Shared callback implementation; the behaviour is selected by kind.
public final class SwitchAdapter
        implements java.util.function.DoubleUnaryOperator, s9.ImageHeaderHolder.Action,
                   eventstore.EventStore.Query, com.google.android.exoplayer2.Player.Listener,
                   com.google.android.exoplayer2.util.ListenerSet.Event, extractor.BinarySeeker.TimeConverter, deferred.DeferredValue,
                   tasks.TaskContinuation, com.google.android.gms.tasks.OnSuccessListener, kr.b_2, io.reactivex.rxjava3.functions.Function,
                   io.reactivex.rxjava3.core.CompletableOnSubscribe, io.reactivex.rxjava3.core.SingleOnSubscribe, retrofit2.Converter,
                   oo.b_2.a_2 {

    /**
     * Read by applyAsDouble, onSuccess, apply, accept (and b through it) and the single-emitter
     * subscribe. No other method reads it.
     */
    public final int kind;
    /**
     * The object each callback works on; its runtime type must suit both the kind and the method
     * called.
     */
    public final Object target;

    public SwitchAdapter(int i, Object o) {
        kind = i;
        target = o;
    }

    /**
     * Kind 0 delegates to the EOTF of the platform Rgb space held in target. Every other kind
     * treats target as parametric TransferParameters and inverts that curve.
     */
    @Override
    public final double applyAsDouble(double d) {
        switch (kind) {
            case 0: {
                ColorSpace.Rgb rgb = (ColorSpace.Rgb) target;
                return rgb.getEotf().applyAsDouble(d);
            }
            default: {
                ColorSpace.Rgb.TransferParameters tp = (ColorSpace.Rgb.TransferParameters) target;
                // For input x, values at or above c times d use (x^(1/g) - b)/a, and smaller ones
                // use x/c. With sRGB parameters (a≈0.9479, b≈0.0521, c≈0.0774, d 0.04045, g 2.4)
                // the threshold is about 0.00313. So x = 0.5 gives (0.7492 - 0.0521)/0.9479 ≈
                // 0.7354, and x = 0.002 gives 0.002/0.0774 ≈ 0.0258.
                return d >= (tp.d * tp.c) ? (Math.pow(d, 1.0 / tp.g) - tp.b) / tp.a : d / tp.c;
            }
        }
    }

    @Override
    public final void invoke(Object o) {
        // Nothing to do for this event.
    }

    @Override
    public final void onSuccess(Object o) {
        // Kind 10 ignores a null message; otherwise it logs the message's intent before calling e
        // on the target. Any other kind passes the result, cast to Boolean, to
        // RemoteConfigManager.a.
        switch (kind) {
            case 10: {
                FirebaseMessaging fm = (FirebaseMessaging) target;
                CloudMessage message = (CloudMessage) o;
                if (message != null) {
                    analytics.NotificationAnalytics.logNotificationReceived(message.getIntent());
                    fm.e();
                }
                return;
            }
            default:
                RemoteConfigManager.a((RemoteConfigManager) target, (Boolean) o);
                return;
        }
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 4: {
                eventstore.EventStore obs = (eventstore.EventStore) target;
                Cursor c = (Cursor) o;
                // Kind 4 visits every row after the cursor's current position, so a fresh cursor
                // records each row as dropped with MAX_RETRIES_REACHED. The id is read from column
                // 0 and the URI from column 1. An empty cursor records nothing.
                while (c.moveToNext()) {
                    int id = c.getInt(0);
                    String uri = c.getString(1);
                    obs.recordDropped(id, events.DroppedEvent.Reason.MAX_RETRIES_REACHED, uri);
                }
                return null;
            }
            case 13: {
                viewer.ViewerModel d = (viewer.ViewerModel) target;
                List list = (List) o;
                // Kind 13 builds the fragment result from the viewer's source argument and the
                // incoming list.
                return MediaFragmentHelper.createMediaFragmentResult(d.args.source, list);
            }
            default: {
                MediaEditFragment frag = (MediaEditFragment) target;
                PickerMediaItem item = (PickerMediaItem) o;
                // For every other kind, the caption is replaced by sourceId only while scoped
                // storage is active and sourceId is non-empty. The same item object is returned,
                // changed in place.
                if (MediaUtils.isScopedStorageActive() && !TextUtils.isEmpty(frag.pickerParams.sourceId)) {
                    item.caption = frag.pickerParams.sourceId;
                }
                return item;
            }
        }
    }

    @Override
    public final Object convert(Object o) throws IOException {
        retrofit2.Converter delegate = (retrofit2.Converter) target;
        okhttp3.ResponseBody body = (okhttp3.ResponseBody) o;
        // An empty body (length 0) yields null without calling the delegate. An unknown length,
        // which OkHttp reports as -1, still reaches the delegate.
        return body.contentLength() == 0L ? null : delegate.convert(body);
    }

    @Override
    public final Object handleTask(Task task) {
        com.google.android.gms.tasks.TaskCompletionSource o = (com.google.android.gms.tasks.TaskCompletionSource) target;
        // Copies the task's outcome into the completion source. A failed task with no exception,
        // as a cancelled one has, leaves the source untouched.
        if (task.isSuccessful()) {
            o.setResult(task.getResult());
        } else if (task.getException() != null) {
            o.setException(task.getException());
        }
        return null;
    }

    @Override
    public final void b(Object o) {
        // Goes through accept, so the same kind dispatch applies.
        accept(o);
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 12: {
                MediaInfo[] r = (MediaInfo[]) target;
                // Kind 12 stores the value in slot 0 of the target array, so the array needs at
                // least one element, and each call overwrites the previous value.
                r[0] = (MediaInfo) o;
                return;
            }
            case 15: {
                DecorationController panel = (DecorationController) target;
                ActionItemState event = (ActionItemState) o;
                // Kind 15 refreshes only for the action whose ordinal is 1 and ignores all others.
                if (event.getAction().ordinal() == 1) {
                    panel.refresh();
                }
                return;
            }
            case 19: {
                StreamSession forwarder = (StreamSession) target;
                EditorEvent event = (EditorEvent) o;
                // Kind 19 passes the editor event straight to the session's state holder.
                forwarder.stateHolder.handle(event);
                return;
            }
            default: {
                app.media.detail.VideoViewControl controller = (app.media.detail.VideoViewControl) target;
                ActionItemState event = (ActionItemState) o;
                // Every other kind refreshes the filter only when an action item has loaded.
                if (event.getAction() == ActionItemState.ActionType.ACTION_ITEM_LOADED) {
                    controller.refreshFilter();
                }
                return;
            }
        }
    }

    @Override
    public final void whenAvailable(deferred.DeferredValue.Handler handler) {
        injection.DeferredProxy h = (injection.DeferredProxy) target;
        // The check and the registration both run under the proxy's monitor, so other code that
        // locks the same proxy cannot swap delegate between them. A handler that arrives while the
        // delegate is pending is also kept in pendingHandlers. In either case it is registered
        // with the current delegate.
        synchronized (h) {
            if (h.delegate instanceof deferred.PendingDeferred) {
                h.pendingHandlers.add(handler);
            }
            h.delegate.whenAvailable(handler);
        }
    }

    @Override
    public final long toTargetTime(long l) {
        com.google.android.exoplayer2.extractor.FlacStreamMetadata metadata = (com.google.android.exoplayer2.extractor.FlacStreamMetadata) target;
        // Converts microseconds to a sample index, multiplying before dividing to keep precision,
        // then clamps the result to 0..totalSamples-1. At 44100 Hz, 2,000,000 microseconds gives
        // 88200; with 50000 total samples this is clamped to 49999.
        return com.google.android.exoplayer2.util.Util.constrainValue(l * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.SingleEmitter emitter) {
        switch (kind) {
            case 16: {
                // Copies each avatar buffer file to a "_result" file and points the decoration at the copy.
                List list = (List) target;
                for (PickerMediaItem pm : (List<PickerMediaItem>) list) {
                    DecorationList dl = pm.decorationList;
                    if (dl != null) {
                        AvatarDecoration avd = MediaUtils.findAvatarDecoration(dl);
                        if (avd != null) {
                            AvatarDecoration.DefaultBufferWrapper wrapper = avd.bufferWrapper;
                            if (wrapper != null) {
                                String path = wrapper.cacheFilePath;
                                // Null paths, and paths already ending in _result (compared
                                // case-sensitively), are skipped, so a second run never copies a
                                // copy. For example, /cache/a is copied to /cache/a_result.
                                if (path == null || kotlin.text.StringsKt.endsWith(path, "_result", false)) {
                                    continue;
                                }
                                String resultPath = path.concat("_result");
                                try {
                                    FileInputStream in = new FileInputStream(path);
                                    // FileOutputStream creates the result file, or truncates it if
                                    // it already exists.
                                    FileOutputStream out = new FileOutputStream(resultPath);
                                    FileChannel source = in.getChannel();
                                    FileChannel destination = out.getChannel();
                                    // A shared lock on the source and an exclusive lock on the
                                    // destination both span the whole file during transferTo.
                                    FileLock sourceLock = source.lock(0L, Long.MAX_VALUE, true);
                                    FileLock destinationLock = destination.lock(0L, Long.MAX_VALUE, false);
                                    source.transferTo(0L, source.size(), destination);
                                    sourceLock.release();
                                    destinationLock.release();
                                    in.close();
                                    out.close();
                                    // The wrapper is rebuilt with the same width, height,
                                    // transform and compressionSize; only the path changes, and
                                    // the decoration is updated in place.
                                    AvatarDecoration.DefaultBufferWrapper current = avd.bufferWrapper;
                                    AvatarDecoration.DefaultBufferWrapper copy;
                                    if (current != null) {
                                        int width = current.width;
                                        int height = current.height;
                                        MergeMinMax2DTransform transform = current.transform;
                                        int rotation = current.compressionSize;
                                        copy = new AvatarDecoration.DefaultBufferWrapper(width, height, transform,
                                                resultPath, rotation);
                                    } else {
                                        copy = null;
                                    }
                                    avd.bufferWrapper = copy;
                                } catch (Exception e) {
                                    // The item keeps its original buffer when copying fails.
                                }
                            }
                        }
                    }
                }
                // The same list instance is emitted whether or not any copy succeeded.
                emitter.onSuccess(list);
                return;
            }
            default: {
                // Asks for confirmation before the first video is sent over a mobile network.
                DetailController dc = (DetailController) target;
                PickerSession session = dc.pickerSession;
                PickerOrigin origin = session.requestParams.callerType;
                event.EmptyMarker done = event.EmptyMarker.INSTANCE;
                // Callers other than CHAT and KEEP complete at once with the marker. For those two
                // origins, the stored flag, the network state and the selection decide whether to
                // prompt.
                if (origin != PickerOrigin.CHAT && origin != PickerOrigin.KEEP) {
                    emitter.onSuccess(done);
                } else {
                    AppSettingsStore.Locator locator = AppSettingsStore.KEY;
                    Context ctx = dc.activity;
                    AppSettingsStore store = MediaUtils.lookup(ctx, locator);
                    prefs.EditPrefKey key = prefs.EditPrefKey.MEDIA_PICKER_SENT_VIDEO_THROUGH_MOBILE_NETWORK;
                    // A stored true flag completes immediately without looking at the network.
                    if ((Boolean) store.getEntryValue(key)) {
                        emitter.onSuccess(done);
                    } else {
                        Logger2.debug("MP_DetailController", "Mobile Network, FIRST MOVIE SEND");
                        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
                        // No active network, or one that is not available, completes without
                        // prompting.
                        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                            // Only non-Wi-Fi networks reach the video check.
                            if (activeNetworkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                                Collection<PickerMediaItem> collection = session.repository.selectedItems.values();
                                Iterator<PickerMediaItem> iter = collection.iterator();
                                boolean hasVideo = false;
                                while (iter.hasNext()) {
                                    // The scan stops at the first selected item with media type 1.
                                    if (iter.next().getMediaType() == 1) {
                                        hasVideo = true;
                                        break;
                                    }
                                }
                                // With no such item the flow completes. Otherwise the flag is
                                // written before the dialog is shown, so later calls take the
                                // stored-flag path even if this dialog is never confirmed.
                                if (!hasVideo) {
                                    Logger2.debug("MP_DetailController",
                                            "Mobile Network, selectedItemArray doesn't contain the video");
                                    emitter.onSuccess(done);
                                    return;
                                }
                                // store mobile send flag, show confirm dialog
                                MediaUtils.lookup(ctx, locator).setEntryValue(key, Boolean.TRUE);
                                DialogBuilder cb = MediaUtils.lookup(ctx, locator).dialogBuilder()
                                        .withContext(ctx);
                                cb.setMessageRes(com.linecorp.lorlevik.R.string.chathistory_video_voice_send_warning);
                                // The emitter is not signalled in this branch; it is handed to the
                                // positive button's handler instead.
                                cb.setPositiveButtonRes(com.linecorp.lorlevik.R.string.confirm,
                                    new DialogButtonHandler(0, emitter));
                                cb.disableCancel();
                                cb.create2();
                                cb.show2();
                                return;
                            }
                            Logger2.debug("MP_DetailController", "Mobile Network, Network Type is WiFi");
                            emitter.onSuccess(done);
                        } else {
                            Logger2.debug("MP_DetailController",
                                    "Mobile Network, activeNetworkInfo is null || activeNetworkInfo.isAvailable() is false");
                            emitter.onSuccess(done);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final Object execute() {
        // getWritableDatabase may create or upgrade the database through the helper's callbacks on
        // first use.
        return ((android.database.sqlite.SQLiteOpenHelper) target).getWritableDatabase();
    }

    /**
     * Deletes the old gesture rows, then completes; if the delete throws, completion is never
     * signalled.
     */
    @Override
    public final void subscribe(io.reactivex.rxjava3.core.CompletableEmitter emitter) {
        GalleryRecentTortaRenDatabase.PrepopulateCallback callback =
                (GalleryRecentTortaRenDatabase.PrepopulateCallback) target;
        ((GalleryRecentTortaRenDatabase) callback.helper.getValue()).galleryGestureDao().deleteOldAvatars();
        emitter.onComplete();
    }

    @Override
    public final mo.b_2 j(qo.d_2 credentials) {
        oo.b_2 service = (oo.b_2) target;
        // The two segments are appended in this order to the base held in client.a.
        String[] segments = {"openchat/v1", "terms/agreement"};
        ro.i_2 client = service.c;
        Uri uri = wo.c_2.c(client.a, segments);
        LinkedHashMap headers = ro.i_2.a(credentials);
        // The request carries headers built from the credentials and an empty, immutable parameter
        // map, and is parsed with ro.e_2.h.
        Map params = Collections.emptyMap();
        ro.i_2.a_2 parser = ro.e_2.h;
        return client.b.a(uri, headers, params, parser);
    }
}
