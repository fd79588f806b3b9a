package color.space;

/** A curve with the range its output is clamped to. */
public final class Environment2 {
    public LogBuffer curve;
    public double rangeMin;
    public double rangeMax;
}
