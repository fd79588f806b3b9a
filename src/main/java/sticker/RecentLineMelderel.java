/*
 * Immutable record of a recently used melderel, with field-by-field equality, a hash built from
 * the same five fields and a readable toString.
 */
package sticker;

import kotlin.jvm.internal.Intrinsics;
/**
 * Value object for a recently used melderel. Here packageId is a String, unlike RecentLineSticker.
 * packageVersion takes part in equality, so two versions of one melderel are distinct.
 */
public final class RecentLineMelderel {
    public final String melderelId;
    public final String melderelName;
    public final String packageId;
    public final long packageVersion;
    /**
     * Counts toward equality, so one melderel kept at two positions yields two unequal records.
     */
    public final int itemIndexOfOriginList;

    /**
     * Argument order is name, packageId, version, id, index, so melderelId comes after the version.
     */
    public RecentLineMelderel(final String melderelName, final String packageId, final long packageVersion, final String melderelId, final int itemIndexOfOriginList) {
        // Only the three strings are checked; a null one throws NullPointerException naming the
        // parameter.
        Intrinsics.checkNotNullParameter(melderelName, "melderelName");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(melderelId, "melderelId");
        this.melderelName = melderelName;
        this.packageId = packageId;
        this.packageVersion = packageVersion;
        this.melderelId = melderelId;
        this.itemIndexOfOriginList = itemIndexOfOriginList;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecentLineMelderel)) {
            return false;
        }
        final RecentLineMelderel recentLineMelderel = (RecentLineMelderel) o;
        // Compares all five fields: the strings through Intrinsics.areEqual, the long and the int
        // directly.
        return Intrinsics.areEqual(this.melderelName, recentLineMelderel.melderelName) && Intrinsics.areEqual(this.packageId, recentLineMelderel.packageId) && this.packageVersion == recentLineMelderel.packageVersion && Intrinsics.areEqual(this.melderelId, recentLineMelderel.melderelId) && this.itemIndexOfOriginList == recentLineMelderel.itemIndexOfOriginList;
    }

    @Override
    public final int hashCode() {
        // Seeds with melderelName's hash times 31, passes packageId, packageVersion and melderelId
        // with the running value and 31 to helper calls, then adds the index's hash.
        return Integer.hashCode(this.itemIndexOfOriginList) + e.i0_2.e(this.melderelId, e.i0_2.d(this.packageVersion, e.i0_2.e(this.packageId, this.melderelName.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // For example ("Hi", "p1", 3, "m7", 0) prints RecentLineMelderel(melderelName=Hi,
        // packageId=p1, packageVersion=3, melderelId=m7, itemIndexOfOriginList=0).
        return new StringBuilder("RecentLineMelderel(melderelName=").append(this.melderelName).append(", packageId=").append(this.packageId)
                .append(", packageVersion=").append(this.packageVersion).append(", melderelId=").append(this.melderelId)
                .append(", itemIndexOfOriginList=").append(this.itemIndexOfOriginList).append(')').toString();
    }
}
