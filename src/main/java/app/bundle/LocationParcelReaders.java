/*
 * Wraps class-checked Parcel and Bundle reads for a font downloader, an edited-items URI and a
 * displayed-text attribute, plus a reverse-geocoding call. Each read returns null on a missing key
 * or on a value of another class.
 */
package app.bundle;

import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.linecorp.line.camera.controller.function.story.view.DisplayedTextAttribute;
import com.linecorp.line.media.picker.fragment.text.font.EffectTextFontDownLoader;

public final class LocationParcelReaders {
    public static Object readFontDownloader(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, EffectTextFontDownLoader.class);
    }

    public static Object readEditedItemsUri(Bundle bundle) {
        return bundle.getParcelable("KEY_EDITED_ITEMS_FILE_URI", Uri.class);
    }

    public static Object readDisplayedTextAttribute(Bundle bundle) {
        return bundle.getParcelable("displayedTextAttribute", DisplayedTextAttribute.class);
    }

    public static void reverseGeocode(Geocoder geocoder, double latitude, double longitude, Geocoder.GeocodeListener listener) {
        // Asks for at most one address; the result reaches the listener rather than being returned
        // here.
        geocoder.getFromLocation(latitude, longitude, 1, listener);
    }
}
