package defaults

/** Gives the value that stands in for an unset one. */
interface DefaultValueSource {
    fun defaultValue(): Int
}
