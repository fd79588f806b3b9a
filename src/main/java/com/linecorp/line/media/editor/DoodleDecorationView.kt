/*
 * Attaches a touch gesture controller to a decoration editor and offers queries over the editor's
 * decoration collection. The init block connects the controller to a touch router chosen by the
 * view model's type: a doodle tool router or a touch mode router for effects. It also connects the
 * long-press callbacks. Wiring only happens if createGestureConfig has already run by the time
 * init executes. Each query locks on decorations.
 */
package com.linecorp.line.media.editor

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.linecorp.line.media.editor.decoration.EffectType
import com.linecorp.line.media.editor.decoration.doodle.DoodleDecoration
import com.linecorp.line.media.editor.transform.MinMax2DTransform
import app.doodle2.DoodleViewModel
import app.doodle.touch.DoodleToolRouter
import app.effect.EffectViewModel
import editor.TouchModeRouter
import app.gesture2.GestureListener
import app.gesture2.TouchGestureController

class DoodleDecorationView(
    decorationView: DecorationView,
    viewModel: ViewModel,
    lifecycleOwner: LifecycleOwner,
    isTwoFingerAllowed: Boolean = true,
    onLongPressEnd: (() -> Unit)? = null,
    onLongPressStart: (() -> Unit)? = null,
    onSizeChanged: ((Float) -> Unit)? = null,
    onScaleChanged: ((Float, Float) -> Unit)? = null,
    onTransformChanged: ((MinMax2DTransform) -> Unit)? = null
) : DecorationEditor(decorationView, lifecycleOwner) {

    private lateinit var gestureController: TouchGestureController

    /**
     * Exposes the lateinit field as nullable so init can test whether it was set; assigning null
     * is ignored, so a stored controller is never cleared.
     */
    private var gestureListener: TouchGestureController?
        get() = if (::gestureController.isInitialized) gestureController else null
        set(value) {
            if (value != null) gestureController = value
        }

    init {
        // Only if it has gestureConfig.
        gestureListener?.let {
            // A view model of any other type gets no touch router, but the long-press callbacks
            // below are still set.
            when (viewModel) {
                is DoodleViewModel -> {
                    it.setTouchStateListener(
                        DoodleToolRouter(
                            decorationView.context,
                            isTwoFingerAllowed,
                            viewModel,
                            lifecycleOwner,
                            onSizeChanged,
                            onScaleChanged,
                            onTransformChanged
                        )
                    )
                }
                is EffectViewModel -> {
                    it.setTouchStateListener(
                        TouchModeRouter(
                            decorationView.context,
                            viewModel,
                            lifecycleOwner
                        )
                    )
                }
            }
            it.setLongPressStartCallback(onLongPressStart)
            it.setLongPressEndCallback(onLongPressEnd)
        }
    }

    /**
     * Builds the controller over this editor's decorations and stores it in the field, which is
     * what makes the init wiring possible.
     */
    override fun createGestureConfig(): GestureListener {
        val listener = TouchGestureController(decorationView.context, decorations)
        gestureListener = listener
        return listener
    }

    val selectedDecoration: EffectType?
        get() {
            return synchronized(decorations) {
                decorations.selectedEffectType
            }
        }

    fun hasDoodleDecoration(): Boolean {
        return synchronized(decorations) {
            decorations.decorations.any { it is DoodleDecoration }
        }
    }

    /**
     * True when the removed-decoration list holds any doodle.
     */
    fun hasUndoneDoodleDecoration(): Boolean {
        return synchronized(decorations) {
            decorations.removedDecorations.any { it is DoodleDecoration }
        }
    }

    /**
     * Every read calls restoreDecoration under the lock, so reading this property is not a plain
     * lookup; the result is null when the returned value is not a DoodleDecoration.
     */
    val firstDoodleDecoration: DoodleDecoration?
        get() {
            return synchronized(decorations) {
                decorations.restoreDecoration(DoodleDecoration::class.java) as? DoodleDecoration
            }
        }

    val topDecoration: EffectType
        get() {
            return synchronized(decorations) {
                decorations.effectType
            }
        }

    /**
     * Like firstDoodleDecoration, each read calls hideDecoration and yields null for a non-doodle
     * result.
     */
    val lastDoodleDecoration: DoodleDecoration?
        get() {
            return synchronized(decorations) {
                decorations.hideDecoration(DoodleDecoration::class.java) as? DoodleDecoration
            }
        }
}
