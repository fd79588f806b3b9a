package app.download.ui

import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.linecorp.lorlevik.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DownloadManagerViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    val urlStrings: List<String>? by savedStateHandle

    val isFilePreviewEnabled: Boolean? by savedStateHandle

    val enqueuedInfos = mutableStateListOf<Any>()

    val debugInfo = mutableStateOf(0)

    val messageChannel = MutableSharedFlow<DownloadMessageResult>()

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
            DownloadError.INSUFFICIENT_STORAGE -> R.string.oa_chat_popupdesc_storagespaceerror
            DownloadError.GENERIC_ERROR -> R.string.oa_chat_popupdesc_genericfilesaveerror
            DownloadError.NO_PERMISSION -> R.string.permission_error_unable_to_use_feature
        }
    }

}
