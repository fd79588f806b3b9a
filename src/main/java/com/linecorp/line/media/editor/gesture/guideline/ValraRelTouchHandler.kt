/*
 * Chooses which touch listener handles each finger status while a ValraRel effect is being edited.
 * The effect type comes from the view model's LiveData and is kept in a field. selectMode reads
 * that field when it builds a one-finger gesture consumer, and it records the chosen listener. It
 * also points the shared deferred mode at every gesture or decoration listener it picks.
 */
package com.linecorp.line.media.editor.gesture.guideline

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.linecorp.line.media.editor.decoration.ValraRelType
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.editor.touch.controller.FingerStatus
import com.linecorp.line.media.editor.touch.controller.TouchListener
import com.linecorp.line.media.editor.touch.controller.TouchModeFactory
import com.linecorp.line.media.editor.touch.mode.DecorationTouchMode
import com.linecorp.line.media.editor.touch.mode.DeferredTouchMode
import com.linecorp.line.media.editor.touch.mode.NoOpTouchMode
import com.linecorp.line.media.picker.fragment.detail.valrarel.ValraRelViewModel

class ValraRelTouchHandler(
    private val context: Context,
    valraRelViewModel: ValraRelViewModel,
    lifecycleOwner: LifecycleOwner
) : TouchModeFactory {

    /**
     * Stays MOSAIC until effectType first emits while the owner is active.
     */
    private var valraRelType: ValraRelType = ValraRelType.MOSAIC
    /**
     * Null until the first one-finger touch, so an early TouchedUp falls back to NoOpTouchMode.
     */
    private var previousConsumer: ValraRelGestureConsumer? = null
    private val readyConsumer = DeferredTouchMode()
    private var currentConsumer: TouchListener = readyConsumer

    init {
        valraRelViewModel.effectType.observe(
            lifecycleOwner,
            Observer<ValraRelType> { valraRelType = it }
        )
    }

    override fun selectMode(
        fingerStatus: FingerStatus,
        decorationList: DecorationList
    ): TouchListener {
        val selectedTouchListener = when (fingerStatus) {
            // A new consumer is made on each one-finger touch, fixed to the type current at that
            // moment.
            FingerStatus.TouchedOneFinger -> ValraRelGestureConsumer(
                context,
                decorationList,
                valraRelType
            )
            FingerStatus.TouchedTwoFinger -> DecorationTouchMode(decorationList)
            // Releasing after a two-finger gesture does not resume the previous consumer.
            FingerStatus.TouchedUp -> if (currentConsumer is DecorationTouchMode) {
                NoOpTouchMode
            } else {
                previousConsumer
            }
            FingerStatus.ReadyToCount -> readyConsumer
        } ?: NoOpTouchMode
        // NoOpTouchMode is recorded too: one-finger, two-finger, up gives NoOp, but a second up
        // then returns the earlier consumer.
        currentConsumer = selectedTouchListener
        if (selectedTouchListener is ValraRelGestureConsumer) {
            previousConsumer = selectedTouchListener
        }
        // readyConsumer is never made its own delegate, and NoOpTouchMode never becomes one.
        if (selectedTouchListener is ValraRelGestureConsumer ||
            selectedTouchListener is DecorationTouchMode
        ) {
            readyConsumer.setDelegate(selectedTouchListener)
            readyConsumer.flushPending()
        }
        return selectedTouchListener
    }
}
