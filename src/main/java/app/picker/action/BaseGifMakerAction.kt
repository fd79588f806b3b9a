/*
 * Turns GIF maker UiActionParam actions into three abstract callbacks that every subclass must
 * implement. Send and long-click send hard-cast their payload to PickerMediaItem, while add
 * ignores the payload and other actions are dropped.
 */
package app.picker.action

import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.media.picker.subjects.param.UiActionParam

abstract class BaseGifMakerAction: PickerActionListener {

    override fun dispatch(param: UiActionParam) {
        when(param.action) {
            UiActionParam.UiActionType.GIF_MAKER_CLICK_SEND -> onClickSend(param.payload as PickerMediaItem)
            UiActionParam.UiActionType.GIF_MAKER_LONG_CLICK_SEND -> onLongClickSend(param.payload as PickerMediaItem)
            UiActionParam.UiActionType.GIF_MAKER_CLICK_ADD-> onClickAdd()
            else -> {}
        }
    }

    abstract fun onClickSend(item: PickerMediaItem)
    abstract fun onLongClickSend(item: PickerMediaItem)
    abstract fun onClickAdd()

}
