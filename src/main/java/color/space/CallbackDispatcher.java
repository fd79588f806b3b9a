/*
 * Routes many unrelated library and app callbacks through one class: each instance holds a kind
 * number and a target object, and each interface method casts target (and its argument) to the
 * types its case expects. Methods with a switch pick their body by kind, while methods without one
 * ignore kind and always treat target as one fixed type. A kind paired with the wrong target type
 * fails with ClassCastException at the first cast. The bodies cover curve mapping, analytics
 * listener hookup, cursor grouping, media and web results, playback notifications, task
 * continuations, upload rescheduling and access-token verification.
 */
package color.space;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.tasks.Task;
import com.linecorp.andromeda.audio.AudioRouter;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineCredential;

import abtesting.ExperimentException;
import abtesting.ExperimentTracker;
import activityresult.ResultCallback;
import analytics.AnalyticsConnection;
import analytics.ListenerHandle;
import analyticsproxy.AnalyticsProxy;
import analyticsproxy.OriginEventListener;
import authapi.AuthApiClient;
import breadcrumbs.BreadcrumbCollector;
import breadcrumbs.TimedEventLogger;
import config.ConfigPublishException;
import config.RemoteConfigClient;
import configstore.ConfigCache;
import configstore.ConfigFileStore;
import app.crashlytics.CrashlyticsLogger;
import com.linecorp.line.debug.DebugLog;
import deferred.DeferredValue;
import deferred.ObjectProvider;
import download.DownloadState;
import download.DownloadViewModel;
import emitters.ResultEmitter;
import encoding.PayloadEncoding;
import eventstore.EventStore;
import functions.ActionCallback;
import functions.ItemHandler;
import functions.ValueMapper;
import app.gallery.folder.MediaGridFragment;
import handlers.BreadcrumbHandler;
import http.HttpResponseResult;
import image.metadata.ImageMetaDataLoader;
import jobs.JobRunner;
import lineauth.LineAuthApi;
import listeners.ListenerGroup;
import logging.AppLog;
import auth.login.LineLoginState;
import androidx.core.math.MathUtils;
import app.media.MediaInfo;
import app.mediaedit.MediaEditFragment;
import app.media.external.ExternalLaunchResult;
import app.media.external.MediaExternalDelegate;
import mediapicker.ui.MediaPickerBottomView;
import app.mediapicker2.MediaShareUtility;
import messaging.RegistrationRpc;
import playback.Playback;
import playback.PlaybackImpl;
import playback.PlayerMetadata;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import reporting.QueuedReport;
import reporting.ReportCoordinator;
import reporting.ReportExecutors;
import rollouts.RolloutsPublisher;
import rolloutstate.RolloutsSnapshot;
import rolloutstate.RolloutsSubscriber;
import sync.LockGuard;
import tasks.SuccessStep;
import tasks.TaskCompletionSink;
import tasks.TaskContinuation;
import tasks.TaskFactory;
import tokens.StoredAccessToken;
import tokens.TokenCache;
import tokens.TokenVerification;
import transport.DeliveryContext;
import uploader.UploadRescheduler;
import uriutil.UriUtil;
import app.webview.LorleVikWebChromeClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public final class CallbackDispatcher implements LogBuffer, LockGuard.GuardedSection, EventStore.RowFunction,
        ListenerGroup.Event, HttpResponseResult.Callback, JobRunner.Step, DeferredValue.Handler, TaskContinuation,
        SuccessStep, AudioRouter.RouteCallback, ItemHandler, ValueMapper, ActionCallback,
        LineAuthApi.TokenCall, ResultCallback {

    // Selects which callback body runs; target is the object the callback was created for.
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 runs the target's own curve and clamps the result into [rangeMin, rangeMax]. Any
     * other kind is piecewise: at or above threshold it returns (scale*input+offset)^exponent,
     * below it input*linearSlope. With threshold 0.04, scale 1, offset 0 and exponent 2, input 0.5
     * gives 0.25; with linearSlope 0.1, input 0.01 gives 0.001.
     */
    @Override
    public double applyCurve(double input) {
        switch (kind) {
            case 0:
                Environment2 env = (Environment2) target;
                double mapped = env.curve.applyCurve(input);
                return MathUtils.clamp(mapped, env.rangeMin, env.rangeMax);
            default:
                CurveParameters curve = (CurveParameters) target;
                if (input >= curve.threshold) {
                    return Math.pow(curve.scale * input + curve.offset, curve.exponent);
                }
                return input * curve.linearSlope;
        }
    }
    /**
     * Tries to register the listener under the "clx" origin first and falls back to "crash".
     * Breadcrumb and event wiring is built only when one of the two succeeds.
     */
    @Override
    public void onAnalyticsAvailable(ObjectProvider provider) {
        AnalyticsProxy owner = (AnalyticsProxy) target;
        CrashlyticsLogger cl = CrashlyticsLogger.INSTANCE;
        cl.debug("AnalyticsConnector now available.", null);
        AnalyticsConnection analytics = (AnalyticsConnection) provider.get();
        b5_2 bridge = new b5_2(analytics);
        OriginEventListener inner = new OriginEventListener();
        ListenerHandle listener = analytics.registerListener("clx", inner);
        // A null handle means the origin was refused. The warning below fires only when the
        // fallback origin is accepted.
        if (listener == null) {
            cl.debug("Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            listener = analytics.registerListener("crash", inner);
            if (listener != null) {
                cl.warn("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (listener != null) {
            cl.debug("Registered Firebase Analytics listener.", null);
            BreadcrumbCollector set = new BreadcrumbCollector();
            TimedEventLogger ac = new TimedEventLogger(bridge, TimeUnit.MILLISECONDS);
            // Holding the owner's monitor keeps the copy of pendingHandlers and the four field
            // writes together as one step for any other code that synchronizes on the owner.
            synchronized (owner) {
                for (BreadcrumbHandler l : (ArrayList<BreadcrumbHandler>) owner.pendingHandlers) {
                    set.register(l);
                }
                inner.breadcrumbSource = set;
                inner.eventLogger = ac;
                owner.breadcrumbSource = set;
                owner.eventLogger = ac;
            }
        } else {
            // Reached only when both origins are refused.
            cl.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public Task onAnalyticsReady(Object source) {
        int[] fetchIntervals = com.google.firebase.remoteconfig.internal.c_2.j;
        return TaskFactory.completed(((com.google.firebase.remoteconfig.internal.c_2.a_2)target));
    }

    @Override
    public Object apply(Object param) {
        switch (kind) {
            case 5:
                Map map = (Map) target;
                Cursor cursor = (Cursor) param;
                PayloadEncoding defaultEncoding = EventStore.DEFAULT_ENCODING;
                // Groups the (key, value) columns of each row by the row id in column 0
                while (cursor.moveToNext()) {
                    long rowId = cursor.getLong(0);
                    Set set = (Set) map.get(rowId);
                    // The first row seen for an id creates its set. Later rows with that id add to
                    // the same set.
                    if (set == null) {
                        set = new HashSet<>();
                        map.put(rowId, set);
                    }
                    set.add(new EventStore.ExtraEntry(cursor.getString(1), cursor.getString(2)));
                }
                return null;
            default:
                MediaInfo info = (MediaInfo) param;
                ((ImageMetaDataLoader) target).applyMetaData(info);
                return info;
        }
    }

    @Override
    public void accept(Object item) {
        switch (kind) {
            case 0:
                ((MediaExternalDelegate) target).createMediaItemFromCameraApp2((ExternalLaunchResult) item);
                break;
            case 1:
                MediaShareUtility shareUtil = (MediaShareUtility) target;
                ActivityResult result = (ActivityResult) item;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (shareUtil.onSuccess != null) {
                        shareUtil.onSuccess.run();
                    }
                } else {
                    shareUtil.onFailure.run();
                }
                break;
            case 2:
                LorleVikWebAppFragment fragment = (LorleVikWebAppFragment) target;
                LorleVikWebAppFragment.Companion companion = LorleVikWebAppFragment.Companion;
                fragment.getSharedViewModel().state.setValue((LineLoginState) item);
                break;
            default:
                LorleVikWebChromeClient chromeClient = (LorleVikWebChromeClient) target;
                LorleVikWebChromeClient.Companion compChrome = LorleVikWebChromeClient.Companion;
                List<Uri> uris = (List<Uri>) item;
                AppLog.DEFAULT.log("Selected " + uris);
                chromeClient.onFilesSelected((Uri[]) ((Collection) uris).toArray(new Uri[0]));
                break;
        }
    }

    @Override
    public void onNext(Object data) {
        switch (kind) {
            case 6:
                PlayerMetadata playerMetadata = (PlayerMetadata) target;
                Playback.Listener listener = (Playback.Listener) data;
                int defaultFlags = PlaybackImpl.DEFAULT_FLAGS;
                listener.onPlayerMetadataChanged(playerMetadata);
                break;
            case 7:
                ((Playback.Listener) data).onMetadata((Metadata) target);
                break;
            default:
                ((AnalyticsListener) data).getClass();
                break;
        }
    }

    @Override
    public void onError(Object error) {
        switch (kind) {
            case 19:
                final ResultEmitter emitter = (ResultEmitter) target;
                final Throwable throwable = (Throwable) error;
                if (emitter != null) {
                    ((qr.b_2.a_2) emitter).c(throwable);
                }
                break;
            case 20:
                MediaGridFragment fragment = (MediaGridFragment) target;
                int defaultIndex = MediaGridFragment.DEFAULT_INDEX;
                fragment.updateSelection(((Map<?, ?>) error).size());
                break;
            case 21:
                MediaPickerBottomView bottomView = (MediaPickerBottomView) target;
                bottomView.updateSelectedCount(((Map<?, ?>) error).size());
                break;
            default:
                MediaEditFragment mediaEditView = (MediaEditFragment) target;
                Throwable loadError = (Throwable) error;
                DebugLog.errorThrowable("MP_LineAldaTro", "", loadError);
                mediaEditView.activity.finish();
                break;
        }
    }

    @Override
    public void run() {
        DownloadViewModel runnable = (DownloadViewModel) target;
        runnable.state.k(DownloadState.DOWNLOAD_FAIL);
        runnable.result.k(null);
    }

    @Override
    public Object handleTask(Task task) throws IOException {
        switch (kind) {
            case 12:
                ReportCoordinator handler = (ReportCoordinator) target;
                try {
                    boolean enqueued = false;
                    CrashlyticsLogger logger = CrashlyticsLogger.INSTANCE;
                    if (task.isSuccessful()) {
                        QueuedReport report = (QueuedReport) task.getResult();
                        logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId(), null);
                        File reportFile = report.reportFile();
                        if (reportFile.delete()) {
                            logger.debug("Deleted report file: " + reportFile.getPath(), null);
                        } else {
                            logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
                        }
                        enqueued = true;
                    } else {
                        logger.warn("Crashlytics report could not be enqueued to DataTransport", task.getException());
                    }

                    return enqueued;
                } catch (Throwable e) {
                    // The catch wraps nothing: any throwable, checked or not, leaves unchanged
                    // through sneakyRethrow.
                    throw sneakyRethrow(e);
                }
            case 13:
                TaskCompletionSink completionSource = (TaskCompletionSink) target;
                ExecutorService executor = ReportExecutors.executor;
                if (task.isSuccessful()) {
                    completionSource.setResult(task.getResult());
                } else if (task.getException() != null) {
                    completionSource.setException(task.getException());
                }

                return null;
            case 14:
                RegistrationRpc rpc = (RegistrationRpc) target;
                Bundle bundle = (Bundle) task.getResult();
                // Resolution order: registration_id, then unregistered, then error. An error of
                // "RST" becomes INSTANCE_ID_RESET, any other non-null error becomes the message,
                // and no error at all is logged and then reported as SERVICE_NOT_AVAILABLE. For
                // example, a bundle holding only error="RST" throws
                // IOException("INSTANCE_ID_RESET").
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                } else {
                    String registrationId = bundle.getString("registration_id");
                    if (registrationId == null) {
                        registrationId = bundle.getString("unregistered");
                        if (registrationId == null) {
                            String error = bundle.getString("error");
                            if ("RST".equals(error)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            } else if (error != null) {
                                throw new IOException(error);
                            } else {
                                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                                throw new IOException("SERVICE_NOT_AVAILABLE");
                            }
                        }
                    }

                    return registrationId;
                }
            default:
                RemoteConfigClient remoteConfig = (RemoteConfigClient) target;
                boolean completed = false;
                // On success the cached task is replaced by a completed one and the stored file is
                // deleted, each under its own lock. Experiments and rollouts are then updated from
                // the result. Returns true on success even when the result is null, and false only
                // for a failed task.
                if (task.isSuccessful()) {
                    ConfigCache configCache = remoteConfig.configCache;
                    synchronized (configCache) {
                        configCache.cachedTask = TaskFactory.completed(null);
                    }

                    ConfigFileStore fileStore = configCache.fileStore;
                    synchronized (fileStore) {
                        fileStore.context.deleteFile(fileStore.fileName);
                    }

                    com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2) task.getResult();
                    if (container != null) {
                        JSONArray jsonArray = container.d;
                        ExperimentTracker experimentTracker = remoteConfig.experimentTracker;
                        if (experimentTracker != null) {
                            // Parse and update failures are logged, not thrown, so rollout
                            // publishing below still runs.
                            try {
                                experimentTracker.replaceAll(RemoteConfigClient.toExperimentMaps(jsonArray));
                            } catch (JSONException jsonError) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", jsonError);
                            } catch (ExperimentException experimentError) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", experimentError);
                            }
                        }

                        RolloutsPublisher publisher = remoteConfig.rolloutsPublisher;
                        // A null publisher throws here, after the experiments have already been
                        // replaced.
                        Objects.requireNonNull(publisher);

                        try {
                            RolloutsSnapshot rolloutsState = publisher.stateFactory.create(container);

                            // Each subscriber gets its own submission to publisher.executor rather
                            // than being called inline. A ConfigPublishException from building the
                            // snapshot skips all of them.
                            for (RolloutsSubscriber subscriber : publisher.subscribers) {
                                publisher.executor.execute(new androidx.fragment.app.b_2(subscriber, 16, rolloutsState));
                            }
                        } catch (ConfigPublishException publishError) {
                            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", publishError);
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }

                    completed = true;
                }

                return completed;
        }
    }

    @Override
    public Object call() {
        UploadRescheduler uploader = (UploadRescheduler) target;
        for (final DeliveryContext context : uploader.eventStore.loadContexts()) {
            uploader.scheduler.schedule(context, 1);
        }
        return null;
    }

    @Override
    public mo.b_2 requestAccessToken(StoredAccessToken storedToken) {
        LineAuthApi client = (LineAuthApi) target;
        String[] pathSegments = new String[] {"oauth2/v2.1", "verify"};
        AuthApiClient lineAuthenticationApiClient = client.authApiClient;
        Uri uri = UriUtil.appendPaths(lineAuthenticationApiClient.baseUri, pathSegments);
        LinkedHashMap<String, String> params = UriUtil.buildParams("access_token", storedToken.accessToken);

        mo.b_2 apiResponse = lineAuthenticationApiClient.httpClient.get(uri, Collections.emptyMap(), params, AuthApiClient.VERIFICATION_PARSER);
        // When the response passes its d() check, the token is stored again with the verified
        // expiry and now as its issue time, keeping both the access and refresh token strings.
        // Otherwise the response's a and c fields are passed straight to mo.b_2.a.
        if (apiResponse.d()) {
            TokenVerification verification = (TokenVerification) apiResponse.c();
            long now = System.currentTimeMillis();
            try {
                TokenCache tokenStore = client.tokenCache;
                tokenStore.save(new StoredAccessToken(verification.expiresInMillis, now, storedToken.accessToken, storedToken.refreshToken));
            } catch (Exception e) {
                return mo.b_2.a(
                        com.linecorp.linesdk.LineApiResponseCode.INTERNAL_ERROR,
                        new LineApiError("save access token fail:" + e.getMessage()));
            }
            LineAccessToken lineAccessToken = new LineAccessToken(verification.expiresInMillis, now, storedToken.accessToken);
            List<com.linecorp.linesdk.o_2> scopes = verification.scopes;
            return mo.b_2.b(new LineCredential(lineAccessToken, scopes));
        }
        return mo.b_2.a(apiResponse.a, apiResponse.c);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        // The cast to an erased T performs no check, and T is inferred as an unchecked type at the
        // call site, so checked exceptions pass through unwrapped. The method never returns
        // normally; its return type only lets callers write throw sneakyRethrow(e).
        throw (T) t;
    }
}
