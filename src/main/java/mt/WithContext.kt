package mt

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * kotlinx.coroutines' withContext for a coroutine body written as a class (a Function2 of the scope
 * and the continuation), under the name the callers use.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> withContext(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<T>, Any?>): T =
    kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> T)
