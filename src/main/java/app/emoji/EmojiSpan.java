/*
 * Base replacement span for an emoji glyph: getSize fits the glyph to the paint's font height and
 * stores the resulting scale and width for drawing subclasses.
 */
package app.emoji;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan {
    public final EmojiGlyph rasterizer;
    /**
     * Width in pixels from the last getSize call; -1 until getSize has run.
     */
    public short width = -1;
    public float scale = 1.0f;
    /**
     * Reused by every getSize call to receive the paint's metrics.
     */
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

    public EmojiSpan(EmojiGlyph rasterizer) {
        if (rasterizer == null) {
            throw new NullPointerException("rasterizer cannot be null");
        }
        this.rasterizer = rasterizer;
    }

    @Override
    public final int getSize(Paint paint, @SuppressLint({"UnknownNullness"}) CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
        Paint.FontMetricsInt fmi = this.fontMetrics;
        paint.getFontMetricsInt(fmi);
        int fontHeight = Math.abs(fmi.descent - fmi.ascent);
        EmojiGlyph rasterizer = this.rasterizer;
        fonttable.FontTableReader cursor = rasterizer.getCursor();
        int heightOffset = cursor.fieldOffset(14);
        float emojiSize = fontHeight * 1.0f;
        // Scale is the font height over the glyph's stored height (field 14). With ascent -30 and
        // descent 8 the font height is 38, and a glyph height of 136 gives a scale of about 0.279.
        this.scale = emojiSize / (heightOffset != 0 ? cursor.buffer.getShort(heightOffset + cursor.tablePosition) : (short) 0);
        EmojiGlyph emojiGlyph = this.rasterizer;
        fonttable.FontTableReader cursor2 = emojiGlyph.getCursor();
        int heightOffset2 = cursor2.fieldOffset(14);
        if (heightOffset2 != 0) {
            cursor2.buffer.getShort(heightOffset2 + cursor2.tablePosition);
        }
        EmojiGlyph emojiGlyph2 = this.rasterizer;
        fonttable.FontTableReader cursor3 = emojiGlyph2.getCursor();
        int widthOffset = cursor3.fieldOffset(12);
        // The glyph's stored width (field 12) times the scale, truncated to a short: a width of
        // 150 gives 41.9, stored as 41.
        this.width = (short) ((widthOffset != 0 ? cursor3.buffer.getShort(widthOffset + cursor3.tablePosition) : (short) 0) * this.scale);
        // Copying the paint's own metrics keeps the line height equal to that of the surrounding
        // text.
        if (fontMetrics != null) {
            fontMetrics.ascent = fmi.ascent;
            fontMetrics.descent = fmi.descent;
            fontMetrics.top = fmi.top;
            fontMetrics.bottom = fmi.bottom;
        }
        return this.width;
    }
}
