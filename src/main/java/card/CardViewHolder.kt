package card

import android.graphics.drawable.Drawable

/**
 * androidx.cardview's card view delegate under the name the callers use: the card's background and
 * padding settings, and where its shadow padding goes.
 */
interface CardViewHolder {
    val cardBackground: Drawable

    fun getForceCompatPadding(): Boolean

    fun getPreventCornerOverlap(): Boolean

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}
