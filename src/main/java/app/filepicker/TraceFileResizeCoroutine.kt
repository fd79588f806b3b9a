package app.filepicker

import app.fileupload.FileUploadRequestData

/**
 * The conversion step of [LorleVikFilePickerManager.convertPickedData] for [item].
 */
class TraceFileResizeCoroutine(private val manager: LorleVikFilePickerManager, val item: FileUploadRequestData) {
    val bridgeSender get() = manager.bridgeSender

    suspend fun run(): Boolean = invokeSuspend()
}

/**
 * Coroutine for compressing file, image or video, and reporting its progress to the bridge.
 */
suspend fun TraceFileResizeCoroutine.invokeSuspend() =
    item.fileInfo.compress { progress -> bridgeSender.sendProgress(item.callbackId, item.sendId, progress / 100f) }
