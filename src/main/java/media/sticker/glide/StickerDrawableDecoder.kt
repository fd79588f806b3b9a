/*
 * Draws each kind of sticker into a new ARGB_8888 bitmap so that Glide can return it as a
 * Drawable. decode reads the sticker and its fromOriginal flag from the request, then a when over
 * the sticker's concrete type picks one layout per type. Most layouts follow the same steps:
 * measure text with getTextBounds, size a bitmap from those bounds plus dp paddings converted by
 * MediaUtils.dpToPx, stretch a background drawable over it, and draw text offset by the negated
 * bounds origin so the ink starts exactly at the intended point. LocationStampSticker is handed to
 * StickerRenderer.drawLocationStamp, and any other unmatched type makes decode return null.
 */
package media.sticker.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import app.aldatro.MediaUtils
import app.render.StickerRenderer
import app.sticker.TypefaceHolder
import c3.g_2
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.linecorp.line.media.picker.fragment.sticker.model.DateBubbleSticker
import com.linecorp.line.media.picker.fragment.sticker.model.DateFilmSticker
import com.linecorp.line.media.picker.fragment.sticker.model.DateFilmStickerForList
import com.linecorp.line.media.picker.fragment.sticker.model.DayBannerSticker
import com.linecorp.line.media.picker.fragment.sticker.model.EmojiSticker
import com.linecorp.line.media.picker.fragment.sticker.model.LocationFlagSticker
import com.linecorp.line.media.picker.fragment.sticker.model.LocationFlagStickerForList
import com.linecorp.line.media.picker.fragment.sticker.model.LocationFoldedSticker
import com.linecorp.line.media.picker.fragment.sticker.model.LocationFoldedStickerForList
import com.linecorp.line.media.picker.fragment.sticker.model.LocationStampSticker
import com.linecorp.line.media.picker.fragment.sticker.model.LocationStampStickerForList
import com.linecorp.line.media.picker.fragment.sticker.model.ResourceSticker
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker
import com.linecorp.line.media.picker.fragment.sticker.model.TimeFlipSticker
import com.linecorp.line.media.picker.fragment.sticker.model.TimeSquareSticker
import com.linecorp.line.media.picker.fragment.sticker.model.TimeVerticalSticker
import com.linecorp.lorlevik.R
import java.lang.ref.WeakReference
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource

/**
 * Glide decoder from a StickerDrawableRequest to a Drawable; context supplies the resources,
 * display metrics and density used by every dp conversion and drawable lookup below.
 */
internal class StickerDrawableDecoder(val context: Context, val pool: BitmapPool) :
    ResourceDecoder<StickerDrawableRequest, Drawable> {

    /**
     * Accepts every request regardless of options, so any StickerDrawableRequest routed to this
     * decoder reaches decode.
     */
    override fun handles(source: StickerDrawableRequest, options: Options): Boolean {
        return true
    }

    /**
     * Builds one BitmapDrawable per call from fresh bitmaps and wraps it in a SimpleResource, or
     * returns null when the branch yields null.
     */
    override fun decode(
        source: StickerDrawableRequest,
        width: Int,
        height: Int,
        options: Options
    ): Resource<Drawable>? {
        val sticker: Sticker = source.sticker
        // When this flag is true, most branches pick the list variant of resource ids, paddings
        // and paint; when false, the full-size variant. The DateFilm and Location branches pass
        // fixed booleans to createStickerPaint instead.
        val forList: Boolean = source.fromOriginal

        // The when is typed BitmapDrawable?, so each branch must end in a BitmapDrawable or null;
        // Kotlin takes the first matching is-branch, so if one of these types extends another, the
        // earlier branch wins.
        val drawable: BitmapDrawable? = when (sticker) {
            is EmojiSticker -> {
                // Paint.textSize is in pixels, so the emoji is rendered at 140 px regardless of
                // screen density.
                val paint = Paint().apply {
                    textSize = 140f
                    // lazily load the shared emoji typeface
                    if (TypefaceHolder.emojiTypefaceRef?.get() == null) {
                        // Double-checked lock: the outer check skips locking while the typeface is
                        // still reachable, and the inner check under TypefaceHolder.INSTANCE stops
                        // two threads from both creating it. Because only a WeakReference holds
                        // it, it can be collected and rebuilt on a later call.
                        synchronized(TypefaceHolder.INSTANCE) {
                            if (TypefaceHolder.emojiTypefaceRef?.get() == null) {
                                TypefaceHolder.emojiTypefaceRef =
                                    WeakReference(g_2.a(context, R.font.noto_color_emoji_compat))
                            }
                        }
                    }
                    // Reads the reference again rather than keeping the created object, so if it
                    // was cleared in between, typeface is set to null and Paint falls back to its
                    // default typeface.
                    typeface = TypefaceHolder.emojiTypefaceRef?.get()
                }

                // Width is the advance from measureText and height spans ascent to descent; ascent
                // is negative, so for ascent -130 and descent 34 the bitmap is 164 px tall.
                val textWidth = paint.measureText(sticker.unicode).toInt()
                val textHeight = (-paint.ascent() + paint.descent()).toInt()

                val textBitmap = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(textBitmap)
                // Putting the baseline at -ascent places the top of the ascent at y 0, so the
                // glyph fits the bitmap vertically.
                canvas.drawText(sticker.unicode, 0f, -paint.ascent(), paint)

                BitmapDrawable(context.resources, textBitmap)
            }
            is ResourceSticker -> {
                val resources = context.resources
                // The lookup result is cast to BitmapDrawable, so the chosen id must resolve to a
                // bitmap drawable; a null or other drawable type makes the cast throw.
                val imageResId = if (forList) sticker.listResId else sticker.stickerResId
                g_2.a_2.a(resources, imageResId, null) as BitmapDrawable
            }
            is DateBubbleSticker -> {
                // Padding and background follow the flag; in list mode the background id comes
                // from layoutFlags.
                val padding = if (forList) sticker.smallPadding else sticker.largePadding
                val backgroundResId = if (forList) sticker.layoutFlags else sticker.backgroundResId

                val resources = context.resources
                val textPaint = StickerRenderer.createStickerPaint(context, sticker, resources, forList)
                val textBounds = Rect()
                // Bounds are the ink box of the first text, not its advance, so the bitmap is
                // cropped tightly to the glyphs before the dp additions.
                textPaint.getTextBounds(sticker.getText(0), 0, sticker.getText(0).length, textBounds)

                // Example: ink 200x50 px with appendWidth 20 dp and appendHeight 12 dp at density
                // 2 gives a 240x74 bitmap.
                val textBitmap = Bitmap.createBitmap(
                    textBounds.width() + MediaUtils.dpToPx(context, padding.appendWidth),
                    textBounds.height() + MediaUtils.dpToPx(context, padding.appendHeight),
                    Bitmap.Config.ARGB_8888)
                // Background is drawn first and the text on top; the text's ink top-left lands at
                // (leftPadding, topPadding) dp because the draw position subtracts the bounds'
                // left and top.
                val canvas = Canvas(textBitmap)

                // background
                val background = g_2.a_2.a(resources, backgroundResId, null)
                // The background is stretched to the whole bitmap; a null result leaves the area
                // transparent.
                background?.apply {
                    bounds = Rect(0, 0, canvas.width, canvas.height)
                    draw(canvas)
                }

                // text
                canvas.drawText(sticker.getText(0), (-textBounds.left + MediaUtils.dpToPx(context, padding.leftPadding)).toFloat(), (-textBounds.top + MediaUtils.dpToPx(context, padding.topPadding)).toFloat(), textPaint)

                BitmapDrawable(resources, textBitmap)
            }
            is TimeSquareSticker -> {
                // Padding and background ids follow the flag, as in the bubble branch.
                val padding = if (forList) sticker.timePadding else sticker.ampmPadding
                val backgroundResId = if (forList) sticker.layoutFlags else sticker.backgroundResId

                val resources = context.resources
                val textPaint = StickerRenderer.createStickerPaint(context, sticker, resources, forList)
                val background = g_2.a_2.a(resources, backgroundResId, null)

                // Everything below runs only when the background lookup is non-null, since the
                // output bitmap takes its size from that drawable.
                var composedBitmap: Bitmap? = null
                // background
                background?.let {
                    // Output pixel size equals the background's intrinsic size, so the text is
                    // laid out inside it rather than sizing it.
                    background.bounds = Rect(0, 0, background.intrinsicWidth, background.intrinsicHeight)
                    composedBitmap = Bitmap.createBitmap(background.intrinsicWidth, background.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(composedBitmap)
                    background.draw(canvas)

                    // am pm
                    val textBounds = Rect()
                    // Index 0 is the AM/PM text, placed with its ink top-left at leftPaddingAMPM
                    // and topPaddingAMPM dp.
                    textPaint.getTextBounds(sticker.getText(0), 0, sticker.getText(0).length, textBounds)
                    canvas.drawText(sticker.getText(0), (-textBounds.left + MediaUtils.dpToPx(context, padding.leftPaddingAMPM)).toFloat(), (-textBounds.top + MediaUtils.dpToPx(context, padding.topPaddingAMPM)).toFloat(), textPaint)

                    // time
                    val hourBounds = Rect()
                    textPaint.getTextBounds(sticker.getText(1), 0, sticker.getText(1).length, hourBounds)
                    // The time strip height is the taller of the hour and minute ink heights.
                    var timeHeight = hourBounds.height()
                    // Strip width is hour ink width plus colonWidthWithPadding dp plus minute ink
                    // width; for 60 px, 16 px and 58 px that is 134 px.
                    var timeWidth = hourBounds.width() + MediaUtils.dpToPx(context, padding.colonWidthWithPadding)
                    val minuteBounds = Rect()
                    textPaint.getTextBounds(sticker.getText(2), 0, sticker.getText(2).length, minuteBounds)
                    timeWidth += minuteBounds.width()
                    if (minuteBounds.height() > timeHeight) {
                        timeHeight = minuteBounds.height()
                    }
                    val timeBitmap = Bitmap.createBitmap(timeWidth, timeHeight, Bitmap.Config.ARGB_8888)
                    val timeCanvas = Canvas(timeBitmap)
                    // LEFT alignment makes every x below a left edge; this setting stays on
                    // textPaint for the rest of the branch.
                    textPaint.textAlign = Paint.Align.LEFT
                    // Hour ink starts at the strip's left edge; the minute's ink right edge lands
                    // on timeWidth, so with the example widths it spans x 76 to 134.
                    timeCanvas.drawText(sticker.getText(1), (-hourBounds.left).toFloat(), (-hourBounds.top).toFloat(), textPaint)
                    // minute is right-aligned in the time bitmap
                    timeCanvas.drawText(sticker.getText(2), (-minuteBounds.left + timeWidth - minuteBounds.width()).toFloat(), (-minuteBounds.top).toFloat(), textPaint)

                    // The dot goes in the gap between hour and minute: left edge at hour width
                    // plus colonLeftPadding dp, vertically centered, so a 48 px strip with an 8 px
                    // dot puts its top at 20.
                    val dotDrawable = g_2.a_2.a(resources, if (forList) sticker.listDotResId else sticker.dotResId, null)
                    dotDrawable?.let {
                        val dotLeft = hourBounds.width() + MediaUtils.dpToPx(context, padding.colonLeftPadding)
                        val dotTop = timeHeight / 2 - (it.intrinsicHeight / 2)

                        val dotRect = Rect(dotLeft, dotTop, dotLeft + it.intrinsicWidth, dotTop + it.intrinsicHeight)
                        it.bounds = dotRect
                        it.draw(timeCanvas)
                    }

                    // The strip's horizontal center is placed at leftPaddingTime dp and it is
                    // vertically centered in the background; with background height 200 and strip
                    // height 48, its top is at 76. Integer division rounds odd sizes down.
                    canvas.drawBitmap(
                        timeBitmap, (MediaUtils.dpToPx(context, padding.leftPaddingTime) - timeWidth / 2).toFloat(),
                        (background.intrinsicHeight / 2 - timeHeight / 2).toFloat(),
                        textPaint
                    )
                }

                BitmapDrawable(resources, composedBitmap)
            }
            is TimeFlipSticker -> {
                // Padding set follows the flag.
                val padding = if (forList) sticker.colonPadding else sticker.hourPadding
                val frameIndex = sticker.frameIndex
                // frameIndex must be a valid index into colors, or the lookup throws.
                val backgroundColor = sticker.colors[frameIndex]

                val resources = context.resources
                val textPaint = StickerRenderer.createStickerPaint(context, sticker, resources, forList)

                // The outer bitmap has a fixed dp size from the padding, independent of the text;
                // the digits are centered inside it.
                val composedBitmap = Bitmap.createBitmap(
                    MediaUtils.dpToPx(context, padding.width),
                    MediaUtils.dpToPx(context, padding.height),
                    Bitmap.Config.ARGB_8888)
                // The canvas is flooded with the frame's color before anything else, so no
                // background drawable is used in this branch.
                val canvas = Canvas(composedBitmap)

                // background
                canvas.drawColor(backgroundColor)

                // hour bounds
                var compositionHeight = 0
                var compositionWidth = 0
                // startPos is the running x used while drawing; it repeats the width sums below so
                // each piece lands where the width was reserved for it.
                var startPos = 0
                val hourBounds = Rect()
                textPaint.getTextBounds(sticker.getText(0), 0, sticker.getText(0).length, hourBounds)
                if (hourBounds.height() > compositionHeight) {
                    compositionHeight = hourBounds.height()
                }
                // Each part adds its ink width plus the gap after it; heights keep the maximum of
                // the three.
                compositionWidth += hourBounds.width() + MediaUtils.dpToPx(context, padding.leftPaddingHour)

                // colon bounds
                val colonBounds = Rect()
                textPaint.getTextBounds(sticker.getText(1), 0, sticker.getText(1).length, colonBounds)
                if (colonBounds.height() > compositionHeight) {
                    compositionHeight = colonBounds.height()
                }
                // The colon is followed by colonWidthWithPadding dp before the minute.
                compositionWidth += colonBounds.width() + MediaUtils.dpToPx(context, padding.colonWidthWithPadding)

                // minute bounds
                val minuteBounds = Rect()
                textPaint.getTextBounds(sticker.getText(2), 0, sticker.getText(2).length, minuteBounds)
                if (minuteBounds.height() > compositionHeight) {
                    compositionHeight = minuteBounds.height()
                }
                compositionWidth += minuteBounds.width()

                // Example: hour 60 + gap 8, colon 10 + gap 12, minute 58 gives a 148 px wide
                // strip.
                val timeBitmap = Bitmap.createBitmap(compositionWidth, compositionHeight, Bitmap.Config.ARGB_8888)
                val timeCanvas = Canvas(timeBitmap)

                // hour
                timeCanvas.drawText(sticker.getText(0), (-hourBounds.left).toFloat(), (compositionHeight / 2 - hourBounds.height() / 2 + -hourBounds.top).toFloat(), textPaint)
                // The hour was drawn vertically centered in the strip, while the colon and minute
                // below are top-aligned to it.
                startPos += hourBounds.width()
                startPos += MediaUtils.dpToPx(context, padding.leftPaddingHour)

                // colon
                timeCanvas.drawText(sticker.getText(1), (-colonBounds.left + startPos).toFloat(), (-colonBounds.top).toFloat(), textPaint)
                startPos += colonBounds.width()
                startPos += MediaUtils.dpToPx(context, padding.colonWidthWithPadding)

                // minute
                timeCanvas.drawText(sticker.getText(2), (-minuteBounds.left + startPos).toFloat(), (-minuteBounds.top).toFloat(), textPaint)

                // dot
                val dotDrawable = g_2.a_2.a(resources, if (forList) sticker.listDotResId else sticker.dotResId, null)
                dotDrawable?.let {
                    // Dot x is hour width plus leftPaddingHour plus colon ink width plus
                    // leftPaddingColon dp, which can differ from where the minute starts because
                    // that used colonWidthWithPadding.
                    val dotLeft = hourBounds.width() + MediaUtils.dpToPx(context, padding.leftPaddingHour) + colonBounds.width() + MediaUtils.dpToPx(context, padding.leftPaddingColon)
                    // Vertically centered in the strip.
                    val dotTop = compositionHeight / 2 - (it.intrinsicHeight / 2)

                    val dotRect = Rect(dotLeft, dotTop, dotLeft + it.intrinsicWidth, dotTop + it.intrinsicHeight)
                    it.bounds = dotRect
                    it.draw(timeCanvas)
                }

                // draw time bitmap
                canvas.drawBitmap(
                    timeBitmap, (composedBitmap.width / 2 - timeBitmap.width / 2).toFloat(),
                    (composedBitmap.height / 2 - compositionHeight / 2).toFloat(),
                    textPaint
                )

                // The strip was centered in the outer bitmap just above; this paint draws a band
                // in the background color, centerLineHeight dp thick.
                val linePaint = Paint().apply {
                    strokeWidth = MediaUtils.dpToPx(context, padding.centerLineHeight).toFloat()
                    style = Paint.Style.FILL
                    color = backgroundColor
                }
                // Drawn after the digits, so the band paints over them along the bitmap's
                // horizontal middle.
                canvas.drawLine(0f, composedBitmap.height / 2f, composedBitmap.width.toFloat(), composedBitmap.height / 2f, linePaint)

                BitmapDrawable(resources, composedBitmap)
            }
            is TimeVerticalSticker -> {
                val resources = context.resources
                val textPaint = StickerRenderer.createStickerPaint(context, sticker, resources, forList)

                // Lines are stacked top to bottom; composedHeight is the running top of the next
                // line and ends as the total height.
                var composedWidth = 0
                var composedHeight = 0
                val textPos = mutableListOf<Float>()
                val lineSpacing = MediaUtils.dpToPx(context, 4f)
                val textBounds = Rect()
                // texts must be non-empty: with none, the height stays 0 and Bitmap.createBitmap
                // throws IllegalArgumentException.
                val lastIndex = sticker.texts.size - 1
                for (index in 0..lastIndex) {
                    val str = sticker.getText(index)
                    textPaint.getTextBounds(str, 0, str.length, textBounds)
                    textPos.add((composedHeight - textBounds.top).toFloat())
                    if (composedWidth < textBounds.width()) {
                        composedWidth = textBounds.width()
                    }
                    // No spacing after the last line, so the bitmap ends at the last line's ink
                    // bottom.
                    val spacing = if (index == lastIndex) 0 else lineSpacing
                    composedHeight += textBounds.height() + spacing
                }
                // The width is the widest line plus 4 dp of slack.
                composedWidth += lineSpacing
                val composedBitmap: Bitmap? = Bitmap.createBitmap(composedWidth, composedHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(composedBitmap!!)
                for (index in 0..lastIndex) {
                    // x is the bitmap's midpoint; whether lines are centered on it depends on the
                    // textAlign that createStickerPaint set.
                    canvas.drawText(sticker.getText(index), (composedWidth / 2f), textPos.get(index), textPaint)
                }

                BitmapDrawable(resources, composedBitmap)
            }
            is DayBannerSticker -> {
                val resources = context.resources
                val textPaint = StickerRenderer.createStickerPaint(context, sticker, resources, forList)
                // In full mode the background id is chosen per frame from backgroundIds, so
                // frameIndex must be in range.
                val backgroundResId = if (forList) sticker.layoutFlags else sticker.backgroundIds[sticker.frameIndex]
                // The list variant shows the sticker's label; the full one shows its first text.
                val labelSticker = (if (forList) sticker.label else sticker.getText(0))
                val padding = if (forList) sticker.secondaryPadding else sticker.primaryPadding

                val textBounds = Rect()
                textPaint.getTextBounds(labelSticker, 0, labelSticker.length, textBounds)
                // Width is label ink plus appendWidth dp; height is a fixed fixHeight dp
                // regardless of the text.
                val textBitmap = Bitmap.createBitmap(
                    textBounds.width() + MediaUtils.dpToPx(context, padding.appendWidth),
                    MediaUtils.dpToPx(context, padding.fixHeight),
                    Bitmap.Config.ARGB_8888)
                val canvas = Canvas(textBitmap)

                // background
                val background = g_2.a_2.a(resources, backgroundResId, null)
                background?.apply {
                    bounds = Rect(0, 0, canvas.width, canvas.height)
                    draw(canvas)
                }

                // text
                textPaint.textAlign = Paint.Align.CENTER
                // With CENTER alignment, x is the label's center, so it sits at half the width; y
                // centers the ink vertically by subtracting half the ink height and the bounds'
                // top.
                canvas.drawText(labelSticker, (-textBounds.left + textBitmap.width / 2).toFloat(), (textBitmap.height / 2 - textBounds.height() / 2 + -textBounds.top).toFloat(), textPaint)
                // Restores the sticker's own alignment after the centered label; the side-text
                // setup below then changes it to CENTER again.
                textPaint.textAlign = sticker.align

                // side texts, drawn on a canvas rotated by -90 degrees
                val pointText1 = sticker.getText(1)
                val pointText2 = sticker.getText(2)
                // save/restore keeps the rotation off any later drawing on this canvas.
                canvas.save()
                // After rotating -90 degrees about the origin, a point (x, y) lands at device (y,
                // -x), so the negative x values below move downward and the baseline y becomes the
                // distance from the left edge; both side texts read bottom to top.
                canvas.rotate(-90f, 0f, 0f)

                // smallTextSize is in sp and converted with the display's scale; size, center
                // alignment and bold default typeface then replace the label styling on the same
                // paint.
                val scaledDensityPixels =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, padding.smallTextSize.toFloat(), resources.displayMetrics)
                textPaint.apply {
                    textSize = scaledDensityPixels
                    textAlign = Paint.Align.CENTER
                    typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                }
                textPaint.getTextBounds(pointText1, 0, pointText1.length, textBounds)
                // Vertically centered on the bitmap; ink starts topPaddingYear dp from the left
                // edge.
                canvas.drawText(
                    pointText1,
                    (-textBounds.left - textBitmap.height / 2).toFloat(),
                    (-textBounds.top + MediaUtils.dpToPx(context, padding.topPaddingYear)).toFloat(),
                    textPaint
                )
                // Placed with the bounds measured from pointText1; its baseline sits at width
                // minus topPaddingDay dp, near the right edge.
                canvas.drawText(
                    pointText2,
                    (-textBounds.left - textBitmap.height / 2).toFloat(),
                    (-textBounds.top + textBitmap.width - MediaUtils.dpToPx(context, padding.topPaddingDay)).toFloat(),
                    textPaint
                )
                // Undoes the rotation.
                canvas.restore()

                BitmapDrawable(resources, textBitmap)
            }
            is DateFilmSticker -> {
                val resources = context.resources
                // Always uses the full-size paint variant, whatever the flag.
                val textPaint = StickerRenderer.createStickerPaint(context, sticker, resources, false)

                val text = sticker.getText(0)
                val textBounds = Rect()
                textPaint.getTextBounds(text, 0, text.length, textBounds)

                // Width and height are swapped from the ink box because the text is drawn rotated
                // by a quarter turn; example: 300x40 ink gives a 40x300 bitmap.
                val composedBitmap: Bitmap? = Bitmap.createBitmap(textBounds.height(), textBounds.width(), Bitmap.Config.ARGB_8888)
                val composedCanvas = Canvas(composedBitmap!!)

                composedCanvas.save()
                // Identity comparison: only LEFT rotates -90 so the text reads bottom to top; any
                // other alignment rotates 90 so it reads top to bottom.
                if (sticker.alignment === Sticker.StickerAlignment.LEFT) {
                    composedCanvas.rotate(-90f, 0f, 0f)
                    // Under -90 the ink spans x from -width to 0, which maps onto the bitmap's
                    // full height.
                    composedCanvas.drawText(text, (-textBounds.left - textBounds.width()).toFloat(), (-textBounds.top).toFloat(), textPaint)
                } else {
                    composedCanvas.rotate(90f, 0f, 0f)
                    // Under 90 the ink spans y from -height to 0, which maps onto the bitmap's
                    // full width.
                    composedCanvas.drawText(text, (-textBounds.left).toFloat(), (-textBounds.top - textBounds.height()).toFloat(), textPaint)
                }
                composedCanvas.restore()

                BitmapDrawable(resources, composedBitmap)
            }
            is DateFilmStickerForList -> {
                val resources = context.resources
                // Same fixed full-size paint as the single-line film branch.
                val textPaint = StickerRenderer.createStickerPaint(context, sticker, resources, false)

                val topText = sticker.getText(0)
                val bottomText = sticker.getText(1)
                val topTextBounds = Rect()
                textPaint.getTextBounds(topText, 0, topText.length, topTextBounds)
                val bottomTextBounds = Rect()
                textPaint.getTextBounds(bottomText, 0, bottomText.length, bottomTextBounds)
                // The wider line's bounds size the bitmap and position both lines, so both share
                // its top and height.
                val textBounds = if (topTextBounds.width() > bottomTextBounds.width()) topTextBounds else bottomTextBounds

                // Height is a fixed padding2.height dp, not derived from the text.
                val composedBitmap: Bitmap? = Bitmap.createBitmap(textBounds.width(), MediaUtils.dpToPx(context, sticker.padding2.height), Bitmap.Config.ARGB_8888)
                val composedCanvas = Canvas(composedBitmap!!)

                // Both lines use the midpoint as x; centering depends on the paint's alignment.
                composedCanvas.drawText(topText, textBounds.width() / 2f, (-textBounds.top).toFloat(), textPaint)
                // The second baseline sits one ink height plus lineSpacingHeight dp below the
                // first.
                composedCanvas.drawText(
                    bottomText,
                    textBounds.width() / 2f,
                    (textBounds.height() + -textBounds.top + MediaUtils.dpToPx(context, sticker.padding2.lineSpacingHeight)).toFloat(),
                    textPaint
                )

                BitmapDrawable(resources, composedBitmap)
            }
            is LocationFoldedStickerForList -> {
                val padding = sticker.contentPadding
                val viewPadding = sticker.viewPadding
                val resources = context.resources
                // The label comes from a string resource, not from the sticker's texts.
                val mapLabel = resources.getString(sticker.titleResId)
                var textPaint = StickerRenderer.createStickerPaint(context, sticker, resources, true)
                // Bold sans-serif is set before measuring, so the bounds match what is drawn.
                textPaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)

                val textBounds = Rect()
                textPaint.getTextBounds(mapLabel, 0, mapLabel.length, textBounds)
                // When the label is wider than defaultHeight dp, the paint is replaced by
                // createMeasurePaint; the layout below reuses textBounds as it stands after that
                // call.
                if (textBounds.width() > MediaUtils.dpToPx(context, sticker.defaultHeight)) {
                    textPaint = StickerRenderer.createMeasurePaint(context, sticker, sticker.defaultHeight, mapLabel, textBounds)
                }

                // Fixed dp size from the content padding; the background is stretched over it.
                val composedBitmap = Bitmap.createBitmap(
                    MediaUtils.dpToPx(context, padding.fixWidth),
                    MediaUtils.dpToPx(context, padding.fixHeight),
                    Bitmap.Config.ARGB_8888)
                val canvas = Canvas(composedBitmap)

                // background
                val background = g_2.a_2.a(resources, sticker.backgroundResId, null)
                background?.apply {
                    bounds = Rect(0, 0, canvas.width, canvas.height)
                    draw(canvas)
                }

                // text
                var leftPadding = (composedBitmap.width - textBounds.width() - MediaUtils.dpToPx(context, viewPadding.fixWidth + padding.left)) / 2
                // Centers the group of pin, gap and text: for a 300 px width, 150 px text and 30
                // px of pin plus gap, (300-150-30)/2 = 60, then the left padding (10 px) moves the
                // pin to 70.
                leftPadding += MediaUtils.dpToPx(context, padding.left)

                // The pin is drawn into its own bitmap of viewPadding's fixed dp size, stretched
                // to fill it, and then copied at the computed offset.
                val pinBitmap = Bitmap.createBitmap(MediaUtils.dpToPx(context, viewPadding.fixWidth), MediaUtils.dpToPx(context, viewPadding.fixHeight), Bitmap.Config.ARGB_8888)
                val pinCanvas = Canvas(pinBitmap)
                val pinDrawable = g_2.a_2.a(resources, sticker.pinResId, null)
                pinDrawable?.apply {
                    bounds = Rect(0, 0, MediaUtils.dpToPx(context, viewPadding.fixWidth), MediaUtils.dpToPx(context, viewPadding.fixHeight))
                    draw(pinCanvas)
                }
                canvas.drawBitmap(
                    pinBitmap,
                    leftPadding.toFloat(),
                    MediaUtils.dpToPx(context, viewPadding.top).toFloat(),
                    textPaint
                )

                // Moves past the pin and the gap, so the text starts at 100 in the example.
                leftPadding += MediaUtils.dpToPx(context, viewPadding.fixWidth + padding.left)

                // padding.top dp is used directly as the baseline, not adjusted by the bounds.
                canvas.drawText(
                    mapLabel,
                    (-textBounds.left + leftPadding).toFloat(),
                    MediaUtils.dpToPx(context, padding.top).toFloat(),
                    textPaint
                )

                BitmapDrawable(resources, composedBitmap)
            }
            is LocationFoldedSticker -> {
                val padding = sticker.contentPadding
                val resources = context.resources
                // Full-size paint variant with bold sans-serif set before measuring.
                val textPaint = StickerRenderer.createStickerPaint(context, sticker, resources, false)

                val textBounds = Rect()
                var mapLabel = sticker.getText(0)
                textPaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                // Measures the label's full ink width, which decides the reserved text width
                // below.
                textPaint.getTextBounds(sticker.getText(0), 0, mapLabel.length, textBounds)

                var textWidth: Float
                // Narrow labels reserve at least tailWidth dp. Wider ones are capped at the
                // display's shorter side minus the view and content paddings; for example 1080 -
                // 32 - 32 - 24 - 24 = 968 px, so a 1200 px label is capped at 968.
                if (textBounds.width() < MediaUtils.dpToPx(context, sticker.tailWidth)) {
                    textWidth = MediaUtils.dpToPx(context, sticker.tailWidth).toFloat()
                } else {
                    // calculate available width for text
                    val displayHeight =
                        if (resources.displayMetrics.widthPixels > resources.displayMetrics.heightPixels) resources.displayMetrics.heightPixels else resources.displayMetrics.widthPixels
                    val viewWidth =
                        displayHeight - MediaUtils.dpToPx(context, sticker.viewPadding.left) - MediaUtils.dpToPx(
                            context, sticker.viewPadding.right
                        )
                    val paddingWidth = MediaUtils.dpToPx(context, padding.left) + MediaUtils.dpToPx(context, padding.right)
                    val availableTextWidth = viewWidth - paddingWidth
                    textWidth = if (textBounds.width() > availableTextWidth) availableTextWidth.toFloat() else textBounds.width().toFloat()
                }
                // True only when the cap applied; the label is ellipsized to fit, then measured
                // again, so textWidth becomes the shortened ink width.
                if (textBounds.width() > textWidth) {
                    mapLabel = TextUtils.ellipsize(mapLabel, textPaint, textWidth, TextUtils.TruncateAt.END).toString()
                    textPaint.getTextBounds(mapLabel, 0, mapLabel.length, textBounds)
                    textWidth = textBounds.width().toFloat()
                }

                // The bitmap width is the reserved text width plus both content paddings; the
                // height is fixed.
                val composedWidth = textWidth + MediaUtils.dpToPx(context, padding.left) + MediaUtils.dpToPx(context, padding.right)
                val composedBitmap: Bitmap? = Bitmap.createBitmap(
                    composedWidth.toInt(),
                    MediaUtils.dpToPx(context, padding.fixHeight),
                    Bitmap.Config.ARGB_8888)
                val canvas = Canvas(composedBitmap!!)

                // background
                val background = g_2.a_2.a(resources, sticker.backgroundResId, null)
                // The background is stretched over the whole bitmap; skipped if the lookup
                // returned null.
                background?.bounds = Rect(0, 0, canvas.width, canvas.height)
                background?.draw(canvas)

                // text
                val leftPadding =
                    (composedWidth - if (textBounds.width() < textWidth) textBounds.width() else textWidth.toInt()) / 2 + -textBounds.left + MediaUtils.dpToPx(
                        context, padding.left - padding.right
                    ) / 2
                // x centers the smaller of the ink width and the reserved width inside the bitmap,
                // removes the bounds' left, then shifts by half of (left - right) dp. Example:
                // tailWidth 252 px, ink 200, paddings 24 each gives width 300 and x = 50 - left.
                canvas.drawText(
                    mapLabel,
                    leftPadding,
                    MediaUtils.dpToPx(context, padding.top).toFloat(),
                    textPaint
                )

                BitmapDrawable(resources, composedBitmap)
            }
            is LocationFlagStickerForList -> {
                val padding = sticker.contentPadding
                val viewPadding = sticker.viewPadding
                val resources = context.resources
                // As in the folded list branch, the label comes from titleResId and is measured in
                // bold sans-serif.
                val mapLabel = resources.getString(sticker.titleResId)
                var textPaint = StickerRenderer.createStickerPaint(context, sticker, resources, true)
                textPaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)

                val textBounds = Rect()
                textPaint.getTextBounds(mapLabel, 0, mapLabel.length, textBounds)
                // Paint may be replaced by createMeasurePaint for wide labels, with textBounds
                // passed along and reused afterwards.
                if (textBounds.width() > MediaUtils.dpToPx(context, sticker.defaultHeight)) {
                    textPaint = StickerRenderer.createMeasurePaint(context, sticker, sticker.defaultHeight, mapLabel, textBounds)
                }

                // Fixed dp size from the content padding.
                val composedBitmap = Bitmap.createBitmap(
                    MediaUtils.dpToPx(context, padding.fixWidth),
                    MediaUtils.dpToPx(context, padding.fixHeight),
                    Bitmap.Config.ARGB_8888)
                val canvas = Canvas(composedBitmap)

                // background
                val background = g_2.a_2.a(resources, sticker.backgroundResId, null)
                background?.apply {
                    bounds = Rect(0, 0, canvas.width, canvas.height)
                    draw(canvas)
                }

                // text
                val leftPadding = ((composedBitmap.width - textBounds.width() - MediaUtils.dpToPx(context, viewPadding.fixWidth + viewPadding.right)) / 2 - MediaUtils.dpToPx(context, padding.right)).toFloat()
                // Pin x centers the pin, gap and text group, then shifts left by padding.right:
                // (300 - 150 - 30)/2 - 10 = 50 px in the example numbers; the integer division
                // happens before the conversion to Float.
                val pinBitmap = Bitmap.createBitmap(
                    MediaUtils.dpToPx(context, viewPadding.fixWidth),
                    MediaUtils.dpToPx(context, viewPadding.fixHeight),
                    Bitmap.Config.ARGB_8888)
                val pinCanvas = Canvas(pinBitmap)
                val pinDrawable = g_2.a_2.a(resources, sticker.pinResId, null)
                pinDrawable?.apply {
                    bounds = Rect(0, 0, MediaUtils.dpToPx(context, viewPadding.fixWidth), MediaUtils.dpToPx(context, viewPadding.fixHeight))
                    draw(pinCanvas)
                }
                canvas.drawBitmap(
                    pinBitmap,
                    leftPadding,
                    MediaUtils.dpToPx(context, viewPadding.top).toFloat(),
                    textPaint
                )

                // The text starts one pin width plus viewPadding.right after the pin's left edge.
                val textPaddingLeft = leftPadding + MediaUtils.dpToPx(context, viewPadding.fixWidth + viewPadding.right)
                canvas.drawText(
                    mapLabel,
                    (-textBounds.left + textPaddingLeft).toFloat(),
                    MediaUtils.dpToPx(context, padding.top).toFloat(),
                    textPaint
                )

                BitmapDrawable(resources, composedBitmap)
            }
            is LocationFlagSticker -> {
                val padding = sticker.contentPadding
                val viewPadding = sticker.viewPadding
                val resources = context.resources
                // Same width-capping and ellipsizing flow as the folded sticker, using viewPadding
                // for the view margins.
                val textPaint = StickerRenderer.createStickerPaint(context, sticker, resources, false)

                val textBounds = Rect()
                var mapLabel = sticker.getText(0)
                textPaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                textPaint.getTextBounds(sticker.getText(0), 0, mapLabel.length, textBounds)

                var textWidth: Float
                // Narrow labels reserve tailWidth dp; wider ones are capped by the display's
                // shorter side minus all paddings.
                if (textBounds.width() < MediaUtils.dpToPx(context, sticker.tailWidth)) {
                    textWidth = MediaUtils.dpToPx(context, sticker.tailWidth).toFloat()
                } else {
                    // calculate available width for text
                    val displayHeight = if (resources.displayMetrics.widthPixels > resources.displayMetrics.heightPixels) resources.displayMetrics.heightPixels else resources.displayMetrics.widthPixels
                    val viewWidth = displayHeight - MediaUtils.dpToPx(context, viewPadding.left) - MediaUtils.dpToPx(context, viewPadding.right)
                    val paddingWidth = MediaUtils.dpToPx(context, padding.left) + MediaUtils.dpToPx(context, padding.right)
                    val availableTextWidth = viewWidth - paddingWidth
                    textWidth = if (textBounds.width() > availableTextWidth) availableTextWidth.toFloat() else textBounds.width().toFloat()
                }
                // Ellipsizes only when capped, then measures the shortened label again.
                if (textBounds.width() > textWidth) {
                    mapLabel = TextUtils.ellipsize(mapLabel, textPaint, textWidth, TextUtils.TruncateAt.END).toString()
                    textPaint.getTextBounds(mapLabel, 0, mapLabel.length, textBounds)
                    textWidth = textBounds.width().toFloat()
                }

                // Width is the reserved text width plus both content paddings.
                val composedWidth = textWidth + MediaUtils.dpToPx(context, padding.left) + MediaUtils.dpToPx(context, padding.right)
                val composedBitmap: Bitmap? = Bitmap.createBitmap(
                    composedWidth.toInt(),
                    MediaUtils.dpToPx(context, padding.fixHeight),
                    Bitmap.Config.ARGB_8888)
                val canvas = Canvas(composedBitmap!!)

                // background
                canvas.save()
                // The save just above is matched by the restore after the text; no transform or
                // clip is applied in between.
                val background = g_2.a_2.a(resources, sticker.backgroundResId, null)
                background?.bounds = Rect(0, 0, canvas.width, canvas.height)
                background?.draw(canvas)

                val leftPadding =
                    (composedWidth - if (textBounds.width() < textWidth) textBounds.width() else textWidth.toInt()) / 2 + -textBounds.left + MediaUtils.dpToPx(
                        context, padding.left - padding.right
                    ) / 2
                // Same centering as the folded sticker: the smaller of ink and reserved width is
                // centered, then shifted by half of (left - right) dp; padding.top dp is the
                // baseline.
                canvas.drawText(
                    mapLabel,
                    leftPadding,
                    MediaUtils.dpToPx(context, padding.top).toFloat(),
                    textPaint
                )
                canvas.restore()

                BitmapDrawable(resources, composedBitmap)
            }
            is LocationStampStickerForList -> {
                val padding = sticker.padding7
                val resources = context.resources
                // The location label comes from titleResId, bold sans-serif, and may get a
                // replacement paint when it is wider than defaultHeight dp.
                val mapLabel = resources.getString(sticker.titleResId)
                var textPaint = StickerRenderer.createStickerPaint(context, sticker, resources, true)
                textPaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)

                val textBounds = Rect()
                textPaint.getTextBounds(mapLabel, 0, mapLabel.length, textBounds)
                if (textBounds.width() > MediaUtils.dpToPx(context, sticker.defaultHeight)) {
                    textPaint = StickerRenderer.createMeasurePaint(context, sticker, sticker.defaultHeight, mapLabel, textBounds)
                }
                val composedBitmap = Bitmap.createBitmap(
                    MediaUtils.dpToPx(context, padding.fixWidth),
                    MediaUtils.dpToPx(context, padding.fixHeight),
                    Bitmap.Config.ARGB_8888)

                // The date uses its own paint built with dateSpacing, so its bounds are measured
                // separately from the location label.
                val datePaint = StickerRenderer.createTextPaint(sticker, sticker.dateSpacing,
                    0, resources)
                val dateBounds = Rect()
                datePaint.getTextBounds(sticker.getText(0), 0, sticker.getText(0).length, dateBounds)

                // The canvas covers a bitmap of fixed dp size; the background is stretched over
                // it.
                val canvas = Canvas(composedBitmap)

                // background
                val background = g_2.a_2.a(resources, sticker.backgroundResId, null)
                background?.apply {
                    bounds = Rect(0, 0, canvas.width, canvas.height)
                    draw(canvas)
                }

                // text
                val leftPaddingLocation = (-textBounds.left +
                        (composedBitmap.width - textBounds.width()) / 2 +
                        MediaUtils.dpToPx(context, padding.locationLeft)).toFloat()
                // Location ink is centered horizontally, nudged by locationLeft dp, with its
                // baseline at locationTop dp.
                canvas.drawText(
                    mapLabel,
                    leftPaddingLocation,
                    MediaUtils.dpToPx(context, padding.locationTop).toFloat(),
                    textPaint
                )

                // Date ink is centered the same way using its own bounds, offset by dateLeft dp,
                // with its baseline at dateTop dp.
                val leftPaddingDate = (-dateBounds.left +
                        (composedBitmap.width - dateBounds.width()) / 2 +
                        MediaUtils.dpToPx(context, padding.dateLeft)).toFloat()
                canvas.drawText(
                    sticker.getText(0),
                    leftPaddingDate,
                    MediaUtils.dpToPx(context, padding.dateTop).toFloat(),
                    datePaint
                )

                BitmapDrawable(resources, composedBitmap)
            }
            is LocationStampSticker -> StickerRenderer.drawLocationStamp(context, sticker as LocationStampSticker)
            else -> null
        }

        // A null drawable gives null, which is what an unmatched type reaching else produces;
        // otherwise drawLocationStamp's result or the drawn bitmap is wrapped as the resource.
        return drawable?.let {
            SimpleResource<Drawable>(it)
        }
    }
}
