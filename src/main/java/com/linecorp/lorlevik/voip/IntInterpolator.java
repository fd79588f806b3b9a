/*
 * Supplies an integer position for an animation fraction. The constant variant returns the same
 * value for any fraction and never reports change. The range variant moves linearly from start to
 * an end chosen from start, secondary and limit, and reports change only when that end differs
 * from start.
 */
package com.linecorp.lorlevik.voip;

public abstract class IntInterpolator {

    public abstract int valueAt(float animationProgress);

    public abstract boolean isChanging();

    public static final class ConstantIntInterpolator extends IntInterpolator {
        public final int value;

        public ConstantIntInterpolator(int value) {
            super();
            this.value = value;
        }

        @Override
        public final int valueAt(float animationProgress) {
            return this.value;
        }

        @Override
        public final boolean isChanging() {
            return false;
        }
    }

    public static final class RangeIntInterpolator extends IntInterpolator {
        public final int start;
        public final int secondary;
        public final int limit;
        public final boolean varies;

        public RangeIntInterpolator(int start, int secondary, int limit) {
            super();
            this.start = start;
            this.secondary = secondary;
            this.limit = limit;
            // The end value is 0 while start plus half of secondary lies below half of limit, else limit - secondary
            this.varies = this.start != (this.start * 2 + this.secondary < this.limit ? 0 : this.limit - this.secondary);
        }

        @Override
        public final int valueAt(float animationProgress) {
            // Recomputes the end that the constructor chose. Example: start 100, secondary 200,
            // limit 1080 gives 400 < 1080, so the end is 0, and fraction 0.5 yields (int)(-50 +
            // 100) = 50.
            return (int)(animationProgress * (float)((this.start * 2 + this.secondary < this.limit ? 0 : this.limit - this.secondary) - this.start) + (float)this.start);
        }

        @Override
        public final boolean isChanging() {
            return this.varies;
        }
    }
}
