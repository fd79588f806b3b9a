/*
 * Builds 250 ms decelerating animators for the media editor. One flips a view horizontally and
 * fires a callback once, near the moment the view is edge-on. The two transition builders blend
 * current transforms toward target transforms on every frame. They write the results into the
 * decoration list's base decoration transform and merge transform, resize the crop view's image
 * rect, and request a render. TransformRestoreListener locks the decoration list when the
 * animation starts. When it ends or is cancelled, the listener copies the target transforms into
 * place, unlocks the list, calls onFinished, and renders once more.
 */
package com.linecorp.line.media.editor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.RectF
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.editor.transform.MinMax2DTransform
import com.linecorp.line.media.picker.fragment.crop.MediaCropView

object TransitionAnimator {
    fun buildScaleAnimator(
        targetView: View,
        onScaleHalf: (() -> Unit)?,
    ): Animator {
        // The keyframes 1, 0, 1 squash the view to a vertical line and then open it again, so the
        // midpoint of the animation is where the view is edge-on.
        return ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 0f, 1f).apply {
            interpolator = DecelerateInterpolator()
            duration = 250L
            // This flag lives in the closure, so onScaleHalf runs at most once for this animator
            // instance, even if the animator is restarted. The fraction is the interpolated one.
            // With decelerate at factor 1, the fraction passes 0.5 when 1-(1-t)^2 = 0.5, that is
            // at t ≈ 0.29, about 73 ms in.
            var callback = false
            addUpdateListener {
                if (it.animatedFraction > .5f) {
                    if (!callback) {
                        callback = true
                        onScaleHalf?.invoke()
                    }
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // Setting scaleX back to 1 here and on cancel means the view is never left
                // squashed, whatever keyframe the animator stopped on.
                override fun onAnimationEnd(animation: Animator) {
                    targetView.scaleX = 1f
                }

                override fun onAnimationCancel(animation: Animator) {
                    targetView.scaleX = 1f
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
    }

    /**
     * Base scale is not blended toward the target here. It is derived from how far the position
     * has moved relative to the current position, then rotated by the change in angle. The image
     * rect is scaled about its own center by the same ratios, and the crop canvas is
     * counter-rotated.
     */
    fun buildTransition(
        currentBaseTransform: MinMax2DTransform,
        currentRenderTransform: MinMax2DTransform,
        targetBaseTransform: MinMax2DTransform,
        targetRenderTransform: MinMax2DTransform,
        decorationList: DecorationList,
        currentImageRect: RectF,
        cropView: MediaCropView,
        onFinished: (() -> Unit)?,
    ): Animator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = DecelerateInterpolator()
            duration = 250L
            addUpdateListener {
                val baseTransform = decorationList.baseDecoration?.transform
                val mergeTransform = decorationList.mergeTransform
                // animatedValue is the interpolated value of the 0..1 range, so the weights at 0
                // give exactly the current state and at 1 the target.
                val animatedFraction = it.animatedValue as Float
                val inverseFraction = 1f - animatedFraction
                val translateX = currentBaseTransform.x * inverseFraction + targetBaseTransform.x * animatedFraction
                val translateY = currentBaseTransform.y * inverseFraction + targetBaseTransform.y * animatedFraction
                val rotation = currentBaseTransform.rotationRadian * inverseFraction + targetBaseTransform.rotationRadian * animatedFraction

                // carry the ratio and rotation change of the base transform over to its scale and the image rect
                val ratioX = translateX / currentBaseTransform.x
                // The ratio is the blended position over the current position. For example,
                // current x 100, target x 200 and fraction 0.5 give translateX 150 and ratioX 1.5.
                // A current x or y of 0 makes the divisor zero.
                val ratioY = translateY / currentBaseTransform.y
                val rotationDelta = (rotation - currentBaseTransform.rotationRadian).toDouble()
                val ratioScaleX = (currentBaseTransform.scaleX * ratioX).toDouble()
                val ratioScaleY = (currentBaseTransform.scaleY * ratioY).toDouble()
                // The pair (ratioScaleX, ratioScaleY) is rotated as a 2D vector by rotationDelta.
                // At delta 0 the ratio scales pass through unchanged. At delta π/2, scaleX becomes
                // -ratioScaleY and scaleY becomes ratioScaleX.
                val scaleX = Math.cos(rotationDelta) * ratioScaleX - Math.sin(rotationDelta) * ratioScaleY
                val scaleY = ratioScaleY * Math.cos(rotationDelta) + ratioScaleX * Math.sin(rotationDelta)
                baseTransform?.setPosition(translateX, translateY)
                baseTransform?.rotationRadian = rotation
                baseTransform?.setScale(scaleX.toFloat(), scaleY.toFloat())

                val mergeTranslateX = currentRenderTransform.x * inverseFraction + targetRenderTransform.x * animatedFraction
                val mergeTranslateY = currentRenderTransform.y * inverseFraction + targetRenderTransform.y * animatedFraction
                val mergeRotation = currentRenderTransform.rotationRadian * inverseFraction + targetRenderTransform.rotationRadian * animatedFraction
                // Merge scale is not blended toward a target. It shrinks linearly from the current
                // scale toward zero, reaching half at fraction 0.5. The end and cancel handlers
                // then copy the target render transform.
                val mergeScaleX = currentRenderTransform.scaleX * inverseFraction
                val mergeScaleY = currentRenderTransform.scaleY * inverseFraction
                mergeTransform.setPosition(mergeTranslateX, mergeTranslateY)
                mergeTransform.rotationRadian = mergeRotation
                mergeTransform.setScale(mergeScaleX, mergeScaleY)

                // The center stays fixed while the half extents scale by the position ratios. For
                // example, a rect spanning x 0..200 with ratioX 1.5 keeps center 100, gets half
                // width 150, and becomes -50..250.
                val centerX = (currentImageRect.left + currentImageRect.right) / 2f
                val centerY = (currentImageRect.top + currentImageRect.bottom) / 2f
                val halfWidth = (currentImageRect.right - currentImageRect.left) / 2f * ratioX
                val halfHeight = (currentImageRect.bottom - currentImageRect.top) / 2f * ratioY
                // The crop canvas turns by the negative of the rotation applied so far, converted
                // from radians to degrees.
                cropView.setCanvasRotateDegree(-Math.toDegrees(rotationDelta).toFloat())
                cropView.setImageRect(RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight))

                // The render is requested only after the base transform, merge transform and crop
                // rect are all written, so one frame reflects a consistent state.
                decorationList.baseDecoration?.requestRender()
            }
            addListener(
                TransformRestoreListener(targetBaseTransform, targetRenderTransform, decorationList, onFinished)
            )
        }
    }

    /**
     * This follows the same blending as buildTransition for position, rotation and merge
     * transform. Base scale, however, is blended linearly toward the target scale, and each edge
     * of the image rect is blended toward targetImageRect. No canvas rotation is applied.
     */
    fun buildRectTransition(
        currentBaseTransform: MinMax2DTransform,
        currentRenderTransform: MinMax2DTransform,
        targetBaseTransform: MinMax2DTransform,
        targetRenderTransform: MinMax2DTransform,
        decorationList: DecorationList,
        currentImageRect: RectF,
        targetImageRect: RectF,
        cropView: MediaCropView,
        onFinished: (() -> Unit)?,
    ): Animator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = DecelerateInterpolator()
            duration = 250L
            addUpdateListener {
                val baseTransform = decorationList.baseDecoration?.transform
                val mergeTransform = decorationList.mergeTransform
                val animatedFraction = it.animatedValue as Float
                val inverseFraction = 1f - animatedFraction
                val translateX = currentBaseTransform.x * inverseFraction + targetBaseTransform.x * animatedFraction
                val translateY = currentBaseTransform.y * inverseFraction + targetBaseTransform.y * animatedFraction
                val rotation = currentBaseTransform.rotationRadian * inverseFraction + targetBaseTransform.rotationRadian * animatedFraction
                val scaleX = currentBaseTransform.scaleX * inverseFraction + targetBaseTransform.scaleX * animatedFraction
                val scaleY = currentBaseTransform.scaleY * inverseFraction + targetBaseTransform.scaleY * animatedFraction
                baseTransform?.setPosition(translateX, translateY)
                baseTransform?.rotationRadian = rotation
                baseTransform?.setScale(scaleX, scaleY)

                val mergeTranslateX = currentRenderTransform.x * inverseFraction + targetRenderTransform.x * animatedFraction
                val mergeTranslateY = currentRenderTransform.y * inverseFraction + targetRenderTransform.y * animatedFraction
                val mergeRotation = currentRenderTransform.rotationRadian * inverseFraction + targetRenderTransform.rotationRadian * animatedFraction
                val mergeScaleX = currentRenderTransform.scaleX * inverseFraction
                val mergeScaleY = currentRenderTransform.scaleY * inverseFraction
                mergeTransform.setPosition(mergeTranslateX, mergeTranslateY)
                mergeTransform.rotationRadian = mergeRotation
                mergeTransform.setScale(mergeScaleX, mergeScaleY)

                // Each edge is blended on its own, so the rect's center and size change together.
                // At fraction 0.5, left 0 blending toward 100 gives 50.
                val left = currentImageRect.left * inverseFraction + targetImageRect.left * animatedFraction
                val top = currentImageRect.top * inverseFraction + targetImageRect.top * animatedFraction
                val right = currentImageRect.right * inverseFraction + targetImageRect.right * animatedFraction
                val bottom = currentImageRect.bottom * inverseFraction + targetImageRect.bottom * animatedFraction
                cropView.setImageRect(RectF(left, top, right, bottom))

                decorationList.baseDecoration?.requestRender()
            }
            addListener(
                TransformRestoreListener(targetBaseTransform, targetRenderTransform, decorationList, onFinished)
            )
        }
    }

    /**
     * Shared by both transition builders. It brackets the animation so the decoration list is
     * locked while frames are written, and it always finishes in the exact target state.
     */
    class TransformRestoreListener(
        private val targetBaseTransform: MinMax2DTransform,
        private val targetRenderTransform: MinMax2DTransform,
        private val decorationList: DecorationList,
        private val onFinished: (() -> Unit)?,
    ) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animator: Animator) {
            // The bases are cleared and the merge transform is reset before the update listener
            // starts writing interpolated values into them.
            decorationList.baseDecoration?.transform?.clearBase()
            decorationList.mergeTransform.apply {
                clearBase()
                reset()
            }
            decorationList.setLocked(true)
        }

        override fun onAnimationCancel(animator: Animator) {
            val baseTransform = decorationList.baseDecoration?.transform
            // The cancel handler does the same as the end handler, so a cancelled transition jumps
            // to the targets instead of stopping on an intermediate frame.
            baseTransform?.copyFrom(targetBaseTransform)
            decorationList.mergeTransform.apply {
                copyFrom(targetRenderTransform)
                reset()
                // After the reset, the merge transform is given the base transform. When there is
                // no base decoration, null is passed.
                setTransform(baseTransform)
            }
            decorationList.setLocked(false)
            // onFinished runs after the list is unlocked and before the final render is requested.
            onFinished?.invoke()
            decorationList.baseDecoration?.requestRender()
        }

        override fun onAnimationEnd(animator: Animator) {
            val baseTransform = decorationList.baseDecoration?.transform
            baseTransform?.copyFrom(targetBaseTransform)
            decorationList.mergeTransform.apply {
                copyFrom(targetRenderTransform)
                reset()
                // The end handler repeats the cancel steps, so both exits leave the same state.
                setTransform(baseTransform)
            }
            decorationList.setLocked(false)
            onFinished?.invoke()
            decorationList.baseDecoration?.requestRender()
        }
    }
}
