/*
 * Handles a chosen sticker delivered as a StickerClickEvent. It first sets the sticker's fit type,
 * then acts on the sticker's class: a date-film list item becomes two added stickers, a location
 * sticker is posted as an event, and any other sticker is added as is. Every case except location
 * then sets dismissEvent. Analytics go through pickerModule.trackEvent and
 * controller.sendStickerEvent in every case.
 */
package app.sticker

import androidx.lifecycle.Observer
import com.linecorp.line.media.picker.fragment.sticker.model.DateFilmSticker
import com.linecorp.line.media.picker.fragment.sticker.model.DateFilmStickerForList
import com.linecorp.line.media.picker.fragment.sticker.model.EmojiSticker
import com.linecorp.line.media.picker.fragment.sticker.model.LocationStickerForList
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker
import com.linecorp.lorlevik.R
import android.location.Location
import app.editor.params.EditorEvent
import app.aldatro.MediaUtils
import gaevents.GaEvents
import app.sticker.request.StickerClickEvent

/**
 * 处理选中的贴纸：添加至编辑区域（位置贴纸则发送事件），并上报统计。
 */
class StickerResultObserver<T>(private val controller: StickerDrawerController) : Observer<T> {
    override fun onChanged(value: T) {
        // Null values are ignored; any other value that is not a StickerClickEvent makes the cast
        // throw.
        if (value == null) return
        val data = value as StickerClickEvent
        // isTalteTra true gives 4 and false gives 1. The same number is later passed to
        // sendStickerEvent as categoryId.
        val padding = if (data.isTalteTra) 4 else 1
        // apply changes fitType on the event's own sticker object.
        val sticker = data.sticker.apply { this.fitType = padding }
        if (sticker is DateFilmStickerForList) {
            // The pixel offset is read once and used by both copies.
            val offset = controller.baseView.context.resources.getDimensionPixelSize(
                R.dimen.media_gallery_date_film_sticker_padding
            )
            // Two new DateFilmStickers, one LEFT and one RIGHT, are built from the list item's
            // fields. addSticker runs twice, and the list item itself is never added.
            DateFilmSticker(sticker.position, sticker.stickerId, sticker.stickerName, sticker.packageId).apply {
                alignment = Sticker.StickerAlignment.LEFT
                alignment.weight = offset
                this.fitType = padding
            }.apply {
                controller.addSticker(this)
            }
            DateFilmSticker(sticker.position, sticker.stickerId, sticker.stickerName, sticker.packageId).apply {
                alignment = Sticker.StickerAlignment.RIGHT
                alignment.weight = offset
                this.fitType = padding
            }.apply {
                controller.addSticker(this)
            }
            MediaUtils.setValueOnMainThread(controller.mainViewModel.dismissEvent, true)
        } else if (sticker is LocationStickerForList) {
            controller.run {
                editorModel.currentItem?.let { mediaItem ->
                    val clonedSticker = sticker.clone() as LocationStickerForList
                    // The location is set only when at least one coordinate is non-zero; e.g.
                    // (0.0, 0.0) leaves the clone's location untouched.
                    if (mediaItem.latitude != 0.0 || mediaItem.longitude != 0.0) {
                        clonedSticker.location = Location("").apply {
                            latitude = mediaItem.latitude
                            longitude = mediaItem.longitude
                        }
                    }
                    // Location stickers are posted instead of added, and dismissEvent is not set.
                    // With no current item nothing is posted, yet the analytics below still run.
                    eventTracker.post(EditorEvent.Type.DETAIL_CLICK_LOCATION_STICKER, clonedSticker)
                }
            }
        } else {
            controller.addSticker(sticker)
            MediaUtils.setValueOnMainThread(controller.mainViewModel.dismissEvent, true)
        }
        val gaEventParams = mapOf(
            82 to sticker.stickerName
        )
        val eventType = controller.gaEventType
        controller.pickerModule.trackEvent(
            GaEvents.category(eventType),
            GaEvents.action(eventType),
            GaEvents.label(eventType),
            gaEventParams,
            null
        )
        // For an EmojiSticker its position is sent as the sticker id, e.g. position 5 gives "5".
        val pkgId = if (sticker is EmojiSticker) sticker.position.toString() else sticker.stickerId
        controller.sendStickerEvent(padding, sticker.packageId, pkgId)
    }
}
