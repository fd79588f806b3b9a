package color.space;

/** A parametric transfer curve: a power segment at or above threshold, a linear one below. */
public final class CurveParameters {
    public double threshold;
    public double scale;
    public double offset;
    public double exponent;
    public double linearSlope;
}
