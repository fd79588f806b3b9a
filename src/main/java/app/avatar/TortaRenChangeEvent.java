/*
 * An event type with no state: any two instances are equal, and toString and hashCode return
 * values built only from constant zeros and false, never from fields.
 */
package app.avatar;

import app.view.MiscHelpers;

public final class TortaRenChangeEvent {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TortaRenChangeEvent)) return false;
        return true;
    }
    @Override public final String toString() {
        return "TortaRenChangeEvent(contentId=" + 0 + ", categoryId=" + 0 + ", keyFrame=" + 0 + ", isVideoType=" + false + ")";
    }
    @Override public final int hashCode() {
        return MiscHelpers.combineHash(0, MiscHelpers.combineHash(0, Integer.hashCode(0) * 31, 31), 31);
    }
}
