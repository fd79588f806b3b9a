/*
 * Clears the camera picker contract's storage on the IO dispatcher when invoked as a suspending
 * function.
 */
package com.linecorp.lorlevik.picker.contract

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ParseResultCoroutine(
    private val contract: CameraPickerContract
) {

    suspend operator fun invoke() {
        // The storage reference is read in the caller's context, before switching to IO.
        val storage = contract.storage
        withContext(Dispatchers.IO) {
            storage.clear()
        }
    }
}
