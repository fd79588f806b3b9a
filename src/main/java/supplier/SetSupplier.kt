package supplier

/** Makes a new, empty set each time it is asked. */
interface SetSupplier {
    fun create(): Any
}
