/*
 * Wraps an at.l_2: c turns its Number argument into a long (a Double 2.7 becomes 2) and passes it
 * on to Y.
 */
package y;

public final class b1_2 extends bt.o_2 implements at.l_2 {

    public final at.l_2<Long, Object> Y;

    public b1_2(at.l_2<? super Long, Object> target) {
        super(1);
        Y = (at.l_2<Long, Object>) target;
    }

    @Override
    public final Object c(Object value) {
        long longValue = ((Number) value).longValue();
        return Y.c(longValue);
    }
}
