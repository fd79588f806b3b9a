/*
 * A RectF that also carries a visible flag and can be parcelled. Two RenderRects are equal when
 * all four edges and the flag match. The Creator rebuilds one from the edges in order left, top,
 * right, bottom, followed by the flag byte.
 */
package com.linecorp.line.media.editor.action;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

public final class RenderRect extends RectF implements Parcelable {
    public static final Creator CREATOR = new Creator();
    public boolean visible;

    public RenderRect() {
    }

    /**
     * Copies the edges through set() and the visibility flag separately, since set() only covers
     * the RectF part.
     */
    public RenderRect(RenderRect renderRect) {
        set(renderRect);
        this.visible = renderRect.visible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof RenderRect)) {
            return false;
        }
        RenderRect renderRect = (RenderRect) obj;
        // The edges are compared as exact floats, so, for example, 0.1f + 0.2f and 0.3f can make
        // otherwise equal rects unequal.
        return this.left == renderRect.left && this.top == renderRect.top && this.right == renderRect.right && this.bottom == renderRect.bottom && this.visible == renderRect.visible;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(this.left);
        parcel.writeFloat(this.top);
        parcel.writeFloat(this.right);
        parcel.writeFloat(this.bottom);
        // The flag is stored as a byte, 1 for true and 0 for false; reading it back treats only 1
        // as true.
        parcel.writeByte(this.visible ? (byte) 1 : (byte) 0);
    }

    public RenderRect(float f, float f2, float f3, float f4) {
        super(f, f2, f3, f4);
    }

    /**
     * The int argument is ignored; the result is an all-zero, invisible rect, which the Creator
     * then fills.
     */
    public RenderRect(int i) {
    }

    public static final class Creator implements Parcelable.Creator<RenderRect> {
        @Override
        public final RenderRect createFromParcel(Parcel parcel) {
            // Reads in the same order as writeToParcel; the two must change together.
            RenderRect renderRect = new RenderRect(0);
            renderRect.left = parcel.readFloat();
            renderRect.top = parcel.readFloat();
            renderRect.right = parcel.readFloat();
            renderRect.bottom = parcel.readFloat();
            renderRect.visible = parcel.readByte() == 1;
            return renderRect;
        }

        @Override
        public final RenderRect[] newArray(int i) {
            return new RenderRect[i];
        }
    }
}
