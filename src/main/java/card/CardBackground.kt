package card

import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * androidx.cardview's rounded-rectangle background under the name the callers use: its shadow
 * padding, corner radius and inset flags; updateBounds lays it out again in the given bounds (its
 * own when null).
 */
abstract class CardBackground : Drawable() {
    var padding = 0f
    var radius = 0f
    var insetForPadding = false
    var insetForRadius = true

    abstract fun updateBounds(bounds: Rect?)
}
