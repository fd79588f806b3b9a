/*
 * Holds one edited image's crop state: a crop transform, a destination rectangle, an extra
 * rotation angle and a flip flag, all fixed at construction. The constructor rejects null for the
 * two object fields, and equals and hashCode cover all four fields. The parcel code writes the two
 * objects as nested Parcelables, then the float, then the flag as an int, and the nested creator
 * reads them back in that same order.
 */
package com.linecorp.line.media.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

import bt.m_2;
import kotlin.jvm.internal.Intrinsics;

import com.linecorp.line.media.editor.action.RenderRect;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;

/*
 * Crop Data
 * include data of user editing image.
 */
public final class MediaCropData implements Parcelable {
    public final MinMax2DTransform cropTransform;

    public final RenderRect destRect;

    public final float additionalRotateDegree;

    public final boolean isFlipped;

    public MediaCropData(MinMax2DTransform cropTransform,
                         RenderRect destRect,
                         float additionalRotateDegree,
                         boolean isFlipped) {
        // Both checks throw before any field is set, so hashCode and toString can call methods on
        // these fields without null checks.
        Intrinsics.checkNotNullParameter(cropTransform, "cropTransform");
        Intrinsics.checkNotNullParameter(destRect, "destRect");
        this.cropTransform = cropTransform;
        this.destRect = destRect;
        this.additionalRotateDegree = additionalRotateDegree;
        this.isFlipped = isFlipped;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof MediaCropData)) {
            return false;
        }

        MediaCropData e = (MediaCropData) o;

        // Objects are compared by their own equals; the angle below uses Float.compare, which
        // treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (!Intrinsics.areEqual(this.cropTransform, e.cropTransform)) {
            return false;
        } else if (!Intrinsics.areEqual(this.destRect, e.destRect)) {
            return false;
        } else if (Float.compare(this.additionalRotateDegree, e.additionalRotateDegree) != 0) {
            return false;
        } else if (isFlipped != e.isFlipped) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // The two object hashes are combined as 31 * (31 * cropTransform + destRect), passed with
        // the angle and 31 to m_2.c, and the flip adds 1 or 0 to that result.
        return m_2.c(this.additionalRotateDegree,
                (31 * ((31 * this.cropTransform.hashCode()) + this.destRect.hashCode())),
                31) +
                ((this.isFlipped ? 1 : 0));
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("MediaCropData(cropTransform=");
        builder.append(this.cropTransform).append(", destRect=").append(this.destRect).append(", additionalRotateDegree=").append(this.additionalRotateDegree).append(", isFlipped=");
        builder.append(this.isFlipped).append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // writeParcelable records each object's class along with its data, which readParcelable
        // needs to rebuild it.
        out.writeParcelable(this.cropTransform, flags);
        out.writeParcelable(this.destRect, flags);
        out.writeFloat(this.additionalRotateDegree);
        out.writeInt(isFlipped ? 1 : 0);
    }

    public static final class CropDataCreator implements Creator<MediaCropData> {

        @Override
        public MediaCropData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Uses this class's loader to resolve the nested Parcelable classes; the read order
            // matches writeToParcel, and the constructor checks both objects for null again.
            MinMax2DTransform cropTransform = parcel.readParcelable(MediaCropData.class.getClassLoader());
            RenderRect destRect = parcel.readParcelable(MediaCropData.class.getClassLoader());
            float rotateDegree = parcel.readFloat();
            boolean isFlipped = parcel.readInt() != 0;
            return new MediaCropData(cropTransform, destRect, rotateDegree, isFlipped);
        }

        @Override
        public MediaCropData[] newArray(int size) {
            return new MediaCropData[size];
        }
    }


    public static final Parcelable.Creator<MediaCropData> CREATOR = new CropDataCreator();
}
