package outcome

/** The result of one step: a value, or the error that stopped it. */
sealed class Outcome<out E, out T> {
    data class Success<out T>(val value: T) : Outcome<Nothing, T>()

    data class Failure<out E>(val error: E) : Outcome<E, Nothing>()
}
