/*
 * Reads the stored user id as a coroutine body. p creates a fresh instance through r, bound to the
 * given continuation, and runs it at once with Unit. t returns the user_id string from the
 * encrypted preferences, or null when none is stored, without suspending.
 */
package auth.login;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.function.p_2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import ts.i_2;

@DebugMetadata(c = "com.linecorp.lorlevik.authentication.UserIdEncryptedSharedPreferences$getUserId$2", f = "UserIdEncryptedSharedPreferences.kt", l = {}, m = "invokeSuspend")
public final class UserIdLoadCoroutine extends i_2 implements p_2 {
    // The source of the read. r passes this same object to every new instance.
    public final UserIdEncryptedSharedPreferences preferences;

    public UserIdLoadCoroutine(UserIdEncryptedSharedPreferences preferences, Continuation<? super UserIdLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.preferences = preferences;
    }

    @Override
    public final Object p(Object scope, Object continuation) {
        return ((UserIdLoadCoroutine) (Object) r((CoroutineScope) scope, (Continuation) continuation)).t(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> r(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UserIdLoadCoroutine(this.preferences, (Continuation) continuation);
    }

    @Override
    public final Object t(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(result);
        // Reads prefs directly, doing the same lookup that loadUserId does.
        return this.preferences.prefs.getString("user_id", null);
    }
}
