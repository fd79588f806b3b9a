package app.picker.action

import avatar.TortaRenChangeEvent
import com.linecorp.line.debug.DebugLog
import com.linecorp.line.media.editor.decoration.core.MediaDecoration
import com.linecorp.line.media.picker.subjects.param.UiActionParam

/**
 * Routes picker UI actions to overridable hooks. Each default hook only logs, so subclasses
 * override just the events they need.
 */
open class BaseAvatarFragmentAction : PickerActionListener {

    companion object {
        private const val TAG = "BaseAvatarFragmentAction"
    }

    override fun dispatch(param: UiActionParam) {
        // Actions not listed here are ignored.
        when (param.action) {
            UiActionParam.UiActionType.DETAIL_EDITING_DECORATION -> {
                // Hard cast, so a missing or non-Boolean payload throws.
                onEditingDecoration(param.payload as Boolean)
            }
            UiActionParam.UiActionType.DETAIL_BOUND_DECORATION -> {
                // Safe cast, so a null payload or one that is not a MediaDecoration arrives as
                // null.
                onBoundDecoration(param.payload as? MediaDecoration)
            }
            UiActionParam.UiActionType.DETAIL_ALIGN_DECORATION -> {
                onDecorationAligned()
            }
            UiActionParam.UiActionType.AVATAR_GESTURE_CHANGE -> {
                onTortaRenChanged(param.payload as TortaRenChangeEvent)
            }
            UiActionParam.UiActionType.AVATAR_UPDATED -> {
                // The payload must be a boxed Long. Any other number type throws.
                onAvatarUpdated(param.payload as Long)
            }
            UiActionParam.UiActionType.EDITOR_DETAIL_CLICK_DONE -> {
                onClickDone()
            }
            UiActionParam.UiActionType.EDITOR_DETAIL_CLICK_CANCEL -> {
                onClickCancel()
            }
            else -> {}
        }
    }

    protected open fun onEditingDecoration(isActive: Boolean) {
        DebugLog.logDebug(TAG, "onEditingDecoration()")
    }

    protected open fun onBoundDecoration(mediaDecoration: MediaDecoration?) {
        DebugLog.logDebug(TAG, "onBoundDecoration()")
    }

    protected open fun onDecorationAligned() {
        DebugLog.logDebug(TAG, "onDecorationAligned()")
    }

    protected open fun onTortaRenChanged(event: TortaRenChangeEvent) {
        DebugLog.logDebug(TAG, "onTortaRenChanged()")
    }

    protected open fun onAvatarUpdated(assetRef: Long) {
        DebugLog.logDebug(TAG, "onAvatarUpdated()")
    }

    protected open fun onClickDone() {
        DebugLog.logDebug(TAG, "onClickDone()")
    }

    protected open fun onClickCancel() {
        DebugLog.logDebug(TAG, "onClickCancel()")
    }
}
