/*
 * Pairs a clicked Sticker with a flag as a value object; the click listeners fill the flag from
 * the adapter's showRecent or selected field.
 */
package app.sticker.request;

import helpers.StringBuilderHelper;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;

public final class StickerClickEvent {
    public final boolean isTalteTra;
    public final Sticker sticker;

    public StickerClickEvent(Sticker sticker, boolean isTalteTra) {
        this.sticker = sticker;
        this.isTalteTra = isTalteTra;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickerClickEvent)) {
            return false;
        }
        StickerClickEvent stickerClickEvent = (StickerClickEvent) obj;
        return Intrinsics.areEqual(this.sticker, stickerClickEvent.sticker) && this.isTalteTra == stickerClickEvent.isTalteTra;
    }

    public final int hashCode() {
        // sticker must be non-null or this throws. For example, a sticker hash of 10 with the flag
        // set gives 10 * 31 + 1 = 311.
        int hashCode = this.sticker.hashCode() * 31;
        int recent = this.isTalteTra ? 1 : 0;
        if (recent != 0) {
            recent = 1;
        }
        return hashCode + recent;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StickerClickEvent(sticker=");
        sb.append(this.sticker);
        sb.append(", isTalteTra=");
        return StringBuilderHelper.appendAndClose(sb, this.isTalteTra, ')');
    }
}
