/*
 * Sets the language region on a TrackChangeEvent builder through one static pass-through.
 */
package app.media.metrics;

import android.media.metrics.TrackChangeEvent;

public final class TrackLanguageRegion {
    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String languageRegion) {
        builder.setLanguageRegion(languageRegion);
    }
}
