/*
 * Reports a message, exception text and method name through MediaPickerHost, but only when the
 * AppSettingsStore setting read from the loader's context is enabled. It always returns Unit.
 */
package image.metadata;

import android.content.Context;

import app.aldatro.MediaUtils;

import app.plugin.AppSettingsStore;
import app.plugin.MediaPickerHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// DateTakenCursorTypeItemList에 넘기는 콜백: 설정이 켜져 있으면 전달받은 오류 정보를 보고한다.
public final class MetadataSyncAction implements Function3 {

    public final MediaItemCursorLoader loader;

    public MetadataSyncAction(MediaItemCursorLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object invoke(Object rawMessage, Object rawException, Object rawMethod) {
        // All three arguments are cast to String, so a non-String argument throws
        // ClassCastException.
        String message = (String) rawMessage;
        String stringOfException = (String) rawException;
        String method = (String) rawMethod;
        MediaItemCursorLoader loader=this.loader;

        AppSettingsStore.PreferenceStoreKey key = AppSettingsStore.KEY;
        Context context = loader.context;
        if (MediaUtils.getOrCreate(context, key).isEnabled()) {
            MediaPickerHost mediatorHost = MediaUtils.getOrCreate(context, MediaPickerHost.instance);
            // The first argument of reportError is always passed as null.
            mediatorHost.reportError(null, message, stringOfException, method);
        }

        return Unit.INSTANCE;
    }
}
