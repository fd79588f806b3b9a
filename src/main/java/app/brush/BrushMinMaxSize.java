/*
 * Immutable pair of minimum and maximum brush sizes, compared by value. Brushes turn it into an
 * IntStepRange that BrushSizes.Ranges.interpolate maps a width fraction onto.
 */
package app.brush;

import app.core.TextBuilders;

public final class BrushMinMaxSize {
    public final int maxSize;
    public final int minSize;

    public BrushMinMaxSize(int minSize, int maxSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BrushMinMaxSize)) {
            return false;
        }
        BrushMinMaxSize pBrushMinMaxSize = (BrushMinMaxSize) o;
        return this.minSize == pBrushMinMaxSize.minSize && this.maxSize == pBrushMinMaxSize.maxSize;
    }

    @Override
    public int hashCode() {
        // Example: min 2 and max 10 give 2*31 + 10 = 72.
        return Integer.hashCode(this.maxSize) + (Integer.hashCode(this.minSize) * 31);
    }

    @Override
    public String toString() {
        StringBuilder mContext = new StringBuilder();
        mContext.append("BrushMinMaxSize(minSize=");
        mContext.append(this.minSize);
        mContext.append(", maxSize=");
        return TextBuilders.appendAndBuild(mContext, this.maxSize, ')');
    }
}
