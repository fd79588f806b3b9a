/*
 * Draws a decoration for a run of text: a line under it, a rounded box around it, or the text
 * painted twice, first filled and then stroked. Sizes are density-scaled once in the constructor
 * and multiplied by scale on each draw. Nothing here writes bounds, so the caller has to set it
 * before computeHorizontalRange or drawEffect; left empty, its width is 0. computeHorizontalRange
 * turns bounds and a gravity into a span, and drawEffect offsets that span from bounds.left.
 */
package app.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextPaint;

import com.linecorp.line.camera.controller.function.story.view.EffectType;

import kotlin.Unit;

public final class EffectRenderer {
	public final float bracketWidth;
	public final float bracketPadding;
	public final float bracketHeight;
	public final float cornerRadius;

	public final float underlineGap;
	public final float underlineStroke;

	public final Rect bounds = new Rect();

	public EffectRenderer(float density) {
		this.bracketWidth = 11f * density;
		this.bracketPadding = 4f * density;
		this.bracketHeight = 12f * density;
		this.cornerRadius = 2f * density;

		this.underlineGap = 3f * density;
		this.underlineStroke = 1.5f * density;
	}

	/**
	 * Places a span of bounds width inside the layout width. For example, with layout width 300
	 * and bounds width 100, gravity 3 gives (0, 100), 17 gives (100, 200) and 5 gives (200, 300).
	 * Any other gravity throws IllegalStateException.
	 */
	public final EffectHorizontalCalibration computeHorizontalRange(int gravityType, Layout textLayout) {
		EffectHorizontalCalibration c;
		switch (gravityType) {
			case 3:
				c = new EffectHorizontalCalibration(0f, this.bounds.width());
				break;
			case 17:
				c = new EffectHorizontalCalibration(textLayout.getWidth() / 2f - this.bounds.width() / 2f, textLayout.getWidth() / 2f + this.bounds.width() / 2f);
				break;
			case 5:
				c = new EffectHorizontalCalibration(textLayout.getWidth() - this.bounds.width(), textLayout.getWidth());
				break;
			default:
				throw new IllegalStateException("Unsupported gravity type".toString());
		}
		return c;
	}

	public final void drawEffect(
		String text,
		int start,
		int end,
		TextPaint textPaint,
		Paint strokePaint,
		EffectHorizontalCalibration range,
		Canvas canvas,
		EffectType type,
		float scale
	) {
		final float minX = range.left;
		final float maxX = range.right;
		Unit u;
		// Only ordinals 4, 2 and 5 draw anything, and only when canvas is non-null; every other
		// type draws nothing.
		switch (type.ordinal()) {
			case 4: {
				float gapPx = this.underlineGap * scale;
				float strokePx = this.underlineStroke * scale;
				// The line runs gapPx past each end of the span and sits strokePx above
				// bounds.bottom. With density 2 and scale 1, that is 6px past each end and 3px up.
				float startX = minX - gapPx;
				float endX = maxX + gapPx;
				if (canvas != null) {
					canvas.drawLine(
						(float) this.bounds.left + startX,
						(float) this.bounds.bottom - strokePx,
						(float) this.bounds.left + endX,
						(float) this.bounds.bottom - strokePx,
						strokePaint);
					u = Unit.INSTANCE;
				}
				break;
			}
			case 2: {
				float widthPx = this.bracketWidth * scale;
				float paddingPx = this.bracketPadding * scale;
				float heightPx = this.bracketHeight * scale;
				final RectF rect = new RectF();
				// The box runs widthPx beyond the span on both sides, paddingPx above bounds.top
				// and heightPx below bounds.bottom.
				rect.left = minX - widthPx + (float) this.bounds.left;
				rect.top = (float) this.bounds.top - paddingPx;
				rect.right = (float) this.bounds.left + (widthPx + maxX);
				rect.bottom = (float) this.bounds.bottom + heightPx;
				if (canvas != null) {
					float radPx = this.cornerRadius * scale;
					canvas.drawRoundRect(rect, radPx, radPx, strokePaint);
					u = Unit.INSTANCE;
				}
				break;
			}
			case 5: {
				if (canvas != null) {
					canvas.drawText(
						text,
						start,
						end,
						(float) this.bounds.left + minX,
						this.bounds.top + this.bounds.height(),
						textPaint);
				}
				// The stroke pass comes after the fill, so the outline sits on top of the filled
				// glyphs at the same baseline, bounds.bottom.
				if (canvas != null) {
					canvas.drawText(
						text,
						start,
						end,
						(float) this.bounds.left + minX,
						this.bounds.top + this.bounds.height(),
						strokePaint);
					u = Unit.INSTANCE;
				}
				break;
			}
			default:
				u = Unit.INSTANCE;
		}
	}
}
