@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dispatch

import kotlinx.coroutines.CoroutineExceptionHandler

/** kotlinx.coroutines' exception handlers found on the class path, under the name the callers use. */
object ExceptionHandlers {
    val handlers: Collection<CoroutineExceptionHandler>
        get() = kotlinx.coroutines.internal.platformExceptionHandlers
}
