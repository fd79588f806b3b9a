/*
 * Sticker decoration that sizes a drawable by the sticker's scale factor and positions it by the
 * sticker's alignment. The transform's scale holds the drawn size, so both layout and the parcel
 * constructor go through applyStickerScale with a base size, which is either the outer size or the
 * drawable's intrinsic size. replaceDrawable keeps the ratio of that scale to intrinsic size when
 * the drawable is swapped. Parcel state is the DrawableDecoration data followed by the sticker and
 * then anchorOffset.
 */
package com.linecorp.line.media.editor.decoration.sticker

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import app.glrender.FramebufferTarget
import graphics.GraphicsUtils
import com.linecorp.line.media.editor.decoration.core.DrawableDecoration
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.picker.fragment.sticker.model.LineSticker
import com.linecorp.line.media.picker.fragment.sticker.model.LineMelderel
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker
import media.parcel.StickerParcels

/**
 * Decoration that contains a sticker
 *
 * @property sticker Sticker data model
 */
open class StickerDecoration : DrawableDecoration {
    var sticker: Sticker? = null
    /**
     * Shifts the horizontal position in applyStickerScale: half of it is subtracted before the
     * alignment weight is added.
     */
    @JvmField var anchorOffset: Float = 0.0f

    constructor(drawable: Drawable) : super(drawable)

    fun replaceDrawable(nextDrawable: Drawable) {
        // Scale per intrinsic pixel of the old drawable. With scaleX 200 and an intrinsic width of
        // 100 the ratio is 2, and a new 150-wide drawable then gets scaleX 300. Without a previous
        // drawable both ratios are 0.
        val (rScaleX, rScaleY) = this.drawable?.let { prevDrawable ->
            transform.getScaleX() / prevDrawable.intrinsicWidth to transform.getScaleY() / prevDrawable.intrinsicHeight
        } ?: 0f to 0f

        setDrawable(nextDrawable)

        // The scale is reapplied only while a renderer is attached, and it is set under the
        // renderer's decorationList lock so that other code holding that lock sees a consistent
        // transform.
        renderer?.apply {
            synchronized(decorationList) {
                transform.setScale(
                    nextDrawable.intrinsicWidth * rScaleX,
                    nextDrawable.intrinsicHeight * rScaleY
                )
            }
        }
    }

    fun applyStickerScale(drawableWidth: Float, drawableHeight: Float) {
        val sticker = sticker
        // Only LineSticker and LineMelderel carry a scale. A null or other sticker uses 1, so a
        // 100 by 80 base stays 100 by 80, and with scale 1.5 it becomes 150 by 120.
        val ratio = when (sticker) {
            is LineSticker -> sticker.scale
            is LineMelderel -> sticker.scale
            else -> 1f
        }
        transform.setScale(drawableWidth * ratio, drawableHeight * ratio)
        sticker?.apply {
            // NONE keeps whatever position the transform already has, and so does a null sticker,
            // because the apply block is skipped.
            if (alignment == Sticker.StickerAlignment.NONE) return
            // For example, anchorOffset 40 and weight 10 give -20 + 10 = -10, so the x position is
            // -10, or 10 for RIGHT. The y position is always reset to 0.
            val alignDelta = -anchorOffset / 2 + alignment.weight
            transform.setPosition(
                if (alignment == Sticker.StickerAlignment.RIGHT) -alignDelta else alignDelta, 0f
            )
        }
    }

    override fun getType(): Int = 3

    final override fun shouldClip(): Boolean = false

    final override fun draw(canvas: Canvas, target: FramebufferTarget): Boolean {
        // A drawable that GraphicsUtils reports as empty is skipped, but true is still returned,
        // as if the draw had succeeded.
        if (GraphicsUtils.isEmpty(drawable)) return true

        return super.draw(canvas, target)
    }

    final override fun layout(
        outerWidth: Float,
        outerHeight: Float,
        outerScale: Float,
        color: Float,
        decorationList: DecorationList
    ) {
        // Sizes only from the outer width and height; outerScale, color and decorationList are not
        // used here.
        applyStickerScale(outerWidth, outerHeight)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match the parcel constructor: base data, then sticker, then
        // anchorOffset.
        super.writeToParcel(dest, flags)
        dest.writeParcelable(sticker, flags)
        dest.writeFloat(anchorOffset)
    }

    constructor(parcel: Parcel) : super(parcel) {
        val classLoader = javaClass.classLoader
        // Below API 33 the older readParcelable overload is used with a safe cast, and a wrong
        // type yields null. From API 33 StickerParcels reads it.
        sticker = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            parcel.readParcelable<Parcelable>(classLoader) as? Sticker
        } else {
            StickerParcels.readSticker(parcel, classLoader) as Sticker?
        }
        anchorOffset = parcel.readFloat()
        // Recomputes scale and position from the restored drawable's intrinsic size, so the
        // sticker's ratio and alignment decide the final transform rather than any scale restored
        // by the base class.
        drawable?.also {
            applyStickerScale(it.intrinsicWidth.toFloat(), it.intrinsicHeight.toFloat())
        }
    }

    class StickerDecorationCreator : Parcelable.Creator<StickerDecoration> {
        override fun createFromParcel(parcel: Parcel): StickerDecoration {
            return StickerDecoration(parcel)
        }

        override fun newArray(size: Int): Array<StickerDecoration?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = StickerDecorationCreator()
    }
}
