// Stand-in for Firebase's JSON encoders (not served): an encoder's configuration, a and b the encoders
// by type, c the fallback encoder, d whether nulls are left out.
package ee;

import java.util.Map;

public final class e_2 {
    public final Map<Class<?>, Object> a;
    public final Map<Class<?>, Object> b;
    public final Object c;
    public final boolean d;

    public e_2(Map<Class<?>, Object> a, Map<Class<?>, Object> b, Object c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
