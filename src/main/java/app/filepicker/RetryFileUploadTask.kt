/*
 * Retries an upload call. A compressible file is run through CompressFileJob in a job launched on
 * the manager's lifecycleOwner, and the task waits for it. A file that is not compressible gets a
 * new UploadFileCoroutine job instead. Each job replaces the pendingRequests entry under the
 * request's sendId.
 */
package app.filepicker

import app.fileupload.UploadCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLog

class RetryFileUploadTask(
    private val uploadEntry: UploadCall,
    private val manager: LorleVikFilePickerManager
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the task be passed wherever a suspend (CoroutineScope) -> Unit block is expected; the
     * scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val request = uploadEntry.request
        if (request.fileInfo.isCompressible) {
            val job = manager.lifecycleOwner.launch {
                CompressFileJob(manager, request, false).run()
            }

            // The entry is registered before join, so pendingRequests refers to the running
            // compression job while it runs.
            manager.pendingRequests[request.sendId] = UploadCall(job, request)
            job.join()
        }

        // isCompressible is read again after compression. If it is still true, only the warning is
        // logged and no upload job is launched.
        if (!request.fileInfo.isCompressible) {
            val job = manager.lifecycleOwner.launch {
                UploadFileCoroutine(manager, request, false).run()
            }

            manager.pendingRequests[request.sendId] = UploadCall(job, request)
        } else {
            AppLog.warn("Cannot retry due to file compress error")
        }
    }
}
