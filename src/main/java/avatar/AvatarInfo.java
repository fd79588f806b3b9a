/*
 * Holds one avatar record: a required mid string, a flag for whether an avatar exists, and a long
 * time, all final and serializable. Two records are equal only when all three fields match, and
 * hashCode and toString are built from the same three fields.
 */
package avatar;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public interface AvatarInfo {

    public static final class AvatarMainInfo implements Serializable {

        public final String mid;

        public final boolean hasAvatar;

        public final long time;

        public AvatarMainInfo(long time, String mid, boolean hasAvatar) {
            // A null mid throws here, so hashCode and equals can use mid without their own null
            // checks.
            Intrinsics.checkNotNullParameter(mid, "mid");
            this.mid = mid;
            this.hasAvatar = hasAvatar;
            this.time = time;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AvatarMainInfo)) {
                return false;
            }
            AvatarMainInfo other = (AvatarMainInfo) obj;
            if (!Intrinsics.areEqual(this.mid, other.mid)) {
                return false;
            }
            if (this.hasAvatar != other.hasAvatar) {
                return false;
            }
            return this.time == other.time;
        }

        /**
         * Combines the fields as (mid.hashCode() * 31 + flag) * 31 + Long.hashCode(time), with
         * flag 1 for true and 0 for false; a mid hashing to 10, true and time 5 give (310 + 1) *
         * 31 + 5 = 9646.
         */
        @Override
        public final int hashCode() {
            int hashCode = this.mid.hashCode() * 31;
            boolean avatarFlag = this.hasAvatar;
            int flagHash = avatarFlag ? 1 : 0;
            if (avatarFlag) {
                flagHash = 1;
            }
            return Long.hashCode(this.time) + ((hashCode + flagHash) * 31);
        }

        @Override
        public final String toString() {
            return "AvatarMainInfo(mid=" + this.mid + ", hasAvatar=" + this.hasAvatar + ", time=" + this.time + ")";
        }
    }

}
