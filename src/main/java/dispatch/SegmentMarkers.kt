package dispatch

/** The marker that stands for a closed segment list. */
object SegmentMarkers {
    @JvmField
    val closed = Any()
}
