/*
 * Loads a new item list and preview options into the confirm view model's state, then registers
 * the callback to run on confirmation.
 */
package app.filepicker2

import app.fileupload.FileUploadRequestData
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.webview.bridge.eventhandler.PreviewOptions
import com.linecorp.lorlevik.webview.bridge.eventhandler.PreviewTitleType

class PickerSetDataCoroutine(
    private val viewModel: PickerConfirmViewModel,
    private val items: List<FileUploadRequestData>,
    private val previewOptions: PreviewOptions,
    private val callback: (List<FileUploadRequestData>) -> Unit
) {

    operator fun invoke() {
        viewModel.dataListState.value = items
        // Enabled only for exactly one item. The count is capped at 3, so five items give 3.
        viewModel.enabledState.value = items.size == 1
        viewModel.countState.value = if (items.size > 3) 3 else items.size

        // The icon and description change only when their option is non-null; otherwise the
        // earlier values stay.
        previewOptions.completionButtonType?.let {
            viewModel.iconState.value = it
        }

        previewOptions.previewTitleType?.let {
            viewModel.descriptionState.value = when (it) {
                PreviewTitleType.COMMON -> R.string.oa_chat_desc_checkfile
                PreviewTitleType.CHAT_ROOM -> R.string.oa_common_desc_sendfile
            }
        }
        viewModel.onConfirmListener = callback
    }

}
