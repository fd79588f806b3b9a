/*
 * Immutable min/max pixel pair returned by BrushSizeConfig.sizeRangeFor, which the brushes turn
 * into an IntRange.
 */
package com.linecorp.line.media.editor.decoration.doodle.brush;

public final class BrushSizeRange {
    private final int minSize;
    private final int maxSize;

    /**
     * Values are stored as given, with no check that min ≤ max.
     */
    public BrushSizeRange(int minSize, int maxSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    public final int getMaxSize() {
        return this.maxSize;
    }

    public final int getMinSize() {
        return this.minSize;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BrushSizeRange) {
                BrushSizeRange range = (BrushSizeRange) other;
                if (this.minSize == range.minSize && this.maxSize == range.maxSize) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Computes 31 × min + max; for example, (4, 20) hashes to 144. Only the two fields that
        // equals compares are used.
        return this.minSize * 31 + this.maxSize;
    }

    @Override
    public String toString() {
        return "BrushMinMaxSize(minSize=" + this.minSize + ", maxSize=" + this.maxSize + ")";
    }
}
