/*
 * Runs a suspending request and wraps its value as success; an HTTP error or a lost connection
 * becomes a failure, and any other exception propagates.
 */
package app.util4

import app.network.RequestResult
import java.io.IOException
import retrofit2.HttpException

/** Runs one server request and turns its outcome into a [RequestResult]. */
object ApiCallRunner {
    suspend fun <T> execute(request: suspend () -> T): RequestResult<T> =
        try {
            RequestResult.Success(request())
        } catch (e: HttpException) {
            val code = e.code()
            // The last flag marks client errors: 404 gives true, 503 gives false.
            RequestResult.Failure(RequestError.HttpError(code, e.response()?.errorBody()?.string(), code in 400..499))
        } catch (e: IOException) {
            RequestResult.Failure(RequestError.NetworkError.INSTANCE)
        }
}
