/*
 * Stores a duration, a delay and an easing x_2 passed to the constructor. It answers c and d
 * through an x1_2 wrapped around an e0_2 built from those same three values. g returns the
 * duration and e the delay. All are set once in the constructor, so the reported values always
 * match what the wrapped e0_2 was built with.
 */
package y;

public final class c2_2<V extends p_2> implements v1_2<V> {

    public final int a;

    public final int b;

    public final x_2 c;

    public final x1_2<V> d;

    public c2_2(int durationMillis, int delayMillis, x_2 easing) {

        this.a = durationMillis;
        this.b = delayMillis;
        this.c = easing;
        this.d = new x1_2<>(new e0_2(durationMillis, delayMillis, easing));
    }


    @Override
    public final V c(long playTimeNanos, V initialValue, V targetValue, V initialVelocity) {
        return d.c(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final V d(long playTimeNanos, V initialValue, V targetValue, V initialVelocity) {
        return d.d(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final int e() {
        return b;
    }

    @Override
    public final int g() {
        return a;
    }
}
