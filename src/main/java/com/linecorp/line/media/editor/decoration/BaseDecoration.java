/*
 * The base picture layer of the editor's decoration list, with type 0. It can be mirrored, tells
 * an optional listener after each draw, and lays itself out through StickerRenderer. The rotation
 * comes from extraFloat in degrees, and its sign is flipped when mirrored. Its parcel form is the
 * parent's fields followed by one int for mirrored.
 */
package com.linecorp.line.media.editor.decoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration;

import app.glrender.FramebufferTarget;

import app.render.StickerRenderer;

public final class BaseDecoration extends ValraRelDecoration {
    public static final Parcelable.Creator<BaseDecoration> CREATOR = new Parcelable.Creator<BaseDecoration>() {
        @Override
        public final BaseDecoration createFromParcel(Parcel parcel) {
            BaseDecoration baseDecoration = new BaseDecoration(parcel);
            // The BaseDecoration(Parcel) constructor has already consumed the parent's fields, so
            // the next int is the mirrored flag written last by writeToParcel.
            baseDecoration.mirrored = parcel.readInt() == 1;
            return baseDecoration;
        }

        @Override
        public final BaseDecoration[] newArray(int i) {
            return new BaseDecoration[i];
        }
    };
    public DrawListener drawListener;
    public boolean mirrored;

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean draw(Canvas canvas, FramebufferTarget framebufferTarget) {
        // The listener is told after every draw attempt, including ones where the parent drew
        // nothing and returned false.
        boolean draw = super.draw(canvas, framebufferTarget);
        DrawListener drawListener = this.drawListener;
        if (drawListener != null) {
            drawListener.onDraw();
        }
        return draw;
    }

    @Override
    public final void layout(float f, float f2, float f3, float f4, DecorationList decorationList) {
        // If any size is zero or negative, layout does nothing and the transform keeps its
        // previous layout.
        if (f <= 0.0f || f2 <= 0.0f || f3 <= 0.0f || f4 <= 0.0f) {
            return;
        }
        // extraFloat is in degrees. For example, 90 becomes about 1.5708 radians, and about
        // -1.5708 when mirrored.
        float radians = (float) Math.toRadians(this.extraFloat);
        if (this.mirrored) {
            radians = -radians;
        }
        // Uses the decoration list's render rect and its two shared transforms, so layout needs a
        // non-null list.
        StickerRenderer.applyRenderTransform(this.transform, f, f2, f3, f4, radians, decorationList.renderRect, decorationList.minMaxTransform, decorationList.mergeTransform);
    }

    /** The picture's own width: its drawable's (0 without one). */
    public final float contentWidth() {
        return this.drawable != null ? this.drawable.getIntrinsicWidth() : 0.0f;
    }

    /** The picture's own height: its drawable's (0 without one). */
    public final float contentHeight() {
        return this.drawable != null ? this.drawable.getIntrinsicHeight() : 0.0f;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Written after the parent's fields, matching the order the CREATOR reads them back.
        parcel.writeInt(this.mirrored ? 1 : 0);
    }

    /** Whether the photo itself was turned, mirrored or masked. */
    public final boolean isChanged() {
        return this.extraFloat != 0.0f || this.mirrored || !this.displayRects.isEmpty();
    }

    public BaseDecoration(Drawable drawable) {
        super(drawable);
    }

    public BaseDecoration(Parcel parcel) {
        super(parcel);
    }

    public interface DrawListener {
        void onDraw();
    }
}
