package geometry

/**
 * Compose's packed Size (width in the high 32 bits, height in the low), under the name the callers
 * use.
 */
object UnitScale {
    @JvmStatic
    fun width(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun height(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

    @JvmStatic
    fun getWidth(packed: Long): Float = width(packed)

    @JvmStatic
    fun getHeight(packed: Long): Float = height(packed)
}
