/*
 * Turns UI and network events into Firebase Analytics events: each log method fills a fresh
 * LogParams, then passes its bundle to logEvent under a fixed event name. ParamBuilders writes the
 * shared screen_name and content_type fields. SelectContentBuilder fills every select_content
 * field for one switch toggle. Each method fills its params before calling logEvent, so the event
 * carries the complete set.
 */
package analytics2;

import com.linecorp.lorlevik.tracking.ClickableView;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.webview.bridge.eventhandler.PickerType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import params.LogParams;


import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class AnalyticsLogger {

    public static final ParamBuilders Companion = new ParamBuilders();

    /**
     * Keys that addExtras drops from caller-supplied maps, so extras can never set entryType or
     * clickTarget.
     */
    public static final Set<String> reservedKeys = ak.a_2.y0(new String[]{"entryType", "clickTarget"});

    public final FirebaseAnalytics firebaseAnalytics;

    public final Context context;

    /**
     * Only firebaseAnalytics is null-checked; context is still needed by logRequestTimeout, which
     * reads string resources from it.
     */
    public AnalyticsLogger(Context context, FirebaseAnalytics firebaseAnalytics) {
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
        this.context = context;
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Delegates param filling to SelectContentBuilder; to_value comes from switchType's mapping
     * for the enabled flag, e.g. enabled=true picks the entry keyed Boolean.TRUE.
     */
    public final void logSelectContent(AnalyticsCategory analyticsCategory, PipStatus pipStatus, SwitchType switchType, boolean enabled) {
        Intrinsics.checkNotNullParameter(switchType, "switchType");
        SelectContentBuilder selectContentBuilder = new SelectContentBuilder(analyticsCategory, pipStatus, switchType, enabled);
        LogParams logParams = new LogParams();
        selectContentBuilder.invoke(logParams);
        this.firebaseAnalytics.logEvent("select_content", logParams.bundle);
    }

    /**
     * Sends the same screen and content fields as logSelectContent, but item_name is the view's
     * label and no to_value is sent.
     */
    public final void logSelectContentByViewType(AnalyticsCategory analyticsCategory, PipStatus pipStatus, ClickableView clickableViewType) {
        Intrinsics.checkNotNullParameter(clickableViewType, "clickableViewType");
        LogParams logParams = new LogParams();
        ParamBuilders.addScreenName(Companion, logParams, analyticsCategory);
        ParamBuilders.addContentType(Companion, logParams, pipStatus);
        logParams.put("item_name", clickableViewType.getLabel());
        this.firebaseAnalytics.logEvent("select_content", logParams.bundle);
    }

    public final void logScreenEvent(AnalyticsCategory analyticsCategory) {
        LogParams logParams = new LogParams();
        ParamBuilders.addScreenName(Companion, logParams, analyticsCategory);
        this.firebaseAnalytics.logEvent("screen_event", logParams.bundle);
    }

    public final void logCancel(AnalyticsCategory analyticsCategory) {
        LogParams logParams = new LogParams();
        ParamBuilders.addScreenName(Companion, logParams, analyticsCategory);
        this.firebaseAnalytics.logEvent("cancel", logParams.bundle);
    }

    /**
     * pipViewType is not null-checked, so a null value throws when its value field is read.
     */
    public final void logSwipeEvent(AnalyticsCategory analyticsCategory, PipStatus pipStatus, PipViewType pipViewType) {
        LogParams logParams = new LogParams();
        ParamBuilders.addScreenName(Companion, logParams, analyticsCategory);
        ParamBuilders.addContentType(Companion, logParams, pipStatus);
        logParams.put("item_name", pipViewType.value);
        this.firebaseAnalytics.logEvent("swipe_content", logParams.bundle);
    }

    public final void logSelectPickerData(int value) {
        PickerType.Companion companion = PickerType.Companion;
        LogParams logParams = new LogParams();
        // Stored with putLong, so the int is widened; e.g. 5 is logged as 5L.
        logParams.bundle.putLong("value", value);
        this.firebaseAnalytics.logEvent("select_picker_data", logParams.bundle);
    }

    public final void logRequestTimeout(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Logs only when url is contained in the collection of two URLs built from resources:
        // app_url, and chat_api_url with whitelistDomains appended; any other URL is ignored
        // without logging.
        if (ak.a_2.y0(new String[]{this.context.getString(R.string.app_url), this.context.getString(R.string.chat_api_url) + "whitelistDomains"}).contains(url)) {
            LogParams logParams = new LogParams();
            logParams.put("item_name", url);
            this.firebaseAnalytics.logEvent("request_timeout", logParams.bundle);
        }
    }

    /**
     * Static helpers that take the companion instance explicitly; getClass() on it throws if that
     * instance is null.
     */
    public static final class ParamBuilders {
        public static final void addContentType(ParamBuilders paramBuilders, LogParams logParams, PipStatus pipStatus) {
            paramBuilders.getClass();
            logParams.put("content_type", pipStatus.value);
        }

        /**
         * Copies entries whose key is not reserved into an insertion-ordered map, then writes each
         * one as a String pair, so a non-String key or value throws ClassCastException. Example:
         * {entryType=a, tab=home} writes only tab=home.
         */
        public static final void addExtras(ParamBuilders paramBuilders, LogParams logParams, Map map) {
            paramBuilders.getClass();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Object entry : map.entrySet()) {
                if (!AnalyticsLogger.reservedKeys.contains(((Map.Entry) entry).getKey())) {
                    linkedHashMap.put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
                }
            }
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                logParams.put((String) entry.getKey(), (String) entry.getValue());
            }
        }

        public static final void addScreenName(ParamBuilders paramBuilders, LogParams logParams, AnalyticsCategory analyticsCategory) {
            paramBuilders.getClass();
            logParams.put("screen_name", analyticsCategory.value);
        }
    }

    /**
     * Function applied to a LogParams receiver to fill the select_content fields; invoke returns
     * Unit, and the caller then reads the filled params.
     */
    public static final class SelectContentBuilder extends Lambda implements Function1 {

        public final AnalyticsCategory category;

        public final boolean enabled;

        public final PipStatus pipStatus;

        public final SwitchType switchType;

        public SelectContentBuilder(AnalyticsCategory analyticsCategory, PipStatus pipStatus, SwitchType switchType, boolean enabled) {
            super(1);
            this.category = analyticsCategory;
            this.pipStatus = pipStatus;
            this.switchType = switchType;
            this.enabled = enabled;
        }

        @Override
        public final Object invoke(Object receiver) {
            LogParams logParams = (LogParams) receiver;
            Intrinsics.checkNotNullParameter(logParams, "$this$logSelectContentEvent");
            ParamBuilders.addScreenName(AnalyticsLogger.Companion, logParams, this.category);
            ParamBuilders.addContentType(AnalyticsLogger.Companion, logParams, this.pipStatus);
            SwitchType switchType = this.switchType;
            logParams.put("item_name", switchType.value);
            // Looks up the label for the new switch state; enabled=false uses the entry keyed
            // Boolean.FALSE.
            logParams.put("to_value", switchType.toValues.get(Boolean.valueOf(this.enabled)));
            return Unit.INSTANCE;
        }
    }
}
