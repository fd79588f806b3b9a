package app.aldatro;

import java.io.File;

import mt.h0_2;

@ts.e_2(c = "com.linecorp.line.media.picker.fragment.detail.DecorationEditController$deleteDecoration$1$1", f = "DecorationEditController.kt", l = {}, m = "invokeSuspend")
public final class DeleteDecorationCoroutine extends ts.i_2 implements at.p_2 {
    public final File file;

    public DeleteDecorationCoroutine(File file, rs.d_2<? super DeleteDecorationCoroutine> continuation) {
        super(2, (rs.d_2) continuation);
        this.file = file;
    }

    @Override
    public final Object p(Object scope, Object continuation) {
        return ((DeleteDecorationCoroutine) (Object) r((h0_2) scope, (rs.d_2) continuation)).t(ms.o_2.a);
    }

    @Override
    public final rs.d_2<ms.o_2> r(Object value, rs.d_2<?> continuation) {
        // Each invocation gets a fresh instance that carries the same file.
        return (rs.d_2<ms.o_2>) (rs.d_2) new DeleteDecorationCoroutine(file, (rs.d_2) continuation);
    }

    @Override
    public final Object t(Object result) {
        ss.a_2 coroutineSuspended = ss.a_2.COROUTINE_SUSPENDED;
        ms.i_2.b(result);
        // The boolean result is ignored, so a failed or repeated delete passes silently.
        file.delete();
        return ms.o_2.a;
    }
}
