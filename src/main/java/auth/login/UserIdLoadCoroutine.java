package auth.login;

import app.function.p_2;

import ms.o_2;

import mt.h0_2;

import ts.i_2;

/**
 * Coroutine body that reads the stored user id. It has no suspension points.
 */
@ts.e_2(c = "com.linecorp.lorlevik.authentication.UserIdEncryptedSharedPreferences$getUserId$2", f = "UserIdEncryptedSharedPreferences.kt", l = {}, m = "invokeSuspend")
public final class UserIdLoadCoroutine extends i_2 implements p_2 {
    public final UserIdEncryptedSharedPreferences preferences;

    public UserIdLoadCoroutine(UserIdEncryptedSharedPreferences preferences, rs.d_2<? super UserIdLoadCoroutine> continuation) {
        super(2, (rs.d_2) continuation);
        this.preferences = preferences;
    }

    @Override
    public final Object p(Object scope, Object continuation) {
        // Each invocation builds a fresh instance through r and runs it with Unit.
        return ((UserIdLoadCoroutine) (Object) r((h0_2) scope, (rs.d_2) continuation)).t(o_2.a);
    }

    @Override
    public final rs.d_2<o_2> r(Object value, rs.d_2<?> continuation) {
        return (rs.d_2<o_2>) (rs.d_2) new UserIdLoadCoroutine(this.preferences, (rs.d_2) continuation);
    }

    @Override
    public final Object t(Object result) {
        ss.a_2 coroutineSingletons = ss.a_2.COROUTINE_SUSPENDED;
        ms.i_2.b(result);
        // Returns null when no id has been stored. The "user_id" key must match the one used by
        // the writer.
        return this.preferences.prefs.getString("user_id", null);
    }
}
