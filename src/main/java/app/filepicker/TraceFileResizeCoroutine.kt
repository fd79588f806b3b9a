package app.filepicker

/**
 * Coroutine for compressing file, image or video, and reporting its progress to the bridge.
 */
suspend fun TraceFileResizeCoroutine.invokeSuspend() =
    item.fileInfo.compress { progress -> bridgeSender.sendProgress(item.callbackId, item.sendId, progress / 100f) }
