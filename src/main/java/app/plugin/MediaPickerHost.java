/*
 * Declares the media picker host contract: feature flags, activity lifecycle hooks, event logging,
 * error reporting, URI resolution and picker requests. Its provider resolves the implementation
 * for a context by passing the candidates from a new FontDownloaderLoader to
 * ServiceLocator.resolveBest. instance and KEY refer to the same provider.
 */
package app.plugin;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import app.service.locator.ServiceLocator;

import com.linecorp.line.media.picker.fragment.text.font.EffectTextFontDownLoader;

import java.util.Map;

public interface MediaPickerHost {
    public static final MediaPickerHostProvider instance = MediaPickerHostProvider.instance;
    public static final MediaPickerHostProvider KEY = MediaPickerHostProvider.instance;

    public final class MediaPickerHostProvider extends ServiceLocator<MediaPickerHost> {
        public static final MediaPickerHostProvider instance = new MediaPickerHostProvider();

        @Override
        public final MediaPickerHost create(Context context) {
            MediaPickerHostProvider mediaPickerHostProvider = instance;
            mediaPickerHostProvider.getClass();
            return (MediaPickerHost) ServiceLocator.resolveBest(context, new FontDownloaderLoader());
        }
    }

    EffectTextFontDownLoader getFontDownLoader();

    boolean isBucketExternalTypeEnabled();

    boolean isDebug();

    boolean isEnabled();

    boolean isFontSupported();

    boolean isLoggedIn();

    boolean isTrialMode();

    void logEvent(String eventName, Map<String, String> eventParams);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void reportError(Throwable throwable, String errorCode, String errorMessage, String detail);

    /**
     * Implementations may throw here; DummyMediaPickerHost does so on every call.
     */
    Uri resolveUri(Uri uri);

    void requestPicker(Context context, ContentFilter request, FilterMarker callback);
}
