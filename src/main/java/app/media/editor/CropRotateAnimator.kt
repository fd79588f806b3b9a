/*
 * Animates a rotate-and-scale step in the crop editor. Each tick blends the base scale and
 * rotation toward their targets and measures how far they have moved from the starting base
 * transform. That change then moves the base position, counter-rotates the crop view's canvas and
 * resizes the image rectangle around a fixed center. The merge transform is blended on its own,
 * and a render of the base decoration is requested at the end of each tick.
 */
package app.media.editor

import android.animation.ValueAnimator
import android.graphics.RectF
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.editor.transform.MinMax2DTransform
import com.linecorp.line.media.picker.fragment.crop.MediaCropView
import kotlin.math.cos
import kotlin.math.sin

class CropRotateAnimator(
    private val decorationList: DecorationList,
    private val currentBaseTransform: MinMax2DTransform,
    private val targetBaseTransform: MinMax2DTransform,
    private val currentRenderTransform: MinMax2DTransform,
    private val targetRenderTransform: MinMax2DTransform,
    private val currentImageRect: RectF,
    private val cropView: MediaCropView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val decoration = decorationList.baseDecoration
        val transform = decoration?.transform
        val mergeTransform = decorationList.mergeTransform

        // The animator must produce Float values, or this cast throws.
        val fraction = animation.animatedValue as Float
        val reverseFraction = 1.0f - fraction

        val sx = currentBaseTransform.scaleX * reverseFraction + targetBaseTransform.scaleX * fraction
        val sy = currentBaseTransform.scaleY * reverseFraction + targetBaseTransform.scaleY * fraction
        // The base position is not blended toward a target; it is derived below from the change in
        // scale and rotation.
        val r = currentBaseTransform.rotationRadian * reverseFraction + targetBaseTransform.rotationRadian * fraction

        // These ratios are taken against the starting scale, so they need nonzero starting scales.
        // Both equal 1 at fraction 0, which reproduces the starting position and rect.
        val diffScaleX = sx / currentBaseTransform.scaleX
        val diffScaleY = sy / currentBaseTransform.scaleY
        // The rotation so far, in radians, is widened to Double for cos and sin.
        val diffRotate = (r - currentBaseTransform.rotationRadian).toDouble()

        // Scale the base position by the interpolated delta, then rotate it around the origin.
        val x =
            (currentBaseTransform.x * diffScaleX) * cos(diffRotate) - (currentBaseTransform.y * diffScaleY) * sin(
                diffRotate
            )
        // Example: a start position of (10, 0), a scale ratio of 2 and a diffRotate of π/2 give x
        // = 0 and y = 20.
        val y =
            (currentBaseTransform.x * diffScaleX) * sin(diffRotate) + (currentBaseTransform.y * diffScaleY) * cos(
                diffRotate
            )
        transform?.setScale(sx, sy)
        transform?.rotationRadian = r
        transform?.setPosition(x.toFloat(), y.toFloat())

        val renderScaleX = currentRenderTransform.scaleX * reverseFraction + targetRenderTransform.scaleX * fraction
        val renderScaleY = currentRenderTransform.scaleY * reverseFraction + targetRenderTransform.scaleY * fraction
        val renderRotation = currentRenderTransform.rotationRadian * reverseFraction + targetRenderTransform.rotationRadian * fraction

        // The render offset moves from its current value to zero; only scale and rotation use the
        // render target.
        val renderX = 0 * reverseFraction + currentRenderTransform.x * reverseFraction
        val renderY = 0 * reverseFraction + currentRenderTransform.y * reverseFraction

        mergeTransform.setScale(renderScaleX, renderScaleY)
        mergeTransform.rotationRadian = renderRotation
        mergeTransform.setPosition(renderX, renderY)

        // The rect keeps its starting center, and only its half extents are scaled.
        val centerX = (currentImageRect.left + currentImageRect.right) / 2f
        val centerY = (currentImageRect.top + currentImageRect.bottom) / 2f
        // Example: the rect (0, 0, 100, 50) with ratio 1.5 becomes (-25, -12.5, 125, 62.5).
        val halfWidth = (currentImageRect.right - currentImageRect.left) / 2f * diffScaleX
        val halfHeight = (currentImageRect.bottom - currentImageRect.top) / 2f * diffScaleY
        // The canvas turns opposite to the base rotation, so a diffRotate of π/2 gives -90
        // degrees.
        cropView.setCanvasRotateDegree(-Math.toDegrees(diffRotate).toFloat())
        val ir = RectF(
            centerX - halfWidth,
            centerY - halfHeight,
            centerX + halfWidth,
            centerY + halfHeight
        )

        cropView.setImageRect(ir)

        // Requested last, once every output for this tick is set.
        decorationList.baseDecoration?.requestRender()
    }
}
