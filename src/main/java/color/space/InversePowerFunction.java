/*
 * Raises a value to 1/exponent after flooring negatives at zero, which undoes PowerFunction with
 * the same exponent for non-negative inputs.
 */
package color.space;

public final class InversePowerFunction implements LogBuffer {
    public final double exponent;

    public InversePowerFunction(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public final double transform(double value) {
        if (value < 0.0d) {
            value = 0.0d;
        }
        return Math.pow(value, 1.0d / this.exponent);
    }
}
