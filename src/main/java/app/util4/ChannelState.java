/*
 * Models the outcome of a notification check as one of three states: notifications enabled,
 * permission denied, or some channels disabled. Enabled and PermissionDenied hold no data, so each
 * uses a fixed hash code and treats any object of its own type as equal. ChannelDisabled carries
 * the ids of the disabled channels and bases both equality and hashing on that list.
 */
package app.util4;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public abstract class ChannelState {
    public ChannelState() {
    }

    public static final class Enabled extends ChannelState {
        public static final Enabled INSTANCE = new Enabled();

        @Override
        public final boolean equals(Object obj) {
            // Comparing by type rather than identity makes any other Enabled object equal to
            // INSTANCE, which keeps equals consistent with the constant hash.
            return this == obj || (obj instanceof ChannelState.Enabled);
        }

        @Override
        public final int hashCode() {
            return 871790708;
        }

        @Override
        public final String toString() {
            return "Enabled";
        }
    }

    public static final class PermissionDenied extends ChannelState {
        public static final PermissionDenied INSTANCE = new PermissionDenied();

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof ChannelState.PermissionDenied);
        }

        @Override
        public final int hashCode() {
            return 875139703;
        }

        @Override
        public final String toString() {
            return "PermissionDenied";
        }
    }

    public static final class ChannelDisabled extends ChannelState {
        /**
         * Ids of the disabled channels, kept in the order the checker found them; the list passed
         * in is stored as it is.
         */
        public final List<String> disabledChannelIds;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChannelState.ChannelDisabled)) {
                return false;
            }
            ChannelState.ChannelDisabled channelDisabled = (ChannelState.ChannelDisabled) obj;
            List<String> list = this.disabledChannelIds;
            List<String> list2 = channelDisabled.disabledChannelIds;
            
            // Two instances are equal only when their id lists hold equal ids in the same order,
            // as List.equals decides.
            boolean same = Intrinsics.areEqual(list, list2);
            if (!same) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            return this.disabledChannelIds.hashCode();
        }

        @Override
        public final String toString() {
            return "ChannelDisabled(disabledChannelIdList=" + this.disabledChannelIds + ")";
        }

        /**
         * Holds the caller's ArrayList itself, so any later change to that list also shows through
         * this state.
         */
        public ChannelDisabled(ArrayList disabledChannelIds) {
            this.disabledChannelIds = disabledChannelIds;
        }
    }
}
