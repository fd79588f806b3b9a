/*
 * Empties the SharedPreferences file named by $prefsName as a coroutine step. r makes a fresh copy
 * that holds the same Context and name for a new continuation. p runs that copy's t with Unit and
 * ignores the scope argument. t opens the file in MODE_PRIVATE, clears all keys through an editor
 * and commits with apply, then returns Unit.
 */
package app.util4;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: SharedPreferencesUtil.kt */
@DebugMetadata(c = "com.linecorp.lorlevik.util.SharedPreferencesUtil$clearSharedPreferences$2", f = "SharedPreferencesUtil.kt", l = {}, m = "invokeSuspend")
public final class ClearPreferencesAction extends ts.i_2 implements at.p_2 {
    public final Context $context;
    public final String $prefsName;

    public ClearPreferencesAction(Context context, String str, Continuation<? super ClearPreferencesAction> completion) {
        super(2, (Continuation) completion);
        this.$context = context;
        this.$prefsName = str;
    }

    @Override
    public final Continuation<Unit> r(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ClearPreferencesAction(this.$context, this.$prefsName, (Continuation) completion);
    }

    @Override
    public final Object p(Object obj, Object completion) {
        return ((ClearPreferencesAction) (Object) r((CoroutineScope) obj, (Continuation) completion)).t(Unit.INSTANCE);
    }

    @Override
    public final Object t(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        String str = this.$prefsName;
        Context context = this.$context;
        // An unknown name is not an error here, because the file is created once an editor commits
        // changes.
        SharedPreferences sharedPreferences = context.getSharedPreferences(str, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        // apply writes to disk in the background, so the call returns before the file is updated,
        // although the in-memory preferences are already empty.
        editor.apply();
        return Unit.INSTANCE;
    }
}
