/*
 * Turns a Glide request into a suspending call: the request is submitted at original size, a
 * listener built from the continuation resumes it, cancelling the coroutine cancels the pending
 * target, and any thrown exception becomes a failed Result.
 */
package app.mediapicker2

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <TranscodeType> RequestBuilder<TranscodeType>.submitAndGet(): Result<TranscodeType> = runCatching {
    suspendCancellableCoroutine<TranscodeType> { continuation ->
        val target = RequestTarget(continuation)
        val futureTarget = addListener(target).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)

        continuation.invokeOnCancellation {
            futureTarget.cancel(false)
        }
    }
}
