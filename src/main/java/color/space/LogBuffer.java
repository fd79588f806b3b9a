package color.space;

/** A transfer curve of a colour space: maps one component value. */
public interface LogBuffer {
    default double transform(double value) {
        return applyCurve(value);
    }

    default double applyCurve(double input) {
        return transform(input);
    }
}
