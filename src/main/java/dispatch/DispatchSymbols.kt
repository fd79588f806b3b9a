package dispatch

/** The marker a dispatched continuation holds while its reusable cancellable call is claimed. */
object DispatchSymbols {
    @JvmField
    val reusableClaimed = Any()
}
