package app.download.ui

import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.download.DownloadEnqueueInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty

class DownloadManagerViewModel(@JvmField internal val savedStateHandle: SavedStateHandle) : ViewModel() {

    val urlStrings: List<String>? get() = savedStateHandle["urlStrings"]

    val isFilePreviewEnabled: Boolean? get() = savedStateHandle["isFilePreviewEnabled"]

    /** Downloads enqueued and not yet finished, so a cancel can remove them from DownloadManager. */
    val enqueuedDownloads = mutableStateListOf<DownloadEnqueueInfo>()

    /** The number of files of the running download, for the progress view. */
    val progress = mutableStateOf(0)

    val messageChannel = MutableSharedFlow<DownloadMessageResult>()

    val downloadMessageFlow get() = messageChannel

    /**
     * Kept in the saved state while the storage permission is asked for, so the download can go on
     * with the result.
     */
    fun onPermissionRequest(urls: List<String>, filePreviewEnabled: Boolean) {
        savedStateHandle["urlStrings"] = ArrayList(urls)
        savedStateHandle["isFilePreviewEnabled"] = filePreviewEnabled
    }

    fun emitAlert(result: DownloadError) = completeDownload(result)

    suspend fun emitPreviewError() = ShowPreviewErrorCoroutine(this).run()

    suspend fun emitMessage(message: DownloadMessageResult) = CompleteDownloadEmitCoroutine(this, message).emit()

    fun completeDownload(result: DownloadError) {
        val messageId = messageIdOf(result)
        // One result per call, so the count is 0 on success and 1 otherwise.
        val failedCount = when (result) {
            DownloadError.SUCCESS -> 0
            else -> 1
        }

        // With no buffer, emit suspends until current subscribers take the message and drops it
        // when there are none. Launching it lets completeDownload return at once.
        viewModelScope.launch {
            messageChannel.emit(DownloadMessageResult(messageId, failedCount, false))
        }
    }

    data class DownloadMessageResult(
        @StringRes val messageId: Int,
        val failedCount: Int,
        val needFailedCountInMsg: Boolean,
    ) {
        /**
         * Set once from failedCount when the object is built.
         */
        val allSucceeded: Boolean = failedCount == 0
    }

    companion object {
        /**
         * This when has no else branch, so a new DownloadError value won't compile until it is
         * mapped here.
         */
        fun messageIdOf(result: DownloadError): Int = when (result) {
            DownloadError.SUCCESS -> R.string.common_toast_saved
            DownloadError.NETWORK_ERROR -> R.string.oa_chat_popupdesc_networkerror
            DownloadError.STORAGE_SPACE_ERROR -> R.string.oa_chat_popupdesc_storagespaceerror
            DownloadError.STORAGE_ERROR -> R.string.oa_chat_popupdesc_storageerror_one
            DownloadError.OTHER_ERROR -> R.string.oa_chat_popupdesc_genericfilesaveerror
            DownloadError.NO_PERMISSION -> R.string.permission_error_unable_to_use_feature
        }

        fun messageIdFor(result: DownloadError): Int = messageIdOf(result)

        /** The pending download's saved values, by their keys in the saved state: the urls, then the preview flag. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(DownloadManagerViewModel::urlStrings, DownloadManagerViewModel::isFilePreviewEnabled)
    }

}
