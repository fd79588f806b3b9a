package app.ocr

import androidx.compose.foundation.lazy.layout.t_2
import app.diagnostics.Logger2
import app.editor.params.EditorAction
import app.editor.params.EditorEvent
import app.editor.params.OcrDetectLanguageParam
import app.editor.params.OcrTextTouchParam
import app.mediaedit.DetailController
import app.ocr.lang.OcrLangData
import facade.PickerItem
import media.picker.fragments.ContentPickerFragment

/**
 * Most OCR actions are only logged here. Cancel is the one with behaviour of its own, and every
 * event is then passed on to decorationController.
 */
class OcrActionHandler(private val aldaTro: DetailController<out PickerItem>) : t_2() {

    private val decorationController = EditorComponent(aldaTro)

    /**
     * Each payload is cast without checking the action, so an action must carry the payload type
     * its branch expects. A mismatch throws ClassCastException before the event reaches
     * decorationController.
     */
    override fun g(param: EditorEvent<Any>) {
        when (param.action) {
            EditorAction.ON_TOUCH_ACTION_DOWN_IMAGE -> {
                Logger2.debug("BaseOcrFragmentAction", "onTouchActionDownImage()")
            }

            EditorAction.ON_TOUCH_ACTION_UP_IMAGE -> {
                Logger2.debug("BaseOcrFragmentAction", "onTouchActionUpImage()")
            }

            EditorAction.ON_TOUCH_ACTION_UP_RECT -> {
                val touchParam = param.payload as OcrTextTouchParam
                Logger2.debug("BaseOcrFragmentAction", "onTouchActionUpRect() touchParam : $touchParam")
            }

            EditorAction.ON_TOUCH_ACTION_MOVE_RECT -> {
                val isAllSelected = param.payload as Boolean
                Logger2.debug("BaseOcrFragmentAction", "onTouchActionMoveRect() isAllSelected : $isAllSelected")
            }

            EditorAction.ON_TOUCH_SCALE -> {
                Logger2.debug("BaseOcrFragmentAction", "onTouchScale()")
            }

            EditorAction.ON_CLICK_ALL_SELECT -> {
                val isAllSelected = param.payload as Boolean
                Logger2.debug("BaseOcrFragmentAction", "onClickAllSelect() isAllSelected : $isAllSelected")
            }

            EditorAction.ON_CLICK_INSTANT_TRANSLATION -> {
                val isInstantTranslation = param.payload as Boolean
                Logger2.debug("BaseOcrFragmentAction", "onClickInstantTranslation() isInstantTranslation : $isInstantTranslation")
            }

            EditorAction.ON_SUCCESS_INSTANT_TRANSLATION -> {
                Logger2.debug("BaseOcrFragmentAction", "onSuccessInstantTranslation")
            }

            EditorAction.ON_CLICK_CANCEL -> {
                // A null payload counts as false, so a cancel without a flag only closes the OCR
                // fragment unless the host is a ContentPickerFragment.
                val isActivityFinish = param.payload as Boolean? ?: false
                Logger2.debug("BaseOcrFragmentAction", "onClickCancel() isActivityFinish : $isActivityFinish")

                // The OCR fragment is finished first. A back press follows only for a
                // ContentPickerFragment host or when the payload asks for the activity to finish.
                aldaTro.finishOcrFragment2()

                if (aldaTro is ContentPickerFragment || isActivityFinish) {
                    aldaTro.handleActivityBackPress()
                }
            }

            EditorAction.ON_TOUCH_ACTION_UP_RECT_OUT -> {
                Logger2.debug("BaseOcrFragmentAction", "onTouchActionUpRectOut()")
            }

            EditorAction.ON_CLICK_DETECT_LANG -> {
                val detectLanguageParam = param.payload as OcrDetectLanguageParam
                Logger2.debug("BaseOcrFragmentAction", "onClickDetectLang() detectLanguageParam : $detectLanguageParam")
            }

            EditorAction.ON_CLICK_DETECT_LANG_ITEM -> {
                val detectLangData = param.payload as OcrLangData
                Logger2.debug("BaseOcrFragmentAction", "onClickDetectLangItem() detectLangData : $detectLangData")
            }

            EditorAction.ON_CLICK_TRANSLATE_LANG_TEXT -> {
                val detectLangData = param.payload as OcrLangData
                Logger2.debug("BaseOcrFragmentAction", "onClickTranslateLangText() detectLangData : $detectLangData")
            }

            EditorAction.ON_CLICK_TRANSLATE_LANG_ITEM -> {
                val targetLangData = param.payload as OcrLangData
                Logger2.debug("BaseOcrFragmentAction", "onClickTranslateLangItem() targetLangData : $targetLangData")
            }

            EditorAction.ON_CLICK_TRANSLATE_BUTTON -> {
                val targetLangData = param.payload as OcrLangData
                Logger2.debug("BaseOcrFragmentAction", "onClickTranslateButton() targetLangData : $targetLangData")
            }

            EditorAction.ON_CLICK_DONE -> {
                Logger2.debug("BaseOcrFragmentAction", "onClickDone()")
            }

            EditorAction.ON_TRANSLATE_BOTTOM_SHEET_DRAGGING_HIDDEN -> {
                val detectLangData = param.payload as OcrLangData
                Logger2.debug("BaseOcrFragmentAction", "onTranslateBottomSheetDraggingHidden() detectLangData : $detectLangData")
            }

            EditorAction.ON_TRANSLATE_BOTTOM_SHEET_DRAGGING_COLLAPSED -> {
                Logger2.debug("BaseOcrFragmentAction", "onTranslateBottomSheetDraggingCollapsed()")
            }

            EditorAction.ON_TRANSLATE_BOTTOM_SHEET_SLIDING_UP -> {
                Logger2.debug("BaseOcrFragmentAction", "onTranslateBottomSheetSlidingUp()")
            }

            EditorAction.ON_TRANSLATE_BOTTOM_SHEET_SLIDING_DOWN -> {
                Logger2.debug("BaseOcrFragmentAction", "onTranslateBottomSheetSlidingDown()")
            }

            EditorAction.ON_TRANSLATE_LANG_SET -> {
                val targetLangData = param.payload as OcrLangData
                Logger2.debug("BaseOcrFragmentAction", "onTranslateLangSet() targetLangData : $targetLangData")
            }

            EditorAction.ON_RELOAD_IMAGE -> {
                Logger2.debug("BaseOcrFragmentAction", "onReloadImage()")
            }

            else -> {
            }
        }

        // This runs after the when, so actions that fall into the empty else branch are still
        // forwarded.
        decorationController.g(param)
    }
}
