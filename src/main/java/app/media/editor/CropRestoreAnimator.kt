/*
 * Drives the crop editor's restore animation. On every animator tick it blends a starting and a
 * target state and writes the results into the base decoration's transform, the decoration list's
 * merge transform and the crop view's image rectangle. The animator must supply Float values,
 * which are read as the blend fraction: 0 yields the current values and 1 yields the targets. Each
 * tick writes all three outputs before asking the base decoration to render.
 */
package app.media.editor

import android.animation.ValueAnimator
import android.graphics.RectF
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.editor.transform.MinMax2DTransform
import com.linecorp.line.media.picker.fragment.crop.MediaCropView

/**
 * The transforms and rectangles passed in are only read, never written, so one instance can serve
 * every frame of an animation.
 */
class CropRestoreAnimator(
    private val decorationList: DecorationList,
    private val currentBaseTransform: MinMax2DTransform,
    private val targetBaseTransform: MinMax2DTransform,
    private val currentRenderTransform: MinMax2DTransform,
    private val targetRenderTransform: MinMax2DTransform,
    private val currentImageRect: RectF,
    private val targetImageRect: RectF,
    private val cropView: MediaCropView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val decoration = decorationList.baseDecoration
        // With no base decoration, the base transform updates are skipped, but the merge transform
        // and the crop rect still animate.
        val transform = decoration?.transform
        val mergeTransform = decorationList.mergeTransform

        // The cast throws if the animator was not built with float values.
        val fraction = animation.animatedValue as Float
        val reverseFraction = 1.0f - fraction

        // Linear blend: a scale going from 1 to 2 at fraction 0.25 gives 1*0.75 + 2*0.25 = 1.25.
        val sx = currentBaseTransform.scaleX * reverseFraction + targetBaseTransform.scaleX * fraction
        val sy = currentBaseTransform.scaleY * reverseFraction + targetBaseTransform.scaleY * fraction
        val x = currentBaseTransform.x * reverseFraction + targetBaseTransform.x * fraction
        val y = currentBaseTransform.y * reverseFraction + targetBaseTransform.y * fraction
        val r = currentBaseTransform.rotationRadian * reverseFraction + targetBaseTransform.rotationRadian * fraction
        transform?.setScale(sx, sy)
        transform?.rotationRadian = r
        transform?.setPosition(x, y)

        val renderScaleX = currentRenderTransform.scaleX * reverseFraction + targetRenderTransform.scaleX * fraction
        val renderScaleY = currentRenderTransform.scaleY * reverseFraction + targetRenderTransform.scaleY * fraction
        val renderRotation = currentRenderTransform.rotationRadian * reverseFraction + targetRenderTransform.rotationRadian * fraction

        // The render offset slides from its current value to zero, so x = 40 at fraction 0.25
        // gives 40*0.75 = 30.
        val renderX = 0 * reverseFraction + currentRenderTransform.x * reverseFraction
        val renderY = 0 * reverseFraction + currentRenderTransform.y * reverseFraction

        mergeTransform.setScale(renderScaleX, renderScaleY)
        mergeTransform.rotationRadian = renderRotation
        mergeTransform.setPosition(renderX, renderY)

        // A new RectF is built on each tick, with each edge blended independently.
        val ir = RectF(
            currentImageRect.left * reverseFraction + targetImageRect.left * fraction,
            currentImageRect.top * reverseFraction + targetImageRect.top * fraction,
            currentImageRect.right * reverseFraction + targetImageRect.right * fraction,
            currentImageRect.bottom * reverseFraction + targetImageRect.bottom * fraction
        )

        cropView.setImageRect(ir)

        // Runs last, after every value for this tick has been written.
        decorationList.baseDecoration?.requestRender()
    }
}
