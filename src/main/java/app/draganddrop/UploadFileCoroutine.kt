package app.draganddrop

import app.fileupload.FileUploadRequestData
import app.fileupload.UploadMode

/**
 * Uploads [uploadItem] through the uploader of [owner] and, once an item is done,
 * moves it from the owner's pending upload jobs to its results.
 */
class UploadFileCoroutine(
    private val owner: DragAndDropManager,
    private val uploadItem: FileUploadRequestData,
) {
    /**
     * Suspends for as long as requestUploadFile does. Each finished item is dropped from
     * uploadJobs under its sendId and its progress appended to results.
     */
    suspend fun upload() {
        owner.compressor.requestUploadFile(
            uploadItem,
            UploadMode.DragAndDrop { itemProgress, sendId ->
                owner.uploadJobs.remove(sendId)
                owner.results.add(itemProgress)
            }
        )
    }
}
