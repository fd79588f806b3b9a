/*
 * Translates OCR screen UiActionParam actions into protected open hooks, one per action type, and
 * each hook by default only writes a debug log. Subclasses override the hooks they need. The
 * dispatcher casts each payload to the hook's parameter type before calling it, so the sender of
 * an action decides the payload and a mismatch throws at dispatch. Action types outside the listed
 * ones fall through to the empty else branch. No state is kept between calls beyond the log tag.
 */
package app.picker.action

import app.ocr2.OcrLangData
import com.linecorp.line.debug.DebugLog
import com.linecorp.line.media.picker.subjects.param.OcrDetectLanguageParam
import com.linecorp.line.media.picker.subjects.param.OcrTextTouchParam
import com.linecorp.line.media.picker.subjects.param.UiActionParam

open class BaseOcrFragmentAction: PickerActionListener {

    companion object {
        private const val TAG = "BaseOcrFragmentAction"
    }

    /**
     * Touch, selection, language, translation-sheet and reload actions each get their own hook.
     * Hooks that take no argument are called without reading the payload, so any payload sent with
     * those actions is ignored.
     */
    override fun dispatch(param: UiActionParam) {
        when(param.action) {
            UiActionParam.UiActionType.OCR_TOUCH_START_IMAGE -> {
                onTouchActionDownImage()
            }
            UiActionParam.UiActionType.OCR_TOUCH_END_IMAGE -> {
                onTouchActionUpImage()
            }
            UiActionParam.UiActionType.OCR_TOUCH_RECT_IN -> {
                // Entering a text rectangle is routed to the hook named for a touch-up on a
                // rectangle, carrying an OcrTextTouchParam. Leaving it calls the parameterless out
                // variant below.
                onTouchActionUpRect(param.payload as OcrTextTouchParam)
            }
            UiActionParam.UiActionType.OCR_TOUCH_RECT_OUT -> {
                onTouchActionUpRectOut()
            }
            UiActionParam.UiActionType.OCR_TOUCH_ALL -> {
                // OCR_TOUCH_ALL passes a Boolean that the hook receives as isAllSelected; a null
                // payload throws here rather than defaulting.
                onTouchActionMoveRect(param.payload as Boolean)
            }
            UiActionParam.UiActionType.OCR_TOUCH_SCALE -> {
                onTouchScale()
            }
            UiActionParam.UiActionType.OCR_CLICK_ALL_SELECT -> {
                onClickAllSelect(param.payload as Boolean)
            }
            UiActionParam.UiActionType.OCR_CLICK_INSTANT_TRANSLATE -> {
                onClickInstantTranslation(param.payload as Boolean)
            }
            UiActionParam.UiActionType.OCR_CLICK_DETECT_LANG -> {
                // Only this language action carries OcrDetectLanguageParam. The item,
                // translate-language and translate-button actions that follow all expect
                // OcrLangData.
                onClickDetectLang(param.payload as OcrDetectLanguageParam)
            }
            UiActionParam.UiActionType.OCR_CLICK_DETECT_LANG_ITEM -> {
                onClickDetectLangItem(param.payload as OcrLangData)
            }
            UiActionParam.UiActionType.OCR_CLICK_TRANSLATE_LANG -> {
                onClickTranslateLangText(param.payload as OcrLangData)
            }
            UiActionParam.UiActionType.OCR_CLICK_TRANSLATE_LANG_ITEM -> {
                onClickTranslateLangItem(param.payload as OcrLangData)
            }
            UiActionParam.UiActionType.OCR_CLICK_TRANSLATE -> {
                onClickTranslateButton(param.payload as OcrLangData)
            }
            UiActionParam.UiActionType.OCR_CLICK_DONE -> {
                onClickDone()
            }
            UiActionParam.UiActionType.OCR_CLICK_CANCEL -> {
                // Cancel is the only action with a nullable payload: the cast accepts null and the
                // elvis turns it into false. A missing payload therefore means
                // onClickCancel(false), while true is passed through as true. A non-null,
                // non-Boolean payload still throws.
                onClickCancel(param.payload as Boolean? ?: false)
            }
            UiActionParam.UiActionType.OCR_TRANSLATE_DRAGGING_HIDDEN -> {
                // Hiding the translate sheet by dragging carries OcrLangData, whereas collapsing
                // and the sliding actions below carry nothing.
                onTranslateBottomSheetDraggingHidden(param.payload as OcrLangData)
            }
            UiActionParam.UiActionType.OCR_TRANSLATE_DRAGGING_COLLAPSED -> {
                onTranslateBottomSheetDraggingCollapsed()
            }
            UiActionParam.UiActionType.OCR_TRANSLATE_SLIDING_UP -> {
                onTranslateBottomSheetSlidingUp()
            }
            UiActionParam.UiActionType.OCR_TRANSLATE_SLIDING_DOWN -> {
                onTranslateBottomSheetSlidingDown()
            }
            UiActionParam.UiActionType.OCR_RELOAD_IMAGE -> {
                onReloadImage()
            }
            UiActionParam.UiActionType.OCR_INSTANT_TRANSLATE_COMPLETE -> {
                // The completion of an instant translation reaches a parameterless hook, so no
                // result travels with it.
                onSuccessInstantTranslation()
            }
            UiActionParam.UiActionType.OCR_SET_TRANSLATE_LANG -> {
                // Setting the translate language has its own hook, separate from the click hooks
                // above that also receive OcrLangData.
                onTranslateLangSet(param.payload as OcrLangData)
            }
            else -> {}
        }
    }

    protected open fun onTouchActionDownImage() {
        DebugLog.logDebug(TAG, "onTouchActionDownImage()")
    }

    protected open fun onTouchActionUpImage() {
        DebugLog.logDebug(TAG, "onTouchActionUpImage()")
    }

    protected open fun onTouchActionUpRect(touchParam: OcrTextTouchParam) {
        // Default hooks that take a payload interpolate it into the log message, so its toString
        // runs on every such event.
        DebugLog.logDebug(TAG, "onTouchActionUpRect() touchParam : $touchParam")
    }

    protected open fun onTouchActionUpRectOut() {
        DebugLog.logDebug(TAG, "onTouchActionUpRectOut()")
    }

    protected open fun onTouchActionMoveRect(isAllSelected: Boolean) {
        DebugLog.logDebug(TAG, "onTouchActionMoveRect() isAllSelected : $isAllSelected")
    }

    protected open fun onTouchScale() {
        DebugLog.logDebug(TAG, "onTouchScale()")
    }

    protected open fun onClickAllSelect(isAllSelected: Boolean) {
        DebugLog.logDebug(TAG, "onClickAllSelect() isAllSelected : $isAllSelected")
    }

    protected open fun onClickInstantTranslation(isInstantTranslation: Boolean) {
        DebugLog.logDebug(TAG, "onClickInstantTranslation() isInstantTranslation : $isInstantTranslation")
    }

    protected open fun onClickDetectLang(detectLanguageParam: OcrDetectLanguageParam) {
        DebugLog.logDebug(TAG, "onClickDetectLang() detectLanguageParam : $detectLanguageParam")
    }

    protected open fun onClickDetectLangItem(detectLangData: OcrLangData) {
        DebugLog.logDebug(TAG, "onClickDetectLangItem() detectLangData : $detectLangData")
    }

    protected open fun onClickTranslateLangText(detectLangData: OcrLangData) {
        DebugLog.logDebug(TAG, "onClickTranslateLangText() detectLangData : $detectLangData")
    }

    protected open fun onClickTranslateLangItem(targetLangData: OcrLangData) {
        DebugLog.logDebug(TAG, "onClickTranslateLangItem() targetLangData : $targetLangData")
    }

    protected open fun onClickTranslateButton(targetLangData: OcrLangData) {
        DebugLog.logDebug(TAG, "onClickTranslateButton() targetLangData : $targetLangData")
    }

    protected open fun onSuccessInstantTranslation() {
        DebugLog.logDebug(TAG, "onSuccessInstantTranslation")
    }

    protected open fun onReloadImage() {
        DebugLog.logDebug(TAG, "onReloadImage()")
    }

    protected open fun onClickDone() {
        DebugLog.logDebug(TAG, "onClickDone()")
    }

    /**
     * The flag arrives as false whenever the action carried no payload, because of the elvis in
     * dispatch.
     */
    protected open fun onClickCancel(isActivityFinish: Boolean) {
        DebugLog.logDebug(TAG, "onClickCancel() isActivityFinish : $isActivityFinish")
    }

    protected open fun onTranslateLangSet(targetLangData: OcrLangData){
        DebugLog.logDebug(TAG, "onTranslateLangSet() targetLangData : $targetLangData")
    }

    protected open fun onTranslateBottomSheetDraggingHidden(detectLangData: OcrLangData) {
        DebugLog.logDebug(TAG, "onTranslateBottomSheetDraggingHidden() detectLangData : $detectLangData")
    }

    protected open fun onTranslateBottomSheetDraggingCollapsed() {
        DebugLog.logDebug(TAG, "onTranslateBottomSheetDraggingCollapsed()")
    }

    protected open fun onTranslateBottomSheetSlidingUp() {
        DebugLog.logDebug(TAG, "onTranslateBottomSheetSlidingUp()")
    }

    protected open fun onTranslateBottomSheetSlidingDown() {
        DebugLog.logDebug(TAG, "onTranslateBottomSheetSlidingDown()")
    }

}
