package app.util4;

/* compiled from: DataStoreExtensions.kt */
@ts.e_2(c = "com.linecorp.lorlevik.util.DataStoreExtensionsKt$clear$2", f = "DataStoreExtensions.kt", l = {}, m = "invokeSuspend")
public final class ClearDataStoreAction extends ts.i_2 implements at.p_2 {
    public Object L$0;

    public ClearDataStoreAction(int arity, rs.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public final rs.d_2<ms.o_2> r(Object obj, rs.d_2<?> completion) {
        ClearDataStoreAction clearDataStoreAction = new ClearDataStoreAction(2, completion);
        // The preferences object handed in is kept in L$0 for t to read; each run uses its own
        // instance.
        clearDataStoreAction.L$0 = obj;
        return (rs.d_2<ms.o_2>) (rs.d_2) clearDataStoreAction;
    }

    @Override
    public final Object p(Object obj, Object completion) {
        return ((ClearDataStoreAction) (Object) r((z3.a_2) obj, (rs.d_2) completion)).t(ms.o_2.a);
    }

    @Override
    public final Object t(Object obj) {
        ss.a_2 coroutineSingletons = ss.a_2.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        // Works on the preferences given to this run and returns only the unit value.
        z3.a_2 preferences = (z3.a_2) this.L$0;
        preferences.c();
        preferences.a_5.clear();
        return ms.o_2.a;
    }
}
