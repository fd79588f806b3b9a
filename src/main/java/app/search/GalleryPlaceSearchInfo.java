/*
 * Place-search value with no stored fields: equality, hash and text are computed from fixed null
 * and zero values, so instances carry no data.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryPlaceSearchInfo {

    // Name, address and category are always null and both coordinates zero,
    // so every instance compares equal.
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof GalleryPlaceSearchInfo)) {
            return false;
        }

        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }

        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }

        if (Double.compare(0.0, 0.0) != 0) {
            return false;
        }

        if (Double.compare(0.0, 0.0) != 0) {
            return false;
        }

        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Double.hashCode(0.0) is 0, so this always returns 0, consistent with every instance
        // being equal.
        int result = Double.hashCode(0.0) * 961;
        return (Double.hashCode(0.0) + result) * 961;
    }

    @Override
    public String toString() {
        // The text is constant and reports both coordinates as unset.
        return "GalleryPlaceSearchInfo(name=null, address=null, latitude=0.0, isSetLatitude=false, longitude=0.0, isSetLongitude=false, categoryId=null)";
    }
}
