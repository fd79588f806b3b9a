/*
 * Static pass-throughs that create a TrackChangeEvent builder for a track state and set a
 * translation request value.
 */
package app.media.metrics;

import android.media.metrics.TrackChangeEvent;
import android.view.translation.TranslationRequestValue;
import android.view.translation.ViewTranslationRequest;

public final class ViewTranslationHelper {
    public static TrackChangeEvent.Builder createTrackChangeBuilder(int trackState) {
        return new TrackChangeEvent.Builder(trackState);
    }

    /**
     * Stores the value under "android:text", the key that TranslationResponseHelper reads back
     * from responses.
     */
    public static void setTranslationValue(ViewTranslationRequest.Builder builder, TranslationRequestValue translationRequestValue) {
        builder.setValue("android:text", translationRequestValue);
    }
}
