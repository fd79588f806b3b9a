package platform

/** Kotlin's platform implementations under the name the callers use: addSuppressed hands on to Throwable.addSuppressed. */
object PlatformSupport {
    @JvmField
    val implementations = Implementations()

    class Implementations {
        fun addSuppressed(cause: Throwable, exception: Throwable) = cause.addSuppressed(exception)
    }
}
