/*
 * Serializable value holding a filter's settings: a modified date, an id, a type string, a service
 * type and an intensity. Equality and hashing cover all five fields.
 */
package jp.quatenex.gallery.android.media.editdata;

import androidx.annotation.NonNull;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class YukiFilterRawData implements Serializable {
    private long modifiedDateOfFilter;
    private int filterId;
    private String filterType;
    private int filterServiceType;
    private float filterIntensity;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof YukiFilterRawData)) return false;

        YukiFilterRawData that = (YukiFilterRawData)o;

        if (modifiedDateOfFilter != that.modifiedDateOfFilter) return false;
        if (filterId != that.filterId) return false;
        if (!Intrinsics.areEqual(filterType, that.filterType)) return false;
        if (filterServiceType != that.filterServiceType) return false;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with floatToIntBits in hashCode.
        return Float.compare(filterIntensity, that.filterIntensity) == 0;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(modifiedDateOfFilter);
        result = 31 * result + filterId;
        result = 31 * result + (filterType != null ? filterType.hashCode() : 0);
        result = 31 * result + filterServiceType;
        result = 31 * result + Float.floatToIntBits(filterIntensity);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "YukiFilterRawData(modifiedDateOfFilter=" + modifiedDateOfFilter + ", " +
                "filterId=" + filterId + ", filterType=" + filterType + ", " +
                "filterServiceType=" + filterServiceType + ", " +
                "filterIntensity=" + filterIntensity + ")";
    }
}
