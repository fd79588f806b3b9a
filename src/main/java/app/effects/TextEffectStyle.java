/*
 * Styles a TextView, a TextPaint and a separate effect Paint for an EffectType, choosing typeface,
 * stroke and shadow by the type's ordinal. The constructor turns density and font scale into base
 * sizes, and each call multiplies them by scale. applyEffectStyle sets the typeface and clears the
 * shadow on the view and the text paint, then styles the effect paint. applyShadow adds a shadow
 * back for ordinals 3 and 5, so it must run after applyEffectStyle or the clear removes it.
 */
package app.effects;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.linecorp.line.camera.controller.function.story.view.EffectType;

import kotlin.Unit;

/**
 * Manages typeface, shadows, and stroke styling for text effects.
 */
public final class TextEffectStyle {
    public final float textSize;
    public final float shadowRadius;
    public final float shadowOffset;
    public final float shadowOffset2;
    public final float boldShadowRadius;

    public final float outlineWidth;
    public final float outlineStroke;

    public TextEffectStyle(float density, float fontScale) {
        // Text size follows fontScale rather than density, so fontScale 1.5 gives 108.
        // outlineStroke is the same value as shadowOffset2, which is 2 times density.
        this.textSize = 72f * fontScale;
        this.outlineWidth = 24f * density;
        this.shadowRadius = 4f * density;
        this.shadowOffset = 1f * density;
        this.shadowOffset2 = 2f * density;
        this.boldShadowRadius = 8f * density;
        this.outlineStroke = this.shadowOffset2;
    }

    // Bits of flags: 1 drops the view, 2 drops the paint, 8 uses the default typeface.
    public static void applyTypeface(TextEffectStyle instance, TextView textView, TextPaint textPaint, EffectType type, Typeface typeface, int flags) {
        // Because the flags null out inputs before the switch, one call can style just the view or
        // just the paint. applyEffectStyle relies on this by passing 2 for the view and 1 for the
        // paint.
        if ((flags & 1) != 0) {
            textView = null;
        }
        if ((flags & 2) != 0) {
            textPaint = null;
        }
        if ((flags & 8) != 0) {
            typeface = Typeface.DEFAULT;
        }
        Intrinsics.checkNotNullParameter(type, "type");
        // Styles 0, 1 and 2 are Typeface NORMAL, BOLD and ITALIC. Only ordinal 1 uses the passed
        // typeface; 2, 4 and 5 get bold default, 3 gets italic default, and the rest get normal
        // default.
        switch (type.ordinal()) {
            case 1:
                if (textView != null) {
                    textView.setTypeface(Typeface.create(typeface, 0));
                }
                if (textPaint != null) {
                    textPaint.setTypeface(Typeface.create(typeface, 0));
                }
                return;
            case 2:
            case 4:
            case 5:
                if (textView != null) {
                    textView.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                }
                if (textPaint != null) {
                    textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                }
                return;
            case 3:
                if (textView != null) {
                    textView.setTypeface(Typeface.create(Typeface.DEFAULT, 2));
                }
                if (textPaint != null) {
                    textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 2));
                }
                return;
            default:
                if (textView != null) {
                    textView.setTypeface(Typeface.create(Typeface.DEFAULT, 0));
                }
                if (textPaint != null) {
                    textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 0));
                }
                return;
        }
    }

    public final void applyEffectStyle(Paint effectPaint, TextPaint textPaint, TextView textView, EffectType type, float scale, Typeface typeface) {
        Intrinsics.checkNotNullParameter(effectPaint, "effectPaint");
        Intrinsics.checkNotNullParameter(type, "type");
        if (textView != null) {
            // Flag 2 drops the paint argument, so this call styles only the view; the paint is
            // styled separately below.
            applyTypeface(this, textView, null, type, typeface, 2);
            // A zero radius removes any shadow the view had.
            textView.setShadowLayer(0f, 0f, 0f, 0);
        }
        if (textPaint != null) {
            applyTypeface(this, null, textPaint, type, typeface, 1);
            textPaint.clearShadowLayer();
        }
        applyStrokeStyle(scale, effectPaint, type);
    }

    public final void applyStrokeStyle(float scale, Paint effectPaint, EffectType type) {
        // Ordinal 2 only switches the paint to fill. Ordinal 5 gives a bold outline sized for
        // text: with density 2, scale 1 and fontScale 1, that is width 4 and text size 72. Ordinal
        // 4 strokes at outlineWidth, which is 48 at density 2. Any other ordinal leaves the paint
        // unchanged, so earlier settings carry over.
        switch (type.ordinal()) {
            case 2:
                effectPaint.setStyle(Paint.Style.FILL);
                return;
            case 5:
                effectPaint.setStrokeWidth(this.outlineStroke * scale);
                effectPaint.setStyle(Paint.Style.STROKE);
                effectPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                effectPaint.setTextSize(this.textSize * scale);
                return;
            case 4:
                effectPaint.setStrokeWidth(this.outlineWidth * scale);
                effectPaint.setStyle(Paint.Style.STROKE);
                return;
        }
    }

    /**
     * Returns Unit.INSTANCE, except for ordinals 3 and 5 when textPaint is null, which return null.
     */
    public final Unit applyShadow(TextView textView, TextPaint textPaint, int color, EffectType type, float scale) {
        Intrinsics.checkNotNullParameter(type, "type");
        Unit u = null;
        switch (type.ordinal()) {
            case 3:
                // This is a glow with no offset, with radius boldShadowRadius times scale.
                float shadowRad = this.boldShadowRadius;
                if (textView != null) {
                    CharSequence text = textView.getText();
                    // The view gets a shadow only when its text is non-empty.
                    if (text != null && text.length() != 0) {
                        textView.setShadowLayer(shadowRad * scale, 0f, 0f, color);
                    }
                }
                if (textPaint != null) {
                    textPaint.setShadowLayer(shadowRad * scale, 0f, 0f, color);
                    u = Unit.INSTANCE;
                }
                break;
            case 5:
                float shadowRad2 = this.shadowRadius;
                float shadowDy = this.shadowOffset;
                if (textView != null) {
                    CharSequence text2 = textView.getText();
                    if (text2 != null && text2.length() != 0) {
                        // setShadowLayer takes radius, dx, dy and color. Here the radius is
                        // shadowOffset times scale and both offsets are shadowRadius times scale,
                        // so density 2 and scale 1 give 2, 8 and 8. The paint below uses
                        // shadowOffset2 for dy, which gives 4.
                        textView.setShadowLayer(shadowDy * scale, shadowRad2 * scale, shadowRad2 * scale, color);
                    }
                }
                if (textPaint != null) {
                    textPaint.setShadowLayer(shadowDy * scale, shadowRad2 * scale, this.shadowOffset2 * scale, color);
                    u = Unit.INSTANCE;
                }
                break;
            default:
                u = Unit.INSTANCE;
                break;
        }
        return u;
    }
}
