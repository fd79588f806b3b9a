/*
 * Builds a spring spec from damping ratio, stiffness and an optional visibility threshold, and
 * wraps it in an x1_2. Methods b, c, d and f forward their arguments to that wrapper unchanged,
 * while a always answers false.
 */
package y;

public final class b2_2<V extends p_2> implements w1_2<V> {

    public final x1_2<V> a;

    public b2_2(float dampingRatio, float stiffness, V visibilityThreshold) {

        // A null threshold picks t1_2, built from damping and stiffness alone; any other threshold
        // picks s1_2, which also receives it.
        q_2 spec = visibilityThreshold != null
                ? new s1_2(dampingRatio, stiffness, visibilityThreshold)
                : new t1_2(dampingRatio, stiffness);
        a = new x1_2<>(spec);
    }


    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final long b(V initialValue, V targetValue, V initialVelocity) {
        return a.b(initialValue, targetValue, initialVelocity);
    }

    @Override
    public final V c(long playTimeNanos, V initialValue, V targetValue, V initialVelocity) {
        return a.c(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final V d(long playTimeNanos, V initialValue, V targetValue, V initialVelocity) {
        return a.d(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final V f(V initialValue, V targetValue, V initialVelocity) {
        return a.f(initialValue, targetValue, initialVelocity);
    }
}
