/*
 * Bridges a media picker host interface to app analytics: once attach has fetched an
 * AnalyticsLogger through the application context, logEvent turns picker events into Firebase
 * events and screen events. Routing goes by the event name first, then by the clickTarget and
 * mediaType parameters, which are matched against the EditDoneButton and MediaEditButton enums.
 * The other host callbacks do nothing useful: lifecycle hooks and requestPicker only reject null
 * arguments, every feature query returns false, resolveUri returns null and fonts come from a
 * dummy downloader. attach must run before logEvent, because every logEvent path reads
 * traceMonitor and throws if it was never set.
 */
package app.tracking;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.appcompat.widget.j_2;

import analytics2.AnalyticsCategory;
import analytics2.AnalyticsLogger;
import com.linecorp.lorlevik.tracking.EditDoneButton;
import com.linecorp.lorlevik.tracking.MediaEditButton;

import kotlin.jvm.internal.Intrinsics;
import collections.CollectionUtils;
import java.util.List;
import app.util.h0_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.linecorp.line.media.picker.fragment.text.font.DummyEffectTextFontDownloader;
import com.linecorp.line.media.picker.fragment.text.font.EffectTextFontDownLoader;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import app.service.locator.AttachableService;

import logging.AppLog;

import params.LogParams;

import app.plugin.ContentFilter;
import app.plugin.FilterMarker;
import app.plugin.MediaPickerHost;

import app.ocr.LogFormatter;

public final class AnalyticsEventHandler implements MediaPickerHost, AttachableService {

    /**
     * Set only by attach; logEvent treats a null value as an uninitialized property and throws
     * instead of skipping the event.
     */
    public AnalyticsLogger traceMonitor;

    /**
     * The lifecycle hooks do nothing beyond the Kotlin null check, which throws if activity is
     * null.
     */
    @Override
    public void onCreate(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onResume(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onPause(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onDestroy(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Reports no font support, which matches the dummy downloader handed out below.
     */
    @Override
    public boolean isFontSupported() {
        return false;
    }

    @Override
    public EffectTextFontDownLoader getFontDownLoader() {
    	// Each call builds a new dummy downloader instead of sharing one instance.
    	return new DummyEffectTextFontDownloader(false);
    }

    /**
     * Accepts the request but never invokes callback, so a caller waiting on it gets no result.
     */
    @Override
    public void requestPicker(final Context context, final ContentFilter request,
            final FilterMarker callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * All host feature flags here report false: enabled, trial mode, external bucket type, debug
     * and logged in.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isTrialMode() {
        return false;
    }

    @Override
    public boolean isBucketExternalTypeEnabled() {
        return false;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    /**
     * Only errorCode is null-checked; a null message or location shows up as the text null in the
     * log line through string concatenation.
     */
    @Override
    public void reportError(final Throwable throwable, final String errorCode,
            final String message, final String location) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        AppLog.LOGGER.error("errorCode: " + errorCode + ", message: " + message + ", location: " + location);
    }

    @Override
    public void logEvent(final String eventName, final Map<String, String> eventParams) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(eventParams, "eventParams");
        // Every event is logged at debug level before routing, including events that are dropped
        // later.
        AppLog.LOGGER.debug(eventName + ": " + eventParams);

        // The screen-view event records MEDIA_EDIT as the screen and returns without reading any
        // parameters.
        if (Intrinsics.areEqual(eventName, "line.gallery.edit.view")) {
            final AnalyticsLogger traceMonitor = this.traceMonitor;
            if (traceMonitor != null) {
                traceMonitor.logScreenEvent(AnalyticsCategory.MEDIA_EDIT);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("traceMonitor");
                throw null;
            }
        }

        // This check runs before the parameters are read, so an unattached handler throws even for
        // events that would otherwise be ignored.
        final AnalyticsLogger traceMonitor2 = this.traceMonitor;
        if (traceMonitor2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("traceMonitor");
            throw null;
        }

        // Events that lack clickTarget or mediaType are dropped without any report.
        final String clickTarget = eventParams.get("clickTarget");
        if (clickTarget == null) {
            return;
        }
        final String mediaType = eventParams.get("mediaType");
        if (mediaType == null) {
            return;
        }
        // A save click produces an event named from save_, the media type and _data, and addExtras
        // copies the incoming parameters onto it.
        if (Intrinsics.areEqual(clickTarget, "save")) {
            final String format = LogFormatter.concat("save_", mediaType, "_data");
            final LogParams logParams = new LogParams();
            AnalyticsLogger.ParamBuilders.addExtras(AnalyticsLogger.Companion, logParams, eventParams);

            final FirebaseAnalytics firebaseAnalytics = traceMonitor2.firebaseAnalytics;
            firebaseAnalytics.logEvent(format, logParams.bundle);
            return;
        }

        // index the edit entries by their click target id
        final List<EditDoneButton> logBufferList = Arrays.asList(EditDoneButton.values());
        // The map capacity is floored at 16; if two constants share a click target, the later one
        // in values() order wins because put overwrites.
        final int logBufferCapacity = h0_2.c(CollectionUtils.collectionSizeOrDefault(logBufferList, 10));
        final Map<String, EditDoneButton> logBuffer = new LinkedHashMap<>(logBufferCapacity < 16 ? 16 : logBufferCapacity);
        for (Object element : logBufferList) {
            logBuffer.put(((EditDoneButton) element).getClickTarget(), (EditDoneButton) element);
        }
        // A click target that matches an EditDoneButton takes the else branch below; otherwise the
        // same string is tried as a MediaEditButton event name.
        final EditDoneButton logBufferElement = logBuffer.get(clickTarget);
        if (logBufferElement == null) {
            final List<MediaEditButton> logQueueList = Arrays.asList(MediaEditButton.values());
            final int logQueueCapacity = h0_2.c(CollectionUtils.collectionSizeOrDefault(logQueueList, 10));
            // Built the same way as the index above, but keyed by getEventName instead of
            // getClickTarget.
            final Map<String, MediaEditButton> logQueue = new LinkedHashMap<>(logQueueCapacity >= 16 ? logQueueCapacity : 16);
            for (Object element : logQueueList) {
                logQueue.put(((MediaEditButton) element).getEventName(), (MediaEditButton) element);
            }
            final MediaEditButton logQueueElement = logQueue.get(clickTarget);
            // A target that matches neither enum is dropped.
            if (logQueueElement == null) {
                return;
            }

            // Button selections log item_name as the button's tracking tag without the incoming
            // parameters, then log the button's screen when it has one.
            final String format2 = LogFormatter.concat("select_edit_", mediaType, "_button");
            final LogParams logParams2 = new LogParams();
            logParams2.put("item_name", logQueueElement.getTrackingTag());

            final FirebaseAnalytics firebaseAnalytics2 = traceMonitor2.firebaseAnalytics;
            firebaseAnalytics2.logEvent(format2, logParams2.bundle);

            final AnalyticsCategory category = logQueueElement.getScreen();
            if (category != null) {
                traceMonitor2.logScreenEvent(category);
            }
        } else {
            // Edit-done clicks log item_name as the analytics name and add all incoming parameters
            // as extras.
            final String format3 = LogFormatter.concat("edit_", mediaType, "_data");
            final LogParams logParams3 = new LogParams();
            logParams3.put("item_name", logBufferElement.getAnalyticsName());
            AnalyticsLogger.ParamBuilders.addExtras(AnalyticsLogger.Companion, logParams3, eventParams);

            final FirebaseAnalytics firebaseAnalytics3 = traceMonitor2.firebaseAnalytics;
            firebaseAnalytics3.logEvent(format3, logParams3.bundle);
        }
    }

    @Override
    public Uri resolveUri(final Uri uri) {
        return null;
    }

    /**
     * Looks up a TraceMonitorProvider through the application context and keeps its logger; this
     * must run before logEvent.
     */
    @Override
    public void attach(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        final Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");

        traceMonitor = ((TraceMonitorProvider) j_2.i(
                applicationContext, TraceMonitorProvider.class)).getTraceMonitor();
    }

    @Override
    public int getPriority() {
        return 0;
    }

    /**
     * Implemented by the object that attach resolves from the application context; it supplies the
     * logger this handler stores.
     */
    public interface TraceMonitorProvider {
        AnalyticsLogger getTraceMonitor();
    }
}
