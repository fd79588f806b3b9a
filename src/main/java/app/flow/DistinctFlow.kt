package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The flow without values equal to the one before. */
fun <T> Flow<T>.distinctFlow(): Flow<T> = distinctUntilChanged()
