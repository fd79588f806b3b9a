package card

import kotlin.math.cos

/**
 * androidx.cardview's shadow padding arithmetic under the name the callers use: the padding a shadow
 * of the given size needs beside a corner of the given radius, with or without room for the corner.
 */
object CardRadiusMath {
    private val COS_45 = cos(Math.toRadians(45.0))

    @JvmStatic
    fun horizontalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize

    @JvmStatic
    fun verticalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize * 1.5f
}
