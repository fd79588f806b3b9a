/*
 * Static helpers that read an AvatarInfo.AvatarMainInfo serializable or a MergeMinMax2DTransform
 * parcelable from a Parcel against a fixed expected class, and build resolve-info flags for
 * package queries.
 */
package aldatro;

import android.content.pm.PackageManager;
import android.os.Parcel;

import avatar.AvatarInfo;

import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;

// Uses the typed overloads that exist from API 33 on.
public final class ParcelCompat {
    public static Object readSerializableCompat(final Parcel parcel, final ClassLoader classLoader) {
        return parcel.readSerializable(classLoader, AvatarInfo.AvatarMainInfo.class);
    }

    public static Object readParcelableCompat(final Parcel parcel, final ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, MergeMinMax2DTransform.class);
    }

    // 131072 is PackageManager.MATCH_ALL.
    public static PackageManager.ResolveInfoFlags resolveInfoFlagsAll() {
        // ResolveInfoFlags.of takes a long, hence the L suffix on the value.
        return PackageManager.ResolveInfoFlags.of(131072L);
    }
}
