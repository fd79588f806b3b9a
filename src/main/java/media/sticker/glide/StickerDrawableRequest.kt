/*
 * Identifies one drawable request by its sticker and flag, and gives two such requests value
 * equality.
 */
package media.sticker.glide

import com.linecorp.line.media.picker.fragment.sticker.model.Sticker

internal class StickerDrawableRequest(
    val sticker: Sticker,
    val fromOriginal: Boolean,
) {
    // Glide uses these as cache keys.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as StickerDrawableRequest
        if (sticker != other.sticker) return false
        if (fromOriginal != other.fromOriginal) return false
        return true
    }

    /**
     * Equal requests must hash alike. That holds only while equal stickers also have equal keys.
     */
    override fun hashCode(): Int {
        return (sticker.key + fromOriginal).hashCode()
    }
}
