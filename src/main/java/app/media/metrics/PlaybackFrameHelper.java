/*
 * Three static wrappers around Android framework calls: creating a ViewTranslationRequest builder,
 * setting dropped video frames on PlaybackMetrics, and clearing a View's render effect.
 */
package app.media.metrics;

import android.media.metrics.PlaybackMetrics;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public final class PlaybackFrameHelper {
    public static ViewTranslationRequest.Builder createTranslationRequestBuilder(AutofillId autofillId, long virtualChildId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualChildId);
    }

    public static void setVideoFramesDropped(PlaybackMetrics.Builder builder, int count) {
        builder.setVideoFramesDropped(count);
    }

    /**
     * Passing null removes any render effect on the view.
     */
    public static void clearViewRenderEffect(View view) {
        view.setRenderEffect(null);
    }
}
