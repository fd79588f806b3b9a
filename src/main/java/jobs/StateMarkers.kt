package jobs

/** The state of a cancellable call that has not completed. */
object StateMarkers {
    @JvmField
    val active = Any()
}
