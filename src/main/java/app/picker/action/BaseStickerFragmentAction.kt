/*
 * Dispatches sticker-editor EditorEvents to protected open hooks that only log by default, so
 * subclasses override just what they handle. It shares the decoration editing, binding, alignment,
 * done and cancel events with the avatar action but adds sticker add and location sticker clicks.
 * Any other event type is ignored. No state is kept apart from the log tag.
 */
package app.picker.action

import action.Action
import app.editor.params.EditorEvent
import com.linecorp.line.debug.DebugLog
import com.linecorp.line.media.editor.decoration.core.MediaDecoration
import com.linecorp.line.media.picker.fragment.sticker.model.LocationStickerForList
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker

open class BaseStickerFragmentAction: Action {

    companion object {
        private const val TAG = "BaseStickerFragmentAction"
    }

    override fun handle(param: EditorEvent) {
        when (param.type) {
            EditorEvent.Type.STICKER_ADD -> {
                // A missing or non-Sticker payload throws here, and the default hook logs the
                // sticker's string form.
                onAddSticker(param.payload as Sticker)
            }
            EditorEvent.Type.DETAIL_EDITING_DECORATION -> {
                onEditingDecoration(param.payload as Boolean)
            }
            EditorEvent.Type.DETAIL_BOUND_DECORATION -> {
                // This is a safe cast, so a null or non-MediaDecoration payload reaches the hook
                // as null instead of throwing.
                onBoundDecoration(param.payload as? MediaDecoration)
            }
            EditorEvent.Type.DETAIL_ALIGN_DECORATION -> {
                onDecorationAligned()
            }
            EditorEvent.Type.DETAIL_CLICK_LOCATION_STICKER -> {
                // The payload must be a LocationStickerForList; the default hook logs without it.
                onClickLocationSticker(param.payload as LocationStickerForList)
            }
            EditorEvent.Type.EDITOR_DETAIL_CLICK_DONE -> {
                onClickDone()
            }
            EditorEvent.Type.EDITOR_DETAIL_CLICK_CANCEL -> {
                onClickCancel()
            }
            else -> {}
        }
    }

    protected open fun onAddSticker(sticker: Sticker) {
        DebugLog.logDebug(TAG, "onAddSticker() $sticker")
    }

    protected open fun onDecorationAligned() {
        DebugLog.logDebug(TAG, "onDecorationAligned()")
    }

    protected open fun onClickLocationSticker(item: LocationStickerForList) {
        DebugLog.logDebug(TAG, "onClickLocationSticker()")
    }

    protected open fun onEditingDecoration(isActive: Boolean) {
        DebugLog.logDebug(TAG, "onEditingDecoration()")
    }

    protected open fun onBoundDecoration(mediaDecoration: MediaDecoration?) {
        DebugLog.logDebug(TAG, "onBoundDecoration()")
    }

    protected open fun onClickDone() {
        DebugLog.logDebug(TAG, "onClickDone()")
    }

    protected open fun onClickCancel() {
        DebugLog.logDebug(TAG, "onClickCancel()")
    }

}
