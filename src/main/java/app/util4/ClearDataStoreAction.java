/*
 * Clears every entry of a MutablePreferences as a coroutine step. r stores the argument it
 * receives in L$0 on a fresh copy. p casts its argument to MutablePreferences, binds it through r
 * and runs that copy's t, which reads L$0 back and calls clear().
 */
package app.util4;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

/* compiled from: DataStoreExtensions.kt */
@DebugMetadata(c = "com.linecorp.lorlevik.util.DataStoreExtensionsKt$clear$2", f = "DataStoreExtensions.kt", l = {}, m = "invokeSuspend")
public final class ClearDataStoreAction extends ts.i_2 implements at.p_2 {
    public Object L$0;

    // The arity comes in as a parameter, and r always passes 2.
    public ClearDataStoreAction(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation<Unit> r(Object obj, Continuation<?> completion) {
        ClearDataStoreAction clearDataStoreAction = new ClearDataStoreAction(2, completion);
        clearDataStoreAction.L$0 = obj;
        return (Continuation<Unit>) (Continuation) clearDataStoreAction;
    }

    @Override
    public final Object p(Object obj, Object completion) {
        return ((ClearDataStoreAction) (Object) r((androidx.datastore.preferences.core.MutablePreferences) obj, (Continuation) completion)).t(Unit.INSTANCE);
    }

    @Override
    public final Object t(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        // L$0 is set only by r, so t must run on a copy that p or r made. On a directly
        // constructed instance L$0 is null.
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.L$0;
        preferences.clear();
        return Unit.INSTANCE;
    }
}
