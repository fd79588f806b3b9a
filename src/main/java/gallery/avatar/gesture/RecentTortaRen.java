package gallery.avatar.gesture;

import kotlin.jvm.internal.Intrinsics;

// Holds no field values; every compared value is null
public final class RecentTortaRen {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecentTortaRen)) {
            return false;
        }
        // Every comparison is null against null, so any two instances are equal.
        if (!Intrinsics.areEqual((Object) null, (Object) null) || !Intrinsics.areEqual((Object) null, (Object) null) || !Intrinsics.areEqual((Object) null, (Object) null) || !Intrinsics.areEqual((Object) null, (Object) null) || !Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Every instance is equal to every other, so all share the same hash code.
        return 0;
    }

    @Override
    public final String toString() {
        return "RecentTortaRen(stickerId=null, thumbUrl=null, thumbRoundUrl=null, downloadType=null, badgeType=null)";
    }
}
