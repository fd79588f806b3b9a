/*
 * Raises a value to the fixed exponent, first flooring negatives at zero, since Math.pow gives NaN
 * for a negative base with a fractional exponent.
 */
package color.space;

public final class PowerFunction implements LogBuffer {
    public final double exponent;

    public PowerFunction(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public final double transform(double value) {
        if (value < 0.0d) {
            value = 0.0d;
        }
        return Math.pow(value, this.exponent);
    }
}
