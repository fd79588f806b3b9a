/*
 * Animates a decoration from a start position and scale to an end position and scale over 150 ms
 * with ease-in-out timing. On each frame of animator, this listener reads target and the start and
 * end fields and interpolates the three values. While holding the decoration list's lock, it
 * clamps the transform of a BaseDecoration target and moves the target. It then notifies onUpdated
 * and requests a render.
 */
package app.editor.gesture

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import app.render.StickerRenderer
import com.linecorp.line.media.editor.decoration.BaseDecoration
import com.linecorp.line.media.editor.decoration.core.MediaDecoration
import com.linecorp.line.media.editor.decoration.list.DecorationList

class DecorationAnimator(
    @JvmField val decorationList: DecorationList,
    onUpdated: ((MediaDecoration) -> Unit)?
) : ValueAnimator.AnimatorUpdateListener {

    @JvmField
    val onUpdated: ((MediaDecoration) -> Unit)? = onUpdated

    @JvmField
    var target: MediaDecoration? = null
    @JvmField
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 150
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener(this@DecorationAnimator)
    }

    @JvmField
    var startX: Float = 0f
    @JvmField
    var startY: Float = 0f
    @JvmField
    var startScale: Float = 0f
    @JvmField
    var endX: Float = 0f
    @JvmField
    var endY: Float = 0f
    @JvmField
    var endScale: Float = 0f

    /**
     * Linear interpolation with offset as the start value, e.g. end 100, start 20, fraction 0.5
     * gives 0.5 * 80 + 20 = 60.
     */
    private fun interpolate(end: Float, start: Float, fraction: Float, offset: Float): Float {
        return fraction * (end - start) + offset
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A null target makes the frame a no-op, so the animator can run without one.
        val target = target ?: return
        val v = animation.animatedValue as Float
        val newX = interpolate(endX, startX, v, startX)
        val newY = interpolate(endY, startY, v, startY)
        val newScale = interpolate(endScale, startScale, v, startScale)

        synchronized(decorationList) {
            if (target is BaseDecoration) {
                // The scale is passed relative to the current scaleX, e.g. newScale 2.0 over
                // scaleX 0.5 gives 4.0.
                StickerRenderer.clampTransform(
                    target.transform,
                    newScale / target.transform.scaleX,
                    decorationList.renderRect.visible,
                    decorationList.mergeTransform,
                    target.canvasWidth.toFloat(),
                    target.canvasHeight.toFloat()
                )
            }
            target.setPosition(newX, newY)
        }
        onUpdated?.invoke(target)
        target.requestRender()
    }
}
