/*
 * An AppCompatEditText that draws a per-line text effect through EffectRenderer and a separate
 * effectPaint, either under or over its own text, scaled to the font size. Setting the text size
 * recomputes scaledRatio (the size in sp divided by 72) via refreshScaledRatio and setScaledRatio,
 * which rescale stroke, size and shadow and then re-measure. onMeasure widens the view by an
 * amount scaled by that ratio. setType and applyEffect pick style, colours and alpha per
 * EffectType, and onDraw walks the laid-out lines to draw the effect. Several branches switch on
 * EffectType ordinals (3 GRADIENT, 4 UNDERLINE, 5 CARTOON), so they depend on the order of the
 * constants in EffectType.
 */
package com.linecorp.line.camera.controller.function.story.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import exceptions.UnreachableBranchException;

import kotlin.jvm.internal.Intrinsics;
import app.function.Supplier;

import app.lifecycle.DrawableLoader;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.media.picker.fragment.text.font.EffectTextFontDownLoader;

import app.effects.EffectRenderer;
import app.effects.TextEffectStyle;

import kotlin.Unit;

import app.aldatro.MediaUtils;

import app.plugin.MediaPickerHost;

public final class EffectEditText extends AppCompatEditText {
    /**
     * Holds the colour last passed to setTextGradientColor. onTextChanged re-applies the shadow
     * whenever this differs from the current shadow colour.
     */
    public int textGradientColor;
    public long downloadFontId;
    /**
     * The paint used for the effect, separate from the TextView's own paint; it starts white and
     * anti-aliased.
     */
    public final Paint effectPaint;
    /**
     * Holds 4dp in pixels; onMeasure multiplies it by scaledRatio.
     */
    public final float extraWidth;
    /**
     * Stays false until the end of the constructor, and onTextChanged does nothing while it is
     * false.
     */
    public boolean initialized;
    /**
     * Mirrors the gravity passed to setGravity and is handed to the renderer to place each line's
     * effect; 17 is Gravity.CENTER.
     */
    public int alignment;
    public Supplier<Unit> onBackKeyPressListener;
    public final EffectRenderer shadowDrawer;
    public final TextEffectStyle effectStyle;
    /**
     * Holds the text size in sp divided by 72. It starts at 0.5 until refreshScaledRatio computes
     * it, and onDraw doubles it.
     */
    public float scaledRatio;
    public EffectType type;

    public EffectEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        Paint effectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        effectPaint.setAntiAlias(true);
        effectPaint.setColor(Color.WHITE);
        this.effectPaint = effectPaint;
        this.shadowDrawer = new EffectRenderer(getContext().getResources().getDisplayMetrics().density);
        // The style receives both density and scaledDensity so that its dp and sp measures convert
        // to pixels.
        this.effectStyle = new TextEffectStyle(getContext().getResources().getDisplayMetrics().density, getContext().getResources().getDisplayMetrics().scaledDensity);
        this.extraWidth = 4 * getContext().getResources().getDisplayMetrics().density;
        this.alignment = 17;
        this.scaledRatio = 0.5f;
        this.type = EffectType.REGULAR;
        // Mutating the background before the colour filter is applied keeps the filter off other
        // views that share the same drawable state.
        Drawable mutate = getBackground().mutate();
        Context context2 = getContext();
        Object drawableLoader = DrawableLoader.INSTANCE;
        mutate.setColorFilter(DrawableLoader.ColorResolver.resolve(context2, 17170445), PorterDuff.Mode.MULTIPLY);
        this.initialized = true;
        // If the computed ratio is exactly 0.5, setScaledRatio returns early and no stroke or
        // shadow scaling is applied yet.
        refreshScaledRatio();
    }

    private final void setScaledRatio(float f) {
        // An unchanged ratio skips the paint updates, the shadow and the re-layout.
        if (this.scaledRatio == f) {
            return;
        }
        Paint paint = this.effectPaint;
        EffectType effectType = this.type;
        Intrinsics.checkNotNullParameter(paint, "effectPaint");
        Intrinsics.checkNotNullParameter(effectType, "type");
        int ordinal = effectType.ordinal();
        // UNDERLINE (ordinal 4) scales only the stroke width. CARTOON (ordinal 5) scales both text
        // size and stroke of the effect paint. Other types leave the paint alone.
        if (ordinal != 4) {
            if (ordinal == 5) {
                paint.setTextSize(this.effectStyle.textSize * f);
                paint.setStrokeWidth(this.effectStyle.outlineStroke * f);
            }
        } else {
            paint.setStrokeWidth(this.effectStyle.outlineWidth * f);
        }
        this.effectStyle.applyShadow(this, null, this.textGradientColor, this.type, f);
        this.scaledRatio = f;
        // The ratio changes the width added in onMeasure, so a new layout pass is needed.
        requestLayout();
    }

    public final void refreshScaledRatio() {
        DisplayMetrics displayMetrics;
        Resources resources = getResources();
        // Falls back to the system display metrics when the view's resources or metrics are
        // missing.
        if (resources == null || (displayMetrics = resources.getDisplayMetrics()) == null) {
            displayMetrics = Resources.getSystem().getDisplayMetrics();
        }
        // For example, 144px text at scaledDensity 2 is 72sp, which gives a ratio of 1.0; 36sp
        // gives 0.5.
        setScaledRatio((getTextSize() / displayMetrics.scaledDensity) / 72.0f);
    }

    /**
     * Only DOWNLOAD_FONT returns a typeface, taken from the shared font downloader; every other
     * type gets null.
     */
    public final Typeface loadTypeface(EffectType effectType, Long l) {
        Typeface typeface = null;
        if (effectType == EffectType.DOWNLOAD_FONT) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            EffectTextFontDownLoader fontDownLoader = MediaUtils.getOrCreate(context, MediaPickerHost.KEY).getFontDownLoader();
            if (l != null) {
                l.longValue();
            }
            typeface = fontDownLoader.getTypeface();
        }
        return typeface;
    }

    public final void applyEffect(EffectType effectType, Long fontDownloadId) {
        Intrinsics.checkNotNullParameter(effectType, "type");
        // setType runs first, so the type's base style is in place before the typeface, colours
        // and alpha below are laid over it.
        setType(effectType);
        Typeface typeface = loadTypeface(effectType, fontDownloadId);
        TextEffectStyle textEffectStyle = this.effectStyle;
        Paint paint = this.effectPaint;
        Intrinsics.checkNotNullParameter(paint, "effectPaint");
        TextEffectStyle.applyTypeface(textEffectStyle, this, null, effectType, typeface, 2);
        int ordinal = effectType.ordinal();
        // GRADIENT gets white text with a white shadow at alpha 170 and half the bold radius.
        // CARTOON gets transparent text so only the effect paint shows. Other types get white text
        // with the shadow cleared.
        if (ordinal != 3) {
            if (ordinal != 5) {
                setTextColor(Color.WHITE);
                getPaint().clearShadowLayer();
            } else {
                setTextColor(Color.TRANSPARENT);
            }
        } else {
            setTextColor(Color.WHITE);
            setShadowLayer(textEffectStyle.boldShadowRadius * 0.5f, 0.0f, 0.0f, Color.argb(170, Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE)));
        }
        int ordinal2 = effectType.ordinal();
        // REGULAR and DOWNLOAD_FONT set view alpha 0.3. HIGHLIGHT and UNDERLINE set 0.5 plus
        // effect paint alpha 100. GRADIENT sets 0.5. CARTOON keeps the view alpha and sets paint
        // alpha 170. The throw is reached only by an ordinal beyond the six handled.
        if (ordinal2 == 0 || ordinal2 == 1) {
            setAlpha(0.3f);
        } else if (ordinal2 == 2) {
            setAlpha(0.5f);
            paint.setAlpha(100);
        } else if (ordinal2 == 3) {
            setAlpha(0.5f);
        } else if (ordinal2 == 4) {
            setAlpha(0.5f);
            paint.setAlpha(100);
        } else if (ordinal2 == 5) {
            paint.setAlpha(170);
        } else {
            throw new UnreachableBranchException();
        }
        textEffectStyle.applyStrokeStyle(0.5f, paint, effectType);
        invalidate();
    }

    public final int getAlignment() {
        return this.alignment;
    }

    public final long getDownloadFontId() {
        return this.downloadFontId;
    }

    public final Supplier<Unit> getOnBackKeyPressListener() {
        return this.onBackKeyPressListener;
    }

    public final float getScaledRatio() {
        return this.scaledRatio;
    }

    public final int getTextGradientColor() {
        return this.textGradientColor;
    }

    public final EffectType getType() {
        return this.type;
    }

    @Override // android.widget.TextView, android.view.View
    public final void onDraw(Canvas canvas) {
        // The same check appears below with the opposite test, so the superclass draws the text
        // either before the effect (underneath it) or after it (on top).
        if (d1_2.I(this.type)) {
            super.onDraw(canvas);
        }
        Paint paint = this.effectPaint;
        int alignment = this.alignment;
        EffectType effectType = this.type;
        // The ratio is doubled, so the default 0.5 becomes a scale of 1.0.
        float effectScale = this.scaledRatio * 2;
        EffectRenderer renderer = this.shadowDrawer;
        Intrinsics.checkNotNullParameter(paint, "effectPaint");
        Intrinsics.checkNotNullParameter(effectType, "type");
        if (getLayout() == null) {
            // Builds the layout when none exists yet, so the effect can be drawn on the first
            // pass.
            onPreDraw();
        }
        Layout layout = getLayout();
        if (layout != null) {
            String text = String.valueOf(getText());
            TextPaint textPaint = getPaint();
            int lineCount = layout.getLineCount();
            // Draw the effect behind every non-empty line, using the line's measured text bounds.
            for (int i = 0; i < lineCount; i++) {
                int lineStart = layout.getLineStart(i);
                int lineVisibleEnd = layout.getLineVisibleEnd(i);
                // Lines with no visible characters, such as a bare line break or trailing spaces,
                // get no effect.
                if (lineStart != lineVisibleEnd) {
                    // This is the renderer's own Rect, filled in place for each line and not
                    // passed to drawEffect.
                    Rect bounds = renderer.bounds;
                    getLineBounds(i, bounds);
                    if (i == 0) {
                        bounds.top -= layout.getTopPadding();
                    }
                    // The right edge is trimmed to the measured width of the visible characters,
                    // so the effect spans the text rather than the full line width.
                    bounds.right = bounds.left + (int) textPaint.measureText(text, lineStart, lineVisibleEnd);
                    int lineBaseline = layout.getLineBaseline(i);
                    // The bottom is set at the baseline, offset by the top compound padding,
                    // rather than at the line's full bottom.
                    bounds.bottom = getCompoundPaddingTop() + lineBaseline;
                    renderer.drawEffect(text, lineStart, lineVisibleEnd, textPaint, paint, renderer.computeHorizontalRange(alignment, layout), canvas, effectType, effectScale);
                }
            }
        }
        if (!d1_2.I(this.type)) {
            super.onDraw(canvas);
        }
    }

    public final boolean onKeyPreIme(int i, KeyEvent keyEvent) {
        Supplier<Unit> supplier;
        // The listener fires on release of the back key. The event is still
        // passed on to the superclass.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP && (supplier = this.onBackKeyPressListener) != null) {
            supplier.invoke();
        }
        return super.onKeyPreIme(i, keyEvent);
    }

    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // With density 3, extraWidth is 12px, so a ratio of 0.5 adds 6px to the measured width;
        // the height is unchanged.
        setMeasuredDimension((int) (((float) getMeasuredWidth()) + (this.extraWidth * this.scaledRatio)), getMeasuredHeight());
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        super.onTextChanged(charSequence, i, i2, i3);
        // Calls that arrive before the constructor sets initialized, including any from the
        // superclass constructor, are skipped before the effect style is used.
        if (this.initialized) {
            if (!(charSequence == null || charSequence.length() == 0)) {
                if (this.textGradientColor != getShadowColor()) {
                    this.effectStyle.applyShadow(this, null, this.textGradientColor, this.type, this.scaledRatio);
                }
            } else {
                EffectType effectType = this.type;
                float f = this.scaledRatio;
                TextEffectStyle textEffectStyle = this.effectStyle;
                Intrinsics.checkNotNullParameter(effectType, "type");
                int ordinal = effectType.ordinal();
                // For empty text, GRADIENT and CARTOON keep their scaled radius and offsets but
                // set the shadow colour to 0, which is fully transparent. For CARTOON the radius
                // is shadowOffset*f and dx and dy are shadowRadius*f. Other types are left as they
                // are.
                if (ordinal != 3) {
                    if (ordinal != 5) {
                        Unit unit = Unit.INSTANCE;
                    } else {
                        float f2 = textEffectStyle.shadowOffset * f;
                        float f3 = textEffectStyle.shadowRadius * f;
                        setShadowLayer(f2, f3, f3, 0);
                        Unit unit2 = Unit.INSTANCE;
                    }
                } else {
                    setShadowLayer(f * textEffectStyle.boldShadowRadius, 0.0f, 0.0f, 0);
                    Unit unit3 = Unit.INSTANCE;
                }
            }
            invalidate();
        }
    }

    public final void setDownloadFontId(long j) {
        // The style is applied with the downloader's current typeface before the id is stored; the
        // id does not enter this call.
        this.effectStyle.applyEffectStyle(this.effectPaint, null, this, this.type, this.scaledRatio, MediaUtils.getOrCreate(getContext(), MediaPickerHost.KEY).getFontDownLoader().getTypeface());
        this.downloadFontId = j;
        invalidate();
    }

    public final void setEffectColor(int i) {
        // Changes only the effect paint; the text colour goes through setTextColor.
        this.effectPaint.setColor(i);
        requestLayout();
    }

    public void setGravity(int i) {
        super.setGravity(i);
        // Stored so that onDraw can place each line's effect with the same gravity.
        this.alignment = i;
    }

    public final void setInitialized(boolean z) {
        this.initialized = z;
    }

    public final void setOnBackKeyPressListener(Supplier<Unit> supplier) {
        this.onBackKeyPressListener = supplier;
    }

    public void setTextColor(int i) {
        // The view's paint gets the colour too, keeping getPaint in step with the colour just set.
        getPaint().setColor(i);
        super.setTextColor(i);
    }

    public final void setTextGradientColor(int i) {
        // The shadow is applied with the new colour before it is stored, so later comparisons in
        // onTextChanged see the new value.
        this.effectStyle.applyShadow(this, null, i, this.type, this.scaledRatio);
        this.textGradientColor = i;
        invalidate();
    }

    public final void setTextSize(int i, float f) {
        super.setTextSize(i, f);
        // Every size change recomputes scaledRatio from the new size.
        refreshScaledRatio();
    }

    public final void setType(EffectType effectType) {
        Intrinsics.checkNotNullParameter(effectType, "value");
        // Applies the style with the current ratio and no typeface; applyEffect adds the typeface
        // afterwards for DOWNLOAD_FONT.
        this.effectStyle.applyEffectStyle(this.effectPaint, null, this, effectType, this.scaledRatio, null);
        this.type = effectType;
        invalidate();
    }
}
