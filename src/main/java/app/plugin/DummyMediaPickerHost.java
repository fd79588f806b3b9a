/*
 * Placeholder picker host that turns features off. It reports itself as not enabled, without font
 * support, not in trial, not debug and not logged in. Its lifecycle hooks, logging, error
 * reporting and picker requests only check their arguments. resolveUri throws
 * IllegalStateException on every call, with a message asking for an implementation.
 */
package app.plugin;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import app.service.locator.AttachableService;

import com.linecorp.line.media.picker.fragment.text.font.DummyEffectTextFontDownloader;
import com.linecorp.line.media.picker.fragment.text.font.EffectTextFontDownLoader;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DummyMediaPickerHost implements MediaPickerHost, AttachableService {
    @Override
    public EffectTextFontDownLoader getFontDownLoader() {
        // Each call builds a new downloader with its flag set to false.
        return new DummyEffectTextFontDownloader(false);
    }

    @Override
    public boolean isBucketExternalTypeEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isFontSupported() {
        return false;
    }

    @Override
    public boolean isTrialMode() {
        return false;
    }

    @Override
    public void logEvent(String eventName, Map<String, String> eventParams) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(eventParams, "eventParams");
    }

    @Override
    public void onCreate(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onDestroy(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onPause(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onResume(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void requestPicker(Context context, ContentFilter request, FilterMarker callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(request, "request");
        // The request is checked, but no picker is shown and the callback is not invoked.
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public Uri resolveUri(Uri uri) {
        // Throws on every call, so any caller that resolves a URI through this host must handle
        // the exception.
        throw new IllegalStateException("If you want to use `MediaPickerBuilderCreator#setEnabledBucketExternalType()`.\n               Please implement it."
                .toString());
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void reportError(Throwable throwable, String errorCode, String errorMessage, String detail) {
        // Only errorCode must be non-null. The throwable, message and detail may be null, and all
        // four values are discarded.
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
    }

    @Override
    public final void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final int getPriority() {
        // The lowest int, so this ranks below any other priority value.
        return Integer.MIN_VALUE;
    }
}
