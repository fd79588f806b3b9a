package geometry

/**
 * Compose's packed Offset (x in the high 32 bits, y in the low), under the name the callers use.
 */
object PackedPoint {
    @JvmStatic
    fun getX(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun getY(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
