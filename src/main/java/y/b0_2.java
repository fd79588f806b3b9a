/*
 * A Float-typed i_2 whose a ignores its converter and returns b, which wraps this object in an
 * x1_2. Implementers supply c, d and f, each taking its time as a long. The default e passes d's
 * long result to c as the play time.
 */
package y;

public interface b0_2 extends i_2<Float> {

    @Override
    default r1_2 a(o1_2 converter) {
        return b();
    }

    default x1_2 b() {
        return new x1_2<>(this);
    }

    float c(
            long playTimeNanos,
            float initialValue,
            float targetValue,
            float initialVelocity
    );

    long d(
            float initialValue,
            float targetValue,
            float initialVelocity
    );

    // evaluates c at the duration returned by d
    default float e(
            float initialValue,
            float targetValue,
            float initialVelocity
    ) {
        return c(d(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }

    float f(
            long playTimeNanos,
            float initialValue,
            float targetValue,
            float initialVelocity
    );

}
