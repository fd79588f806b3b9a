/*
 * Routes calls from many unrelated listener and function interfaces into one small object. The
 * constructor fixes kind and target, and each handler casts target to the type it needs. apply, b,
 * invoke, j and transform switch on kind, and any unlisted kind takes that switch's default
 * branch. The other handlers ignore kind and always use one target type. The heaviest path is
 * apply with kind 2: it posts a gzipped JSON body over HTTP and turns the reply into a result
 * holding a status, an optional redirect URL and a delay.
 */
package color.space;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.linecorp.andromeda.audio.AudioManager;
import com.linecorp.andromeda.audio.RingtonePlayer;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.model.MediaBucket;
import com.linecorp.lorlevik.R;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import jp.quatenex.gallery.android.media.MediaItem;

import pe.e0_2;

import rd.v0_2;

import app.media.MediaInfo;
import app.media.picker.PickerSession;
import app.gallery.folder.MediaFolderAdapter;
import app.gallery.folder.MediaGridFragment;
import app.diagnostics.Logger2;
import app.tooltip2.TooltipController2;
import media.picker.fragment.MediaPickerFragmentBase;
import util.ColorNameResolver;

/**
 * Shared callback object; {@code kind} selects which handler a call runs and
 * {@code target} is the object that handler works on.
 */
public final class MultiTypeCallback implements LogBuffer, z7.o_2.a_2, com.google.android.exoplayer2.util.ListenerSet.Event, v8.q_2.f_2, t9.i_2.b_2.a_2, je.a_2.a_3, fb.a_2, fb.f_2, p7.g_2, RingtonePlayer.ErrorListener, kr.a_2, kr.b_2, kr.c_2, oo.b_2.a_2, okhttp3.a_2.b_2 {
    /**
     * Set once by the constructor. An unlisted value runs the default branch of every switch, so
     * it still needs a target of that branch's type.
     */
    public final int kind;
    /**
     * Each handler casts this without checking, so a type that does not match the chosen branch
     * fails with ClassCastException on first use.
     */
    public final Object target;

    public MultiTypeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object value) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
        e0_2 topicsSubscriber = (e0_2) value;
        // Ignores kind. e(0L) runs only when all three hold: firebaseMessaging.f.b() is true,
        // h.a() is non-null, and the subscriber's flag g is false.
        if (firebaseMessaging.f.b() && topicsSubscriber.h.a() != null) {
            boolean syncScheduled = false;
            // g is read under the subscriber's own monitor. The call to e happens after the lock
            // is released.
            synchronized (topicsSubscriber) {
                syncScheduled = topicsSubscriber.g;
            }
            if (!syncScheduled) {
                topicsSubscriber.e(0L);
            }
        }
    }

    @Override
    public final Object apply(Object value) {
        // Any throwable raised in a branch, including checked IOException from the connection,
        // leaves apply unchanged through rethrowUnchecked.
        try {
            switch (kind) {
                case 2: {
                    q7.b_2 backend = (q7.b_2) target;
                    q7.b_2.a_2 request = (q7.b_2.a_2) value;
                    URL url = request.a;
                    String tag = "TRuntime." + "CctTransportBackend";
                    if (Log.isLoggable(tag, Log.INFO)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from backend.g.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed automatically, so a 301, 302 or 307 reaches the
                    // status check below and its Location can be returned.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    // The key header is sent only when the request carries a non-null key.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Write the request body as gzipped JSON.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                        ee.d_2 encoder = backend.a;
                        r7.j_2 requestBody = request.b;
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                        ee.e_2 encoderConfig = encoder.a;
                        ee.f_2 jsonWriter = new ee.f_2(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
                        jsonWriter.h(requestBody);
                        jsonWriter.j();
                        jsonWriter.b.flush();
                    } catch (ConnectException | UnknownHostException e) {
                        w7.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new q7.b_2.b_3(500, null, 0L);
                    } catch (ce.b_2 | IOException e) {
                        w7.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new q7.b_2.b_3(400, null, 0L);
                    }
                    // Errors while reading the status are not caught here and propagate through
                    // the outer catch.
                    int responseCode = httpURLConnection.getResponseCode();
                    String statusTag = "TRuntime." + "CctTransportBackend";
                    if (Log.isLoggable(statusTag, Log.INFO)) {
                        Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)));
                    }
                    w7.a_2.a(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
                    w7.a_2.a(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
                    // A 200 parses the body for a delay. A 404 returns (404, null, 0). A 307
                    // returns its Location as a URL, and a missing Location header gives new
                    // URL(null), which throws MalformedURLException.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new q7.b_2.b_3(responseCode, null, 0L);
                        }
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                            // Field a of the parsed body becomes the third value of the result.
                            long nextRequestMillis = r7.n_2.a(new BufferedReader(new InputStreamReader(responseStream))).a;
                            return new q7.b_2.b_3(responseCode, null, nextRequestMillis);
                        }
                    }
                    String headerField = httpURLConnection.getHeaderField("Location");
                    return new q7.b_2.b_3(responseCode, new URL(headerField), 0L);
                }
                case 3: {
                    z7.o_2 eventStore = (z7.o_2) target;
                    SQLiteDatabase database = (SQLiteDatabase) value;
                    p7.c_2 encoding = z7.o_2.c0;
                    // Dropped-event rows are deleted before the timestamp update. The value from
                    // eventStore.Y.a() is concatenated straight into the SQL text.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.Y.a()).execute();
                    return null;
                }
                case 11: {
                    lf.f_2 eventLogger = (lf.f_2) target;
                    lf.s_2 sessionEvent = (lf.s_2) value;
                    // The string from lf.t_2.b is the same text that is logged and then encoded.
                    String encoded = lf.t_2.b.a(sessionEvent);
                    Log.d("EventGDTLogger", "Session Event: " + encoded);
                    // The string is logged before it is encoded to bytes with the charset
                    // UTF-8.
                    byte[] bytes = encoded.getBytes(kotlin.text.Charsets.UTF_8);
                    return bytes;
                }
                default: {
                    // Every kind other than 2, 3 and 11 lands here. It stores the URI's string
                    // form on the item and returns the same Uri, so the chain carries it onward.
                    MediaItem mediaItem = (PickerMediaItem) target;
                    Uri uri = (Uri) value;
                    mediaItem.contentUri = uri.toString();
                    return uri;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void b(Object value) {
        switch (kind) {
            // target is a one-element array used as an out-parameter, and each call overwrites
            // slot 0.
            case 14:
                ((MediaInfo[]) target)[0] = (MediaInfo) value;
                return;
            case 15: {
                hr.i_2 emitter = (hr.i_2) target;
                Throwable error = (Throwable) value;
                qr.b_2.a_2 singleEmitter = (qr.b_2.a_2) emitter;
                // The error reaches c only while l() returns false.
                if (!singleEmitter.l()) {
                    singleEmitter.c(error);
                }
                return;
            }
            case 16: {
                MediaGridFragment.FolderCallback folderCallback = (MediaGridFragment.FolderCallback) target;
                Map map = (Map) value;
                // Only the entry count is used. For example, a map with 3 entries gives
                // updateSelection(3).
                int size = map.size();
                int defaultIndex = MediaGridFragment.DEFAULT_INDEX;
                folderCallback.page.updateSelection(size);
                return;
            }
            case 17: {
                MediaFolderAdapter.MediaFolderViewHolder mediaFolderViewHolder = (MediaFolderAdapter.MediaFolderViewHolder) target;
                MediaFolderAdapter.BucketPair bucketChange = (MediaFolderAdapter.BucketPair) value;
                MediaBucket mediaBucket = mediaFolderViewHolder.bucket;
                // The holder may have been rebound to another bucket, so the views change only
                // when its bucket id equals the id in bucketChange.original. Both check views show
                // only when the adapter's selected bucket is the resolved one.
                if (mediaBucket != null && mediaBucket.id == bucketChange.original.id) {
                    mediaFolderViewHolder.lastTakenCheckDimmed.setVisibility(mediaFolderViewHolder.adapter.selectedBucket.id == bucketChange.resolved.id ? View.VISIBLE : View.GONE);
                    mediaFolderViewHolder.lastTakenCheck.setVisibility(mediaFolderViewHolder.adapter.selectedBucket.id == bucketChange.resolved.id ? View.VISIBLE : View.GONE);
                    Integer num = mediaFolderViewHolder.adapter.pickerState.repository.selectionCounts.get(bucketChange.resolved.id);
                    // A bucket missing from selectionCounts counts as 0 and hides the count view.
                    // A count of 4 shows the text "4".
                    int selectedCount = num == null ? 0 : num.intValue();
                    if (selectedCount > 0) {
                        mediaFolderViewHolder.selectedCountView.setText(String.valueOf(selectedCount));
                        mediaFolderViewHolder.selectedCountView.setVisibility(View.VISIBLE);
                    } else {
                        mediaFolderViewHolder.selectedCountView.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 18: {
                View view = (View) target;
                Throwable error = (Throwable) value;
                int itemType = MediaFolderAdapter.MediaFolderViewHolder.ITEM_TYPE;
                // The user sees the generic e_unknown message, and the error itself goes only to
                // the log.
                ColorNameResolver.showMessage(view.getContext(), R.string.e_unknown);
                Logger2.d("LMediaFolderAdapter", "Failed to convertToFileColumn()", error);
                return;
            }
            default: {
                MediaPickerFragmentBase mediaPickerFragmentBase = (MediaPickerFragmentBase) target;
                List list = (List) value;
                // With an empty list the listener is skipped, but the detail view is still closed.
                // A non-empty list notifies the listener once per item, in list order.
                if (!list.isEmpty()) {
                    PickerSession pickerSession = mediaPickerFragmentBase.pickerSession;
                    if (pickerSession.progressListener != null) {
                        for (PickerMediaItem pickerMediaItem : (List<PickerMediaItem>) list) {
                            pickerSession.progressListener.onItemProcessed(pickerMediaItem);
                        }
                    }
                }
                mediaPickerFragmentBase.discardEditsAndCloseDetail();
                return;
            }
        }
    }

    @Override
    public final void invoke(Object listener) {
        switch (kind) {
            // Kind 4 delivers target as the cue list. Every other kind treats target as a
            // VideoSize.
            case 4:
                ((Player.Listener) listener).onCues((List) target);
                return;
            default:
                ((Player.Listener) listener).onVideoSizeChanged((com.google.android.exoplayer2.video.VideoSize) target);
                return;
        }
    }

    @Override
    public final void onError(ringtone.RingType ringType) {
        AudioManager audioManager = (AudioManager) target;
        // Ignores ringType. The manager is deactivated only when its state is DEACTIVATE, and any
        // other state is left alone.
        if (audioManager.state == AudioManager.State.DEACTIVATE) {
            audioManager.deactivate();
        }
    }

    @Override
    public final int e(Object obj) {
        Format format = (Format) target;
        v8.n_2 codecInfo = (v8.n_2) obj;
        Pattern pattern = v8.q_2.a;
        // Gives three results: 1 when c(format) is true, 0 when it is false, and -1 when it throws
        // v8.q_2.b_2.
        try {
            return codecInfo.c(format) ? 1 : 0;
        } catch (v8.q_2.b_2 unused) {
            return -1;
        }
    }

    @Override
    public final void f(je.b_2 provider) {
        od.c_2 rolloutsSubscriber = (od.c_2) target;
        ((jf.a_2) provider.get()).a(rolloutsSubscriber);
        od.e_2.a.b("Registering RemoteConfig Rollouts subscriber", null);
    }

    public final void g(Display display) {
        t9.i_2 releaseHelper = (t9.i_2) target;
        if (display != null) {
            // Nanoseconds per refresh: at 60 Hz, 1e9 / 60 gives 16,666,666. l is 80% of that,
            // 13,333,332. Multiplying before dividing keeps integer precision.
            releaseHelper.k = (long) (1.0E9d / display.getRefreshRate());
            releaseHelper.l = (releaseHelper.k * 80) / 100;
        } else {
            com.google.android.exoplayer2.util.Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // With no display, both fields hold -9223372036854775807 instead of a measured period.
            releaseHelper.k = -9223372036854775807L;
            releaseHelper.l = -9223372036854775807L;
        }
    }

    @Override
    public final Object i(Task task) {
        fb.i_2 completionSource = (fb.i_2) target;
        ExecutorService executor = v0_2.a;
        // A successful task passes its result to d, and a failed task with a non-null exception
        // passes it to c. A task that is not successful and has no exception, such as a cancelled
        // one, reaches neither. The method always returns null.
        if (task.isSuccessful()) {
            completionSource.d(task.getResult());
        } else if (task.getException() != null) {
            completionSource.c(task.getException());
        }
        return null;
    }

    @Override
    public final mo.b_2 j(qo.d_2 token) {
        switch (kind) {
            case 21: {
                ro.i_2 profileApi = (ro.i_2) target;
                // The URL is built from profileApi.a plus the segments "v2" and "profile", with no
                // extra headers.
                return profileApi.b.a(wo.c_2.c(profileApi.a, new String[] {"v2", "profile"}), ro.i_2.a(token), Collections.emptyMap(), ro.i_2.c);
            }
            default: {
                oo.b_2 authClient = (oo.b_2) target;
                qo.a_2 tokenStore = authClient.d;
                String prefsName = tokenStore.b;
                // The stored preferences are cleared before the revoke request is even built, so
                // local data is gone whatever the request's outcome. apply() writes
                // asynchronously.
                tokenStore.a.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().clear().apply();
                // The form body carries the refresh token and client id as name/value pairs in
                // that order.
                return authClient.b.g(wo.c_2.c(authClient.b.a, new String[] {"oauth2/v2.1", "revoke"}), Collections.emptyMap(), wo.c_2.b(new String[] {"refresh_token", token.d, "client_id", authClient.a}), ro.e_2.h);
            }
        }
    }

    @Override
    public final double transform(double x) {
        switch (kind) {
            case 0: {
                Environment2 environment2 = (Environment2) target;
                // x is clamped to [rangeMin, rangeMax] before the curve runs. Kotlin's coerceIn
                // throws IllegalArgumentException if rangeMin exceeds rangeMax.
                return environment2.curve.transform(kotlin.ranges.RangesKt.coerceIn(x, environment2.rangeMin, environment2.rangeMax));
            }
            default: {
                // Parametric curve: power segment at or above e, linear segment below it.
                CurveParams curve = (CurveParams) target;
                double slope = curve.b;
                // x equal to e takes the power branch. With a=2, b=1, c=0, d=0.5, e=0.1 and f=g=0,
                // an input of 0.5 gives 0.25 and an input of 0.05 gives 0.025.
                return x >= curve.e ? Math.pow((x * slope) + curve.c, curve.a) + curve.f : (curve.d * x) + curve.g;
            }
        }
    }

    @Override
    public final void run() {
        TooltipController2 tooltipController2 = (TooltipController2) target;
        PopupWindow popupWindow = tooltipController2.popup;
        // The popup is dismissed only if it is showing, and hide() runs in either case.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        tooltipController2.hide();
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException and erased, so the original object,
        // checked or not, is thrown unwrapped. The method never returns, and its return type lets
        // callers write throw.
        throw (T) thrown;
    }
}
