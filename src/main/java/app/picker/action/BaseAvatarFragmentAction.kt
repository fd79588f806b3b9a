/*
 * Dispatches avatar-editor EditorEvents to one protected open hook per event type, casting the
 * payload to the type that hook takes before calling it. Decoration editing, binding and
 * alignment, avatar gesture and update events, and done and cancel clicks are handled. Any other
 * type falls into the empty else branch and is dropped. No state is held apart from the log tag.
 */
package app.picker.action

import action.Action
import app.avatar.TortaRenChangeEvent
import app.editor.params.EditorEvent
import com.linecorp.line.debug.DebugLog
import com.linecorp.line.media.editor.decoration.core.MediaDecoration

/**
 * Routes editor events to overridable hooks. Each default hook only logs, so subclasses
 * override just the events they need.
 */
open class BaseAvatarFragmentAction : Action {

    companion object {
        private const val TAG = "BaseAvatarFragmentAction"
    }

    override fun handle(param: EditorEvent) {
        when (param.type) {
            EditorEvent.Type.DETAIL_EDITING_DECORATION -> {
                // This is a hard cast, so a null or non-Boolean payload throws instead of reaching
                // the hook.
                onEditingDecoration(param.payload as Boolean)
            }
            EditorEvent.Type.DETAIL_BOUND_DECORATION -> {
                // This is a safe cast, so a missing or mismatched payload is passed on as null.
                onBoundDecoration(param.payload as? MediaDecoration)
            }
            EditorEvent.Type.DETAIL_ALIGN_DECORATION -> {
                onDecorationAligned()
            }
            EditorEvent.Type.AVATAR_GESTURE_CHANGE -> {
                onTortaRenChanged(param.payload as TortaRenChangeEvent)
            }
            EditorEvent.Type.AVATAR_UPDATED -> {
                // The payload must be a boxed Long. An Int such as 42 fails this cast instead of
                // widening, so the sender has to pass 42L.
                onAvatarUpdated(param.payload as Long)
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
