package color.space;

/**
 * The parameters of a piecewise transfer curve: y = (b·x + c)^a + f for x ≥ e, else y = d·x + g.
 */
public final class CurveParams {
    public final double a;
    public final double b;
    public final double c;
    public final double d;
    public final double e;
    public final double f;
    public final double g;

    public CurveParams(double a, double b, double c, double d, double e, double f, double g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
