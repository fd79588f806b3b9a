/*
 * Maps grid UiActionParam actions to three abstract callbacks that every subclass must implement.
 * Only the bucket click reads its payload, hard-casting it to MediaBucket, so a missing or
 * different payload throws there; other action types are ignored.
 */
package app.picker.action

import com.linecorp.line.media.picker.model.MediaBucket
import com.linecorp.line.media.picker.subjects.param.UiActionParam

abstract class BaseGridAction: PickerActionListener {

    override fun dispatch(param: UiActionParam) {
        when (param.action) {
            UiActionParam.UiActionType.GRID_CLICK_SEND -> {
                onClickSend()
            }
            UiActionParam.UiActionType.GRID_CLICK_BUCKET -> {
                onBucketClick(param.payload as MediaBucket)
            }
            UiActionParam.UiActionType.GRID_CLICK_CANCEL -> {
                onClickCancel()
            }
            else -> {}
        }
    }

    abstract fun onClickSend()

    abstract fun onBucketClick(bucket:MediaBucket)

    abstract fun onClickCancel()
}
