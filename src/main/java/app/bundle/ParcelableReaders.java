/*
 * Reads effect decoration state from Parcels and Bundles with class-checked lookups: masking
 * rectangles, an effect type, an initial color resource and a bucket-count map.
 */
package app.bundle;

import android.os.Bundle;
import android.os.Parcel;

import com.linecorp.line.camera.controller.function.story.EffectColorResource;
import com.linecorp.line.camera.controller.function.story.view.EffectType;
import com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public final class ParcelableReaders {
    public static void readMaskingRects(Parcel parcel, List into, ClassLoader classLoader) {
        // Appends what it reads to the given list, so into must be non-null and any items already
        // in it stay in front.
        parcel.readList(into, classLoader, EffectedMaskingRect.class);
    }

    public static Object readEffectType(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, EffectType.class);
    }

    public static Object readColorResource(Bundle bundle) {
        return bundle.getParcelable("initColorResourceOfDecoration", EffectColorResource.class);
    }

    /**
     * Only a HashMap is accepted under this key; a value of any other class gives null.
     */
    public static Serializable readBucketCountArray(Bundle bundle) {
        return bundle.getSerializable("KEY_BUCKET_COUNT_ARRAY", HashMap.class);
    }
}
