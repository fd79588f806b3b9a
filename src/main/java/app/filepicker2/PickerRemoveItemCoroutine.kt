/*
 * Removes the entry at itemIndex from the confirm list and publishes the shortened list. It then
 * logs a delete analytics event with the removed file's name, and dismisses with an empty result
 * once no entries remain.
 */
package app.filepicker2

import app.fileupload.FileUploadRequestData
import analytics2.AnalyticsCategory
import analytics2.AnalyticsLogger
import params.LogParams

class PickerRemoveItemCoroutine(
    private val viewModel: PickerConfirmViewModel,
    private val itemIndex: Int
) {

    operator fun invoke() {
        val dataList = viewModel.dataList.value
        // itemIndex must be in range; otherwise this lookup throws before any state changes.
        val removeItem = dataList[itemIndex]
        val resultDataList = mutableListOf<FileUploadRequestData>()
        // Keeps every other entry in its original order, so [a, b, c] with index 1 gives [a, c].
        dataList.forEachIndexed { index, fileUploadRequestData ->
            if (index != itemIndex) {
                resultDataList.add(fileUploadRequestData)
            }
        }
        viewModel.dataListState.value = resultDataList

        val removeItemName = removeItem.filename
        deleteEventLog(removeItemName)
        if (resultDataList.isEmpty()) {
            viewModel.submitDismissEvent(emptyList())
        }
    }

    private fun deleteEventLog(removeItemName: String) {
        val eventLogSender = viewModel.eventLogSender
        val params = LogParams().apply {
            AnalyticsLogger.ParamBuilders.addScreenName(AnalyticsLogger.Companion, this, AnalyticsCategory.PICKER_PREVIEW)
            put("item_name", removeItemName)
        }.bundle
        eventLogSender.firebaseAnalytics.logEvent("delete", params)
    }
}
