/*
 * Routes OCR editor events for a detail screen: each event type is logged with its payload, and
 * afterwards every event, whatever its type, is handed on to the action config obtained from the
 * controller. Only the cancel event changes state here, closing the OCR screen and possibly the
 * activity.
 */
package app.ocr

import action.Action
import app.diagnostics.Logger2
import app.editor.params.EditorEvent
import app.editor.params.OcrDetectLanguageParam
import app.editor.params.OcrTextTouchParam
import app.mediaedit.DetailController
import app.ocr.lang.OcrLangData
import facade.PickerItem
import media.picker.fragments.ContentPickerFragment

/**
 * Wraps a DetailController; the action config is requested once at construction and reused for all
 * later events.
 */
class OcrActionHandler(private val aldaTro: DetailController<out PickerItem>) : Action {

    private val decorationController = aldaTro.newActionConfig()

    /**
     * Payload casts assume each type carries the matching object; a mismatched or null payload
     * throws at the cast, before the event reaches decorationController.
     */
    override fun handle(param: EditorEvent) {
        when (param.type) {
            EditorEvent.Type.OCR_TOUCH_START_IMAGE -> {
                Logger2.debug("BaseOcrFragmentAction", "onTouchActionDownImage()")
            }

            EditorEvent.Type.OCR_TOUCH_END_IMAGE -> {
                Logger2.debug("BaseOcrFragmentAction", "onTouchActionUpImage()")
            }

            EditorEvent.Type.OCR_TOUCH_RECT_IN -> {
                val touchParam = param.payload as OcrTextTouchParam
                Logger2.debug("BaseOcrFragmentAction", "onTouchActionUpRect() touchParam : $touchParam")
            }

            EditorEvent.Type.OCR_TOUCH_ALL -> {
                // The payload here must be a non-null Boolean, unlike the cancel event.
                val isAllSelected = param.payload as Boolean
                Logger2.debug("BaseOcrFragmentAction", "onTouchActionMoveRect() isAllSelected : $isAllSelected")
            }

            EditorEvent.Type.OCR_TOUCH_SCALE -> {
                Logger2.debug("BaseOcrFragmentAction", "onTouchScale()")
            }

            EditorEvent.Type.OCR_CLICK_ALL_SELECT -> {
                val isAllSelected = param.payload as Boolean
                Logger2.debug("BaseOcrFragmentAction", "onClickAllSelect() isAllSelected : $isAllSelected")
            }

            // The instant translation toggle and its completion are only logged; any reaction
            // lives in decorationController.
            EditorEvent.Type.OCR_CLICK_INSTANT_TRANSLATE -> {
                val isInstantTranslation = param.payload as Boolean
                Logger2.debug("BaseOcrFragmentAction", "onClickInstantTranslation() isInstantTranslation : $isInstantTranslation")
            }

            EditorEvent.Type.OCR_INSTANT_TRANSLATE_COMPLETE -> {
                Logger2.debug("BaseOcrFragmentAction", "onSuccessInstantTranslation")
            }

            EditorEvent.Type.OCR_CLICK_CANCEL -> {
                // The nullable cast lets a cancel event without payload count as false instead of
                // throwing.
                val isActivityFinish = param.payload as Boolean? ?: false
                Logger2.debug("BaseOcrFragmentAction", "onClickCancel() isActivityFinish : $isActivityFinish")

                // The OCR screen is always closed first, before any back press.
                aldaTro.finishOcrFragment2()

                // A back press follows when the controller itself is a ContentPickerFragment or
                // the payload asked for the activity to finish; a null payload with another
                // controller type only closes the OCR screen.
                if (aldaTro is ContentPickerFragment || isActivityFinish) {
                    aldaTro.handleActivityBackPress()
                }
            }

            EditorEvent.Type.OCR_TOUCH_RECT_OUT -> {
                Logger2.debug("BaseOcrFragmentAction", "onTouchActionUpRectOut()")
            }

            EditorEvent.Type.OCR_CLICK_DETECT_LANG -> {
                // Language events carry OcrDetectLanguageParam or OcrLangData payloads, which are
                // only logged here.
                val detectLanguageParam = param.payload as OcrDetectLanguageParam
                Logger2.debug("BaseOcrFragmentAction", "onClickDetectLang() detectLanguageParam : $detectLanguageParam")
            }

            EditorEvent.Type.OCR_CLICK_DETECT_LANG_ITEM -> {
                val detectLangData = param.payload as OcrLangData
                Logger2.debug("BaseOcrFragmentAction", "onClickDetectLangItem() detectLangData : $detectLangData")
            }

            EditorEvent.Type.OCR_CLICK_TRANSLATE_LANG -> {
                val detectLangData = param.payload as OcrLangData
                Logger2.debug("BaseOcrFragmentAction", "onClickTranslateLangText() detectLangData : $detectLangData")
            }

            EditorEvent.Type.OCR_CLICK_TRANSLATE_LANG_ITEM -> {
                val targetLangData = param.payload as OcrLangData
                Logger2.debug("BaseOcrFragmentAction", "onClickTranslateLangItem() targetLangData : $targetLangData")
            }

            EditorEvent.Type.OCR_CLICK_TRANSLATE -> {
                val targetLangData = param.payload as OcrLangData
                Logger2.debug("BaseOcrFragmentAction", "onClickTranslateButton() targetLangData : $targetLangData")
            }

            EditorEvent.Type.OCR_CLICK_DONE -> {
                Logger2.debug("BaseOcrFragmentAction", "onClickDone()")
            }

            EditorEvent.Type.OCR_TRANSLATE_DRAGGING_HIDDEN -> {
                val detectLangData = param.payload as OcrLangData
                Logger2.debug("BaseOcrFragmentAction", "onTranslateBottomSheetDraggingHidden() detectLangData : $detectLangData")
            }

            EditorEvent.Type.OCR_TRANSLATE_DRAGGING_COLLAPSED -> {
                Logger2.debug("BaseOcrFragmentAction", "onTranslateBottomSheetDraggingCollapsed()")
            }

            EditorEvent.Type.OCR_TRANSLATE_SLIDING_UP -> {
                Logger2.debug("BaseOcrFragmentAction", "onTranslateBottomSheetSlidingUp()")
            }

            EditorEvent.Type.OCR_TRANSLATE_SLIDING_DOWN -> {
                Logger2.debug("BaseOcrFragmentAction", "onTranslateBottomSheetSlidingDown()")
            }

            EditorEvent.Type.OCR_SET_TRANSLATE_LANG -> {
                val targetLangData = param.payload as OcrLangData
                Logger2.debug("BaseOcrFragmentAction", "onTranslateLangSet() targetLangData : $targetLangData")
            }

            EditorEvent.Type.OCR_RELOAD_IMAGE -> {
                Logger2.debug("BaseOcrFragmentAction", "onReloadImage()")
            }

            else -> {
            }
        }

        // Runs for every event type, including those handled above and those falling into the
        // empty else, so the action config sees the whole stream.
        decorationController.handle(param)
    }
}
