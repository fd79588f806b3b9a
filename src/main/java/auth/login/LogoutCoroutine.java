package auth.login;

import app.function.p_2;

import auth.client.LoginClient;

import ms.o_2;

import mt.h0_2;

import ts.i_2;

/**
 * Coroutine body for logout. It has no suspension points and returns the client's logout result
 * directly.
 */
@ts.e_2(c = "com.linecorp.lorlevik.authentication.LineLoginUtils$logout$2", f = "LineLoginUtils.kt", l = {}, m = "invokeSuspend")
public final class LogoutCoroutine extends i_2 implements p_2 {
    public final LoginClient client;

    public LogoutCoroutine(LoginClient client, rs.d_2<? super LogoutCoroutine> continuation) {
        super(2, (rs.d_2) continuation);
        this.client = client;
    }

    @Override
    public final Object p(Object scope, Object continuation) {
        // Each invocation builds a fresh instance through r and runs it with Unit as the resume
        // value.
        return ((LogoutCoroutine) (Object) r((h0_2) scope, (rs.d_2) continuation)).t(o_2.a);
    }

    @Override
    public final rs.d_2<o_2> r(Object value, rs.d_2<?> continuation) {
        // The client is copied into the new instance, so every run logs out through the same
        // client.
        return (rs.d_2<o_2>) (rs.d_2) new LogoutCoroutine(this.client, (rs.d_2) continuation);
    }

    @Override
    public final Object t(Object result) {
        ss.a_2 coroutineSingletons = ss.a_2.COROUTINE_SUSPENDED;
        ms.i_2.b(result);
        return this.client.logout();
    }
}
