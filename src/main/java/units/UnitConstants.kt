package units

/**
 * Compose's unspecified packed value (two NaN floats, as Size.Unspecified and ScaleFactor.Unspecified
 * pack them), under the name the callers use.
 */
object UnitConstants {
    const val UNSPECIFIED: Long = 0x7FC000007FC00000L
}
