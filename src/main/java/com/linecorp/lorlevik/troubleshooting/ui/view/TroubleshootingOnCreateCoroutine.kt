/*
 * Runs MakeGooglePlayAvailableBlock for the held activity on the main dispatcher whenever invoked,
 * ignoring the passed scope.
 */
package com.linecorp.lorlevik.troubleshooting.ui.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util4.MakeGooglePlayAvailableBlock

class TroubleshootingOnCreateCoroutine(private val activity: TroubleshootingActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The caller suspends until the block finishes.
        withContext(
            Dispatchers.Main,
            MakeGooglePlayAvailableBlock(activity, null),
        )
    }
}
