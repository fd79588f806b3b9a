/*
 * Immutable holder for an arrow head's first wing, tip and second wing coordinates, written to and
 * read from a Parcel as six floats.
 */
package com.linecorp.line.media.editor.decoration.doodle.figure;

import android.os.Parcel;
import android.os.Parcelable;

public final class ArrowHeaderPoints implements Parcelable {
    public static final Parcelable.Creator<ArrowHeaderPoints> CREATOR = new HeaderPointsCreator();
    public final float firstWingX;
    public final float firstWingY;
    public final float tipX;
    public final float tipY;
    public final float secondWingX;
    public final float secondWingY;

    public ArrowHeaderPoints(float firstWingX, float firstWingY, float tipX, float tipY, float secondWingX, float secondWingY) {
        this.firstWingX = firstWingX;
        this.firstWingY = firstWingY;
        this.tipX = tipX;
        this.tipY = tipY;
        this.secondWingX = secondWingX;
        this.secondWingY = secondWingY;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The write order must match the creator, which reads six floats in constructor argument
        // order.
        out.writeFloat(firstWingX);
        out.writeFloat(firstWingY);
        out.writeFloat(tipX);
        out.writeFloat(tipY);
        out.writeFloat(secondWingX);
        out.writeFloat(secondWingY);
    }

    public static final class HeaderPointsCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the six reads fill firstWingX through
            // secondWingY in the order writeToParcel wrote them.
            return new ArrowHeaderPoints(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(),
                    parcel.readFloat(), parcel.readFloat());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ArrowHeaderPoints[size];
        }
    }
}
