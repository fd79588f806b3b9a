/*
 * Sends a media Uri and an integer media type across Android Parcels. The Parcel constructor must
 * read the fields in the order writeToParcel writes them: uri first, then mediaType.
 */
package com.linecorp.line.media.picker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaItemUri implements Parcelable {
    public static final Creator<MediaItemUri> CREATOR = new Creator<MediaItemUri>() {
        @Override
        public final MediaItemUri createFromParcel(Parcel parcel) {
            return new MediaItemUri(parcel);
        }

        @Override
        public final MediaItemUri[] newArray(int i) {
            return new MediaItemUri[i];
        }
    };
    public final int mediaType;
    public final Uri uri;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Swapping the two reads would
     * misalign the parcel, so the int would be read from the Uri's bytes. The Uri class loader is
     * passed so the Uri can be rebuilt.
     */
    public MediaItemUri(Parcel parcel) {
        this.uri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        this.mediaType = parcel.readInt();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MediaItemUri{uri=");
        sb.append(this.uri);
        sb.append(", mediaType=");
        sb.append(this.mediaType);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.uri, i);
        parcel.writeInt(this.mediaType);
    }
}
