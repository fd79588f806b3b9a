/*
 * Passes four suppliers to wr.a_2.a during class initialization and keeps the results for three of
 * them in a, b and c. Each supplier's get returns the single instance of one nested holder class,
 * so that instance is only created when get first runs. Static initialization follows textual
 * order: a, b, c, then the read of l_2.b, then the fourth call, whose result is discarded.
 */
package xr;

import hr.m_2;

import tr.k_2;
import tr.l_2;

public final class a_2 {
    public static final m_2 a = wr.a_2.a(new h_2());
    public static final m_2 b = wr.a_2.a(new b_2());
    public static final m_2 c = wr.a_2.a(new c_2());

    static {
        // the read only triggers class initialization
        int ignored = l_2.b;
        wr.a_2.a(new f_2());
    }

    public static final class b_2 implements kr.e_2 {
        @Override
        public final Object get() throws Throwable {
            return a_3.a;
        }
    }

    public static final class h_2 implements kr.e_2 {
        @Override
        public final Object get() throws Throwable {
            return g_2.a;
        }
    }

    public static final class f_2 implements kr.e_2 {
        @Override
        public final Object get() throws Throwable {
            return e_2.a;
        }
    }

    public static final class c_2 implements kr.e_2 {
        @Override
        public final Object get() throws Throwable {
            return d_2.a;
        }
    }

    public static final class e_2 {
        public static final tr.e_2 a = new tr.e_2();
    }

    public static final class d_2 {
        public static final tr.d_2 a = new tr.d_2();
    }

    public static final class a_3 {
        public static final tr.a_2 a = new tr.a_2();
    }

    public static final class g_2 {
        public static final k_2 a = new k_2();
    }
}
