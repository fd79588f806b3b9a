package app.network

import app.util4.RequestError

/** The outcome of one request to the app's server: its value, or why it failed. */
sealed class RequestResult<out T> {
    data class Success<out T>(@JvmField val value: T) : RequestResult<T>()
    data class Failure(@JvmField val error: RequestError) : RequestResult<Nothing>()
}
