/*
 * Text decoration that lays out editable text with a DynamicLayout and draws a per-line effect
 * (highlight, underline, shadow and similar) behind or instead of the plain text. The layout,
 * EffectRenderer and TextEffectStyle are built lazily in createLayout, which runs on surface
 * changes and resizes, and draw returns false until they exist. The transform's scale holds the
 * drawn size, and isDirty tells whether it still equals the layout's pixel size.
 * updateEffectOffsets turns the effect's extra size into scaled pixel offsets. The full state goes
 * to a parcel in a fixed order that the parcel constructor reads back in the same order.
 */
package com.linecorp.line.media.editor.decoration.text

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils
import android.view.Gravity
import androidx.appcompat.app.o_2
import app.bundle.LocationParcelReaders
import app.bundle.ParcelableReaders
import app.effects.EffectRenderer
import app.effects.TextEffectStyle
import app.glrender.FramebufferTarget
import com.google.android.gms.internal.measurement.d1_2
import com.linecorp.line.camera.controller.function.story.EffectColorResource
import com.linecorp.line.camera.controller.function.story.view.EffectType
import com.linecorp.line.media.editor.decoration.core.MediaDecoration
import com.linecorp.line.media.picker.fragment.text.font.EffectTextFontDownLoader
import kotlin.math.min

class TextDecoration :
    MediaDecoration {
    val textPaint = TextPaint()
    val effectPaint = Paint()
    @JvmField var layout: DynamicLayout? = null
    private var effectTextRenderer: EffectRenderer? = null
    private var paintEffectApplier: TextEffectStyle? = null
    /**
     * -1 means not yet set. The first layout stores the outer size here, and later rebuilds reuse
     * the stored width even if the surface size changes. The value is also saved in the parcel.
     */
    private var cachedWidth: Int = -1
    private var cachedHeight: Int = -1

    @JvmField var colorResource: EffectColorResource = defaultColorResource
    var timestamp: Long = -1

    var textContent: CharSequence = ""
    private val horizontalMargin: Float
    private val baseTextSize: Float
    val fontSize: Float
    var effectSize: Float = 0f
    var alignment: Int = 0
    private val maxLines: Int
    lateinit var effectType: EffectType
    lateinit var effectTextFontDownLoader: EffectTextFontDownLoader
    lateinit var downloadTypeface: Typeface

    @JvmField var enabled: Boolean = false
    /**
     * These keep their start values until updateEffectOffsets runs with a layout, a renderer and a
     * dirty transform.
     */
    var effectOffsetX: Int = -1
        private set
    var effectOffsetY: Int = 1
        private set

    constructor(
        text: CharSequence,
        horizontalMargin: Float,
        baseTextSize: Float,
        fontSize: Float,
        alignment: Int,
        maxLines: Int,
        textScale: Float,
        effectSize: Float,
        type: EffectType,
        timestamp: Long,
        enabled: Boolean,
        effectTextFontDownLoader: EffectTextFontDownLoader,
    ) {
        // toString stores plain text, so any spans on the given text are dropped.
        this.textContent = text.toString()
        this.horizontalMargin = horizontalMargin
        this.baseTextSize = baseTextSize
        this.fontSize = fontSize
        this.alignment = alignment
        this.effectSize = effectSize
        updateEffectOffsets()
        this.maxLines = maxLines
        this.effectType = type

        colorResource = defaultColorResource

        // The paint's size is the font size times the scale, so 20 at scale 1.5 draws at 30.
        textPaint.textSize = (fontSize * textScale)
        textPaint.isAntiAlias = true
        effectPaint.isAntiAlias = true
        this.timestamp = timestamp
        this.effectTextFontDownLoader = effectTextFontDownLoader
        // The typeface is fetched once here. createLayout applies it to the paints when it builds
        // the effect style.
        downloadTypeface = effectTextFontDownLoader.getTypeface()

        this.enabled = enabled
    }

    final override fun getType(): Int = 6

    final override fun needsRender(): Boolean = true

    final override fun onSurfaceChanged(outerWidth: Int, outerHeight: Int): Unit =
        createLayout(outerWidth, outerHeight)

    final override fun release() {
    }

    final override fun resize(outerWidth: Int, outerHeight: Int) {
        createLayout(outerWidth, outerHeight)
    }

    override fun setScale(scaleX: Float, scaleY: Float) {
        super.setScale(scaleX, scaleY)
        updateEffectOffsets()
    }

    fun setScale2(scaleX: Float, scaleY: Float) {
        // Unlike setScale, this multiplies the current scale. It marks the transform dirty so that
        // updateEffectOffsets does not return early.
        transform.multiplyScale(scaleX, scaleY)
        isDirty = true
        updateEffectOffsets()
    }

    fun updateEffectOffsets() {
        // Nothing is computed until a layout and a renderer exist and the transform is dirty.
        // Until then the offsets keep their previous values.
        val layout = this.layout ?: return
        val effectTextRenderer = this.effectTextRenderer ?: return
        if (isDirty.not()) return

        // For HIGHLIGHT with bracketWidth 10 and effectSize 0.5, scale is 1, so extraWidth is 10 *
        // 1 * 2 = 20 layout pixels.
        val scale = effectSize * 2f

        val extraWidth = when (effectType) {
            EffectType.HIGHLIGHT -> {
                effectTextRenderer.bracketWidth * scale * 2f
            }

            EffectType.UNDERLINE -> {
                effectTextRenderer.underlineGap * scale * 2f
            }

            else -> 0f
        }

        val extraHeight = when (effectType) {
            EffectType.CARTOON -> 0f
            EffectType.HIGHLIGHT -> (effectTextRenderer.bracketHeight * scale) + effectTextRenderer.bracketPadding * scale
            else -> 0f
        }
        transform.merge2()
        // Scale per layout pixel. With scaleX 600 and a layout width of 300 this gives 2, so an
        // extra width of 20 becomes an offset of 40. Results are truncated by toInt.
        val textScaleX = transform.scaleX / layout.width
        val textScaleY = transform.scaleY / layout.height
        effectOffsetX = (extraWidth * textScaleX).toInt()
        effectOffsetY = (extraHeight * textScaleY).toInt()

    }

    fun applyColors() {
        // Only the shadow style needs paintEffectApplier, and it throws if that is null.
        // createLayout therefore assigns the applier before it calls this.
        when (val colorStyle = colorResource) {
            is EffectColorResource.EditorType.SingleText -> {
                textPaint.color = colorStyle.textColor
            }

            is EffectColorResource.EditorType.SingleTextWithShadow -> {
                val effectColor = colorStyle.shadowColor

                textPaint.color = colorStyle.textColor
                effectPaint.color = effectColor

                (paintEffectApplier
                    ?: throw UninitializedPropertyAccessException("lateinit property paintEffectApplier has not been initialized"))
                    .applyShadow(null, textPaint, effectColor, effectType, effectSize)
            }

            is EffectColorResource.EditorType.Highlight -> {
                textPaint.color = colorStyle.textColor
                effectPaint.color = colorStyle.effectColor
            }
        }
    }

    fun createLayout(outerWidth: Int, outerHeight: Int) {
        // A full rebuild happens only when one of the three pieces is missing. Otherwise only the
        // scale reset and offset update below run.
        if (layout == null || effectTextRenderer == null || paintEffectApplier == null) {
            effectTextRenderer = EffectRenderer(baseTextSize)
            val effectStyle = TextEffectStyle(baseTextSize, fontSize)

            effectStyle.applyEffectStyle(
                effectPaint, textPaint, null, effectType, effectSize, downloadTypeface
            )

            paintEffectApplier = effectStyle
            applyColors()

            // if size is cached, apply it to layout
            val actualWidth = if (cachedWidth != -1 && cachedHeight != -1) {
                cachedWidth
            } else {
                // init cache size
                cachedWidth = outerWidth
                cachedHeight = outerHeight

                outerWidth
            }

            // With width 1080 and margin 96 the maximum is 984. If the margin exceeds the width,
            // the full width is used instead.
            val maxFinalWidth = actualWidth - horizontalMargin
            val safeMaxWidth =
                if (maxFinalWidth >= 0) maxFinalWidth else actualWidth.toFloat()

            val desiredWithoutEffect = Layout.getDesiredWidth(textContent, textPaint)
            val finalWidth = min(desiredWithoutEffect, safeMaxWidth)

            // Adds room for the effect. With baseTextSize 40 and effectSize 0.5, a 500-pixel text
            // becomes 500 + 160 * 0.5 = 580 wide.
            val additionalWidth = (finalWidth + (baseTextSize * 4) * effectSize).toInt()

            val builder = DynamicLayout.Builder.obtain(
                textContent, textPaint,
                additionalWidth
            ).setDisplayText(textContent)

            layout = builder.setAlignment(
                when (alignment) {
                    // Gravity values map to layout alignment. Any value other than LEFT or RIGHT
                    // centers the text.
                    Gravity.LEFT -> Layout.Alignment.ALIGN_NORMAL
                    Gravity.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
                    Gravity.CENTER -> Layout.Alignment.ALIGN_CENTER
                    else -> Layout.Alignment.ALIGN_CENTER
                }
            )
                .setLineSpacing(0F, 1f)
                .setIncludePad(false)
                .build()
        }
        // While the user has not scaled the text, the scale is reset to the layout's pixel size,
        // giving one canvas unit per layout pixel. Through the setScale override this also
        // refreshes the offsets.
        if (!isDirty) {
            with(requireNotNull(layout)) {
                setScale(width.toFloat(), height.toFloat())
            }
        }

        updateEffectOffsets()
    }

    fun recalculateLayout() {
        val layout = this.layout

        // Saves scale per layout pixel, for example 600 / 300 = 2. A layout with zero size, or no
        // layout, falls back to 1.
        val (scaleX, scaleY) = if (layout != null && layout.width > 0 && layout.height > 0) {
            transform.run {
                ((getScaleX() / layout.width)) to ((getScaleY() / layout.height))
            }
        } else {
            1f to 1f
        }
        // Clearing the layout forces createLayout to rebuild, and clearing isDirty makes it reset
        // the scale to the new layout size. setScale2 then multiplies by the saved ratio, so a new
        // 400-pixel layout ends at 800.
        this.layout = null
        isDirty = false
        createLayout(canvasWidth, canvasWidth)
        setScale2(scaleX, scaleY)
    }

    override fun draw(canvas: Canvas, target: FramebufferTarget): Boolean {
        // Drawing fails with false until createLayout has built the layout, renderer and style.
        val layout = this.layout ?: return false
        val effectTextRenderer = this.effectTextRenderer ?: return false
        if (paintEffectApplier == null) return false
        transform.applyToCanvas(
            canvas, layout.width.toFloat(), layout.height.toFloat()
        )
        val text = textContent.toString()
        val paint = textPaint
        val effectPaint = effectPaint
        val align = this.alignment
        val effectType = this.effectType
        val effectScale = 2 * effectSize
        for (i in 0..<layout.lineCount) {
            val begin = layout.getLineStart(i)
            val end = layout.getLineVisibleEnd(i)
            // Empty lines, where the visible end equals the start, get no effect.
            if (begin != end) {
                // The renderer's own bounds object is filled in place for each line before
                // drawEffect runs. Its right edge is cut to the measured text width, so a line at
                // left 0 measuring 123.7 ends at 123, and its bottom is set to the baseline.
                val rect = effectTextRenderer.bounds
                layout.getLineBounds(i, rect)
                rect.right =
                    rect.left + paint.measureText(
                        text,
                        begin,
                        end
                    ).toInt() //match text width
                rect.bottom = layout.getLineBaseline(i)
                effectTextRenderer.drawEffect(
                    text,
                    begin,
                    end,
                    paint,
                    effectPaint,
                    effectTextRenderer.computeHorizontalRange(align, layout),
                    canvas,
                    effectType,
                    effectScale
                )
            }
        }

        // When this check on effectType passes, only the effects are drawn and the layout's own
        // text is skipped.
        if (d1_2.I(effectType)) return true
        layout.draw(canvas)

        return true

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the parcel constructor field for field, because nothing in
        // the parcel marks where a field starts.
        super.writeToParcel(dest, flags)
        TextUtils.writeToParcel(textContent, dest, flags)

        dest.apply {
            writeFloat(horizontalMargin)
            writeFloat(baseTextSize)
            writeFloat(fontSize)
            writeFloat(effectSize)
            writeInt(alignment)
            writeInt(maxLines)
            writeParcelable(effectType, flags)
            writeParcelable(colorResource, flags)
            writeInt(cachedWidth)
            writeInt(cachedHeight)
            // Paint size and color are saved separately, since the paint itself is not parcelable.
            writeFloat(textPaint.textSize)
            writeInt(textPaint.color)
            writeLong(timestamp)
            writeParcelable(effectTextFontDownLoader, flags)
            writeInt(if (enabled) 1 else 0)
            writeInt(effectOffsetX)
            writeInt(effectOffsetY)
        }
    }

    override fun shouldClip(): Boolean = false

    /**
     * Parcel init Order is crucial.
     */
    constructor(parcel: Parcel) : super(parcel) {
        textContent = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
        horizontalMargin = parcel.readFloat()
        // The fields are read in the order writeToParcel wrote them.
        baseTextSize =
            parcel.readFloat()//value pass to EffectRenderer.
        fontSize = parcel.readFloat()
        effectSize = parcel.readFloat()
        updateEffectOffsets()
        alignment = parcel.readInt()
        maxLines = parcel.readInt()
        val classLoader = javaClass.classLoader
        // If any of the three parcelable reads yields null, the constructor returns at once. Later
        // fields keep their defaults, lateinit ones stay unset, and the rest of the parcel is left
        // unread.
        effectType = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            parcel.readParcelable<Parcelable>(classLoader) as? EffectType ?: return
        } else {
            ParcelableReaders.readEffectType(parcel, classLoader) as EffectType? ?: return
        }
        colorResource = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            parcel.readParcelable<Parcelable>(classLoader) as? EffectColorResource ?: return
        } else {
            o_2.a(parcel, classLoader) as EffectColorResource? ?: return
        }
        // Restoring the cached size makes the next createLayout reuse the original width.
        cachedWidth = parcel.readInt()
        cachedHeight = parcel.readInt()
        textPaint.textSize = parcel.readFloat()
        textPaint.color = parcel.readInt()
        textPaint.isAntiAlias = true
        effectPaint.isAntiAlias = true
        timestamp = parcel.readLong()
        effectTextFontDownLoader =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                parcel.readParcelable<Parcelable>(classLoader) as? EffectTextFontDownLoader ?: return
            } else {
                LocationParcelReaders.readFontDownloader(parcel, classLoader) as EffectTextFontDownLoader? ?: return
            }
        // The typeface is not parceled; it is fetched again from the restored downloader.
        downloadTypeface = effectTextFontDownLoader.getTypeface()
        enabled = if (parcel.readInt() == 1) true else false
        effectOffsetX = parcel.readInt()
        effectOffsetY = parcel.readInt()
    }

    class TextDecorationCreator : Parcelable.Creator<TextDecoration> {
        override fun createFromParcel(parcel: Parcel): TextDecoration {
            return TextDecoration(parcel)
        }

        override fun newArray(size: Int): Array<TextDecoration?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * White single-color text is used when no color resource has been set.
         */
        private val defaultColorResource = EffectColorResource.EditorType.SingleText(Color.WHITE)

        @JvmField
        val CREATOR = TextDecorationCreator()
    }
}
