/*
 * Draws an emoji glyph in the emoji typeface while honoring character styles on the same range. It
 * uses the incoming TextPaint when no other style covers the range; otherwise it uses a cached
 * TextPaint built from the incoming paint plus every style found. It fills any background color
 * across the last measured width, then draws the glyph and restores the typeface.
 */
package app.emoji;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class TextStyledEmojiSpan extends EmojiSpan {
    /**
     * Reused across draw calls; because it is a copy, style changes applied here never reach the
     * caller's paint.
     */
    public TextPaint cachedTextPaint;

    @Override
    public final void draw(Canvas canvas, @SuppressLint({"UnknownNullness"}) CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint inputPaint) {
        TextPaint paint;
        float bgRight;
        int originalColor;
        Paint.Style originalStyle;
        int spanCount;
        if (!(text instanceof Spanned)) {
            if (inputPaint instanceof TextPaint) {
                paint = (TextPaint) inputPaint;
            } else {
                paint = null;
            }
        } else {
            CharacterStyle[] characterStyleArr = ((Spanned) text).getSpans(start, end, CharacterStyle.class);
            // With no span, or only this span, over the range, there is nothing else to apply.
            if (characterStyleArr.length == 0 || (characterStyleArr.length == 1 && characterStyleArr[0] == this)) {
                if (inputPaint instanceof TextPaint) {
                    paint = (TextPaint) inputPaint;
                } else {
                    paint = null;
                }
            } else {
                paint = this.cachedTextPaint;
                if (paint == null) {
                    paint = new TextPaint();
                    this.cachedTextPaint = paint;
                }
                // set copies every setting from inputPaint, replacing whatever earlier draws
                // applied before the styles here run.
                paint.set(inputPaint);
                int i = 0;
                while (true) {
                    spanCount = characterStyleArr.length;
                    if (i >= spanCount) {
                        break;
                    }
                    characterStyleArr[i].updateDrawState(paint);
                    i++;
                }
            }
        }
        // A bgColor of 0 means no background is painted; a paint that is null because the input
        // was not a TextPaint skips this step.
        if (paint != null && paint.bgColor != 0) {
            originalStyle = paint.getStyle();
            bgRight = x + this.width;
            originalColor = paint.getColor();
            paint.setColor(paint.bgColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, bgRight, bottom, paint);
            // Style and color are restored so the same paint draws the glyph in its original
            // state.
            paint.setStyle(originalStyle);
            paint.setColor(originalColor);
        }
        androidx.emoji2.text.d_2.a().getClass();
        // With no TextPaint available, the caller's Paint is used directly, and its typeface is
        // put back after drawing.
        Paint paintRef = paint == null ? inputPaint : paint;
        Typeface oldTypeface = paintRef.getTypeface();
        EmojiGlyph rasterizer = this.rasterizer;
        androidx.emoji2.text.h_2 metadata = rasterizer.metadata;
        Typeface emojiTypeface = metadata.d;
        paintRef.setTypeface(emojiTypeface);
        int index = rasterizer.index;
        // The start passed to drawText is index * 2 within metadata.b, so glyph index 3 starts at
        // 6.
        canvas.drawText(metadata.b, index * 2, 2, x, y, paintRef);
        paintRef.setTypeface(oldTypeface);
    }

    public TextStyledEmojiSpan(EmojiGlyph rasterizer) {
        super(rasterizer);
    }
}
