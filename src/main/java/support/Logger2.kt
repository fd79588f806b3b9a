package support

import card.CardViewHolder

/**
 * androidx.cardview's card implementation under the name the callers use: y applies a padding (the
 * card's elevation) to a card.
 */
interface Logger2 {
    fun y(holder: CardViewHolder, f: Float)
}
