/*
 * Immutable pair of colors stored as packed longs, with value-based equals, hashCode and toString.
 */
package app.selection;

import app.media.graphics.j0_2;

public final class SelectionColors {
    public final long selectionHandleColor;
    public final long selectionBackgroundColor;

    public SelectionColors(long selectionHandleColor, long selectionBackgroundColor) {
        this.selectionHandleColor = selectionHandleColor;
        this.selectionBackgroundColor = selectionBackgroundColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionColors)) {
            return false;
        }
        SelectionColors selectionColors = (SelectionColors) obj;
        long otherHandleColor = selectionColors.selectionHandleColor;
        // Each color is compared with j0_2.c rather than with ==, the handle color first.
        return j0_2.c(this.selectionHandleColor, otherHandleColor) && j0_2.c(this.selectionBackgroundColor, selectionColors.selectionBackgroundColor);
    }

    @Override
    public final int hashCode() {
        int unusedValue = j0_2.h;
        // Combines the two as handle hash * 31 + background hash; for example, handle 1 and
        // background 2 give 1 * 31 + 2 = 33.
        return Long.hashCode(this.selectionBackgroundColor) + Long.hashCode(this.selectionHandleColor) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SelectionColors(selectionHandleColor=");
        // Each color is rendered as text by j0_2.i, producing
        // SelectionColors(selectionHandleColor=..., selectionBackgroundColor=...).
        sb.append((Object) j0_2.i(this.selectionHandleColor));
        sb.append(", selectionBackgroundColor=");
        sb.append((Object) j0_2.i(this.selectionBackgroundColor));
        sb.append(')');
        return sb.toString();
    }
}
