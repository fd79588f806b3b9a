/*
 * Turns call-screen and media-editor actions into Firebase Analytics events, each a fixed or
 * derived event name plus a bundle of string or long parameters. Every public log method builds a
 * fresh ParametersBuilder, fills it through the Companion's put helpers or through a function
 * block for some select_content events, and hands the bundle to the one FirebaseAnalytics instance
 * the logger holds. logClickEvent is the only router: it reads the clickTarget and mediaType keys
 * of a raw event map and picks a save, edit-done or edit-button event from them. The Companion
 * also serves as the ServiceFactory that builds the logger from a Context.
 */
package com.linecorp.lorlevik.tracking;

import android.content.Context;

import app.services.ServiceFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.analytics.ktx.ParametersBuilder;
import com.google.firebase.ktx.Firebase;
import com.linecorp.andromeda.video.camera.CameraFacing;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.bridge.eventhandler.MediaPickerType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsLogger {
    public static final Companion Companion = new Companion(null);
    /**
     * Keys that logClickEvent uses for routing; addParams drops them, so they never appear as
     * event parameters.
     */
    private static final Set<String> excludedParams = SetsKt.setOf("entryType", "clickTarget");
    /**
     * When the logger is built through the Companion, this is the app's default Firebase Analytics
     * instance; every event goes to it.
     */
    private final FirebaseAnalytics analytics;
    /**
     * Used only to read the string resources that logRequestTimeout compares against.
     */
    private final Context context;

    /**
     * Holds the parameter helpers and, as a ServiceFactory, builds the logger from a Context.
     */
    public static final class Companion extends ServiceFactory<AnalyticsLogger> {
        private Companion() {
        }

        /**
         * Each public static put method only forwards to the matching private add method, so the
         * block classes in this package fill a builder the same way the logger does.
         */
        public static final void putCameraType(Companion companion, ParametersBuilder builder, CameraPosition cameraPosition) {
            companion.addCameraType(builder, cameraPosition);
        }

        public static final void putClickableView(Companion companion, ParametersBuilder builder, ClickableView clickableView) {
            companion.addClickableView(builder, clickableView);
        }

        public static final void putContentType(Companion companion, ParametersBuilder builder, CallContentType callContentType) {
            companion.addContentType(builder, callContentType);
        }

        public static final void putParams(Companion companion, ParametersBuilder builder, Map map) {
            companion.addParams(builder, map);
        }

        public static final void putScreenType(Companion companion, ParametersBuilder builder, CallScreen callScreen) {
            companion.addScreenName(builder, callScreen);
        }

        public static final void putSwitchType(Companion companion, ParametersBuilder builder, ControlButton controlButton, boolean z) {
            companion.addSwitchType(builder, controlButton, z);
        }

        public static final void putViewType(Companion companion, ParametersBuilder builder, PipViewType pipViewType) {
            companion.addViewType(builder, pipViewType);
        }

        private final void addCameraType(ParametersBuilder builder, CameraPosition cameraPosition) {
            // to_value carries the camera now in use, e.g. FRONT gives to_value front_camera.
            builder.param("to_value", cameraPosition.getLabel());
        }

        private final void addClickableView(ParametersBuilder builder, ClickableView clickableView) {
            // item_name is the same key that addViewType and addSwitchType write.
            builder.param("item_name", clickableView.getLabel());
        }

        private final void addContentType(ParametersBuilder builder, CallContentType callContentType) {
            builder.param("content_type", callContentType.getLabel());
        }

        // Copies every event parameter except the excluded routing keys.
        private final void addParams(ParametersBuilder builder, Map<String, String> map) {
            // Filtering into a LinkedHashMap first keeps the source map's iteration order when the
            // entries are written. E.g. {clickTarget=save, mediaType=photo, size=3} yields the
            // parameters mediaType=photo and size=3.
            Map<String, String> linkedHashMap = new LinkedHashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (!getExcludedParams().contains(entry.getKey())) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            for (Map.Entry<String, String> entry2 : linkedHashMap.entrySet()) {
                // Each value is written as a string parameter under the caller's own key.
                builder.param((String) entry2.getKey(), (String) entry2.getValue());
            }
        }

        private final void addScreenName(ParametersBuilder builder, CallScreen callScreen) {
            builder.param("screen_name", callScreen.getLabel());
        }

        private final void addSwitchType(ParametersBuilder builder, ControlButton controlButton, boolean z) {
            // item_name names the control; to_value is the control's state label looked up by the
            // boolean.
            builder.param("item_name", controlButton.getLabel());
            builder.param("to_value", (String) controlButton.getStateLabels().get(z));
        }

        private final void addViewType(ParametersBuilder builder, PipViewType pipViewType) {
            builder.param("item_name", pipViewType.getLabel());
        }

        @Override
        protected AnalyticsLogger create(Context context) {
            // The logger wraps the default Firebase Analytics instance and keeps the context for
            // resource lookups.
            FirebaseAnalytics firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
            return new AnalyticsLogger(context, firebaseAnalytics);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Set getExcludedParams() {
        return excludedParams;
    }

    public AnalyticsLogger(Context context, FirebaseAnalytics firebaseAnalytics) {
        this.context = context;
        this.analytics = firebaseAnalytics;
    }

    /**
     * Records a tap on the OS settings button as an open event, together with the screen it was
     * tapped from.
     */
    public final void logOpenOsSettings(CallScreen callScreen) {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        ParametersBuilder builder = new ParametersBuilder();
        Companion.putScreenType(Companion, builder, callScreen);
        Companion.putClickableView(Companion, builder, ClickableView.OS_SETTING_BUTTON);
        firebaseAnalytics.logEvent("open", builder.getBundle());
    }

    /**
     * swipe_content carries screen_name, content_type and the minimized view's label as item_name.
     */
    public final void logSwipeContent(CallScreen callScreen, CallContentType callContentType, PipViewType pipViewType) {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        ParametersBuilder builder = new ParametersBuilder();
        Companion.putScreenType(Companion, builder, callScreen);
        Companion.putContentType(Companion, builder, callContentType);
        Companion.putViewType(Companion, builder, pipViewType);
        firebaseAnalytics.logEvent("swipe_content", builder.getBundle());
    }

    public final void logPickerSelect(int i, MediaPickerType mediaPickerType) {
        String str;
        // Picks the event name by picker type; any type other than MEDIA, IMAGE and VIDEO falls
        // back to select_picker_data. E.g. IMAGE with i = 3 logs select_photo_picker_data with
        // value 3.
        switch (mediaPickerType) {
            case MEDIA:
                str = "select_media_picker_data";
                break;
            case IMAGE:
                str = "select_photo_picker_data";
                break;
            case VIDEO:
                str = "select_video_picker_data";
                break;
            default:
                str = "select_picker_data";
                break;
        }
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        ParametersBuilder builder = new ParametersBuilder();
        // The count is widened to long, so the bundle holds a long value.
        builder.param("value", (long) i);
        firebaseAnalytics.logEvent(str, builder.getBundle());
    }

    public final void logConfirmPicker(int i) {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        ParametersBuilder builder = new ParametersBuilder();
        builder.param("value", (long) i);
        firebaseAnalytics.logEvent("confirm_picker_data", builder.getBundle());
    }

    public final void logCameraPickerSelect() {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        ParametersBuilder builder = new ParametersBuilder();
        // The camera picker always reports a single item, so value is fixed at 1.
        builder.param("value", 1L);
        firebaseAnalytics.logEvent("select_camera_picker_data", builder.getBundle());
    }

    public final void logFilePickerSelect(int i) {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        ParametersBuilder builder = new ParametersBuilder();
        builder.param("value", (long) i);
        firebaseAnalytics.logEvent("select_file_picker_data", builder.getBundle());
    }

    public final void logDelete(String str) {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        ParametersBuilder builder = new ParametersBuilder();
        // A deletion is always attributed to the picker preview screen, and str goes into
        // item_name unchanged.
        Companion.putScreenType(Companion, builder, CallScreen.PICKER_PREVIEW);
        builder.param("item_name", str);
        firebaseAnalytics.logEvent("delete", builder.getBundle());
    }

    private final void logSaveData(String str, Map<String, String> map) {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        // The event name is built from the media type, e.g. photo gives save_photo_data.
        String str2 = "save_" + str + "_data";
        ParametersBuilder builder = new ParametersBuilder();
        Companion.putParams(Companion, builder, map);
        firebaseAnalytics.logEvent(str2, builder.getBundle());
    }

    private final void logEditData(String str, EditDoneButton editDoneButton, Map<String, String> map) {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        String str2 = "edit_" + str + "_data";
        ParametersBuilder builder = new ParametersBuilder();
        // The done button's analytics name is written first (e.g. TEXT_DONE_BUTTON gives text),
        // and the filtered map entries follow it.
        builder.param("item_name", editDoneButton.getAnalyticsName());
        Companion.putParams(Companion, builder, map);
        firebaseAnalytics.logEvent(str2, builder.getBundle());
    }

    private final void logEditButtonSelect(String str, MediaEditButton mediaEditButton) {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        // E.g. media type video gives select_edit_video_button, with the edit button's label as
        // item_name.
        String str2 = "select_edit_" + str + "_button";
        ParametersBuilder builder = new ParametersBuilder();
        builder.param("item_name", mediaEditButton.getLabel());
        firebaseAnalytics.logEvent(str2, builder.getBundle());
    }

    /**
     * Routes a raw click map to one event. Nothing is logged unless both clickTarget and mediaType
     * are present. The checks run in order (save, then an EditDoneButton click target, then a
     * MediaEditButton), and the first match returns. E.g. {clickTarget=text_done, mediaType=photo}
     * logs edit_photo_data with item_name text and mediaType=photo. A target matching none of the
     * three logs nothing.
     */
    public final void logClickEvent(Map<String, String> map) {
        String str;
        String str2 = (String) map.get("clickTarget");
        if (str2 != null && (str = (String) map.get("mediaType")) != null) {
            // save is checked first, so it never reaches the edit-button lookups.
            if (Intrinsics.areEqual(str2, "save")) {
                logSaveData(str, map);
                return;
            }
            EditDoneButton fromClickTarget = EditDoneButton.Companion.fromClickTarget(str2);
            if (fromClickTarget != null) {
                logEditData(str, fromClickTarget, map);
                return;
            }
            MediaEditButton create = MediaEditButton.factory.create(str2);
            if (create != null) {
                logEditButtonSelect(str, create);
                CallScreen screen = create.getScreen();
                // A screen_event follows the button event only when the button is tied to a
                // screen.
                if (screen != null) {
                    logScreenEvent(screen);
                }
            }
        }
    }

    public final void logScreenEvent(CallScreen callScreen) {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        ParametersBuilder builder = new ParametersBuilder();
        Companion.putScreenType(Companion, builder, callScreen);
        firebaseAnalytics.logEvent("screen_event", builder.getBundle());
    }

    public final void logRequestTimeout(String str) {
        // The allowed values are the app URL resource and the chat API URL resource with
        // whitelistDomains appended. str must equal one of them exactly, or nothing is logged.
        Set<String> domains = SetsKt.setOf(this.context.getString(R.string.app_url), this.context.getString(R.string.chat_api_url) + "whitelistDomains");
        FirebaseAnalytics firebaseAnalytics;
        ParametersBuilder builder;
        if (domains.contains(str)) {
            firebaseAnalytics = this.analytics;
            builder = new ParametersBuilder();
            builder.param("item_name", str);
            firebaseAnalytics.logEvent("request_timeout", builder.getBundle());
        }
    }

    public final void logCancel(CallScreen callScreen) {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        ParametersBuilder builder = new ParametersBuilder();
        Companion.putScreenType(Companion, builder, callScreen);
        firebaseAnalytics.logEvent("cancel", builder.getBundle());
    }

    public final void logCameraSwitch(CameraFacing cameraFacing) {
        // Logged as select_content through the block, with the camera's new facing as to_value.
        logContentBlock(this.analytics, new VideoCameraSwitchBlock(cameraFacing));
    }

    /**
     * select_content is shared with logClickableContent and logContentBlock; they differ only in
     * which item_name source and extra keys they add.
     */
    public final void logSelectContent(CallScreen callScreen, CallContentType callContentType, PipViewType pipViewType) {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        ParametersBuilder builder = new ParametersBuilder();
        Companion.putScreenType(Companion, builder, callScreen);
        Companion.putContentType(Companion, builder, callContentType);
        Companion.putViewType(Companion, builder, pipViewType);
        firebaseAnalytics.logEvent("select_content", builder.getBundle());
    }

    public final void logSwitchContent(CallScreen callScreen, CallContentType callContentType, ControlButton controlButton, boolean z) {
        // The block adds screen_name, content_type, the control's item_name and its state label
        // for the enabled flag.
        logContentBlock(this.analytics, new ContentSwitchBlock(callScreen, callContentType, controlButton, z));
    }

    public final void logClickableContent(CallScreen callScreen, CallContentType callContentType, ClickableView clickableView) {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        ParametersBuilder builder = new ParametersBuilder();
        Companion.putScreenType(Companion, builder, callScreen);
        Companion.putContentType(Companion, builder, callContentType);
        Companion.putClickableView(Companion, builder, clickableView);
        firebaseAnalytics.logEvent("select_content", builder.getBundle());
    }

    /**
     * Each call gets a fresh builder, so no parameters carry over between events; the block sets
     * every key, and the event name is always select_content.
     */
    private final void logContentBlock(FirebaseAnalytics firebaseAnalytics, Function1<? super ParametersBuilder, Unit> block) {
        ParametersBuilder builder = new ParametersBuilder();
        block.invoke(builder);
        firebaseAnalytics.logEvent("select_content", builder.getBundle());
    }
}
