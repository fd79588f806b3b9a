/*
 * Stores one value under one key in a MutablePreferences, as a coroutine step. The key and value
 * are fixed at construction. r puts the preferences it receives into L$0 on a fresh copy that
 * carries the same key and value. p casts its argument to MutablePreferences, binds it through r
 * and runs that copy's t, which reads L$0 back and calls set.
 */
package app.util4;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: DataStoreExtensions.kt */
@DebugMetadata(c = "com.linecorp.lorlevik.util.DataStoreExtensionsKt$setPreferenceData$2", f = "DataStoreExtensions.kt", l = {}, m = "invokeSuspend")
public final class SetPreferenceDataAction extends ts.i_2 implements at.p_2 {
    public Object L$0;
    public final androidx.datastore.preferences.core.Preferences.Key<Object> $key;
    public final Object $value;

    public SetPreferenceDataAction(androidx.datastore.preferences.core.Preferences.Key<Object> key, Object obj, Continuation<? super SetPreferenceDataAction> completion) {
        super(2, (Continuation) completion);
        this.$key = key;
        this.$value = obj;
    }

    @Override
    public final Continuation<Unit> r(Object obj, Continuation<?> completion) {
        SetPreferenceDataAction setPreferenceDataAction = new SetPreferenceDataAction(this.$key, this.$value, (Continuation) completion);
        setPreferenceDataAction.L$0 = obj;
        return (Continuation<Unit>) (Continuation) setPreferenceDataAction;
    }

    @Override
    public final Object p(Object obj, Object completion) {
        return ((SetPreferenceDataAction) (Object) r((androidx.datastore.preferences.core.MutablePreferences) obj, (Continuation) completion)).t(Unit.INSTANCE);
    }

    @Override
    public final Object t(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        // L$0 holds whatever r received, so t must run on a copy that p or r made.
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.L$0;
        androidx.datastore.preferences.core.Preferences.Key<Object> key = this.$key;
        // A null key throws here, before the preferences are changed.
        Intrinsics.checkNotNullParameter(key, "key");
        // Any existing value for the key is replaced by $value.
        preferences.set(key, this.$value);
        return Unit.INSTANCE;
    }
}
