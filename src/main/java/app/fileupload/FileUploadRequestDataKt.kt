/*
 * Reports whether any request in the list holds a video longer than the limit; non-video files
 * never count.
 */
package app.fileupload

import app.file.image.VideoFileInfo

suspend fun List<FileUploadRequestData>.hasExceededVideoLengthLimitFile(limitVideoDuration: Int): Boolean {
    return any {
        val fileInfo = it.fileInfo
        fileInfo is VideoFileInfo && fileInfo.isMaxDurationExceededVideoFile(limitVideoDuration)
    }
}
