package y;

@ts.e_2(c = "androidx.compose.animation.core.Animatable$stop$2", f = "Animatable.kt", l = {}, m = "invokeSuspend")
public final class c_2 extends ts.i_2 implements at.l_2 {

    public final b_2<Object, p_2> b0;

    public c_2(b_2<Object, p_2> animatable, rs.d_2<? super c_2> continuation) {
        super(1, (rs.d_2) continuation);
        b0 = animatable;
    }

    // Each call builds a fresh instance bound to the given continuation and runs its body at once.
    @Override
    public final Object c(Object value) {
        rs.d_2 continuation = (rs.d_2) value;
        return new c_2(b0, continuation).t(ms.o_2.a);
    }

    // Checks result with ms.i_2.b, calls b_2.b on b0, and returns ms.o_2.a without suspending.
    @Override
    public final Object t(Object result) {
        ss.a_2 suspended = ss.a_2.COROUTINE_SUSPENDED;
        ms.i_2.b(result);
        b_2.b(b0);
        return ms.o_2.a;
    }
}
