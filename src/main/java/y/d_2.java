/*
 * Shared constants filled with positive or negative infinity for l_2, m_2, n_2 and o_2, which take
 * one, two, three and four values. a(float) builds a b_2 from the given value, q1_2.a_5, 0.01F and
 * 8. The 0.01 matches the value d2_2 assigns to q1_2.a_5.
 */
package y;

public final class d_2 {

    public static final l_2 a = new l_2(Float.POSITIVE_INFINITY);
    public static final m_2 b = new m_2(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final n_2 c = new n_2(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final o_2 d = new o_2(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
            Float.POSITIVE_INFINITY);

    public static final l_2 e = new l_2(Float.NEGATIVE_INFINITY);
    public static final m_2 f = new m_2(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final n_2 g = new n_2(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final o_2 h = new o_2(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY,
            Float.NEGATIVE_INFINITY);

    public static b_2 a(float initialValue) {
        return new b_2<>(Float.valueOf(initialValue), q1_2.a_5, Float.valueOf(0.01F), 8);
    }
}
