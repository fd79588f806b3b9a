/*
 * Singleton s_2 whose a(chain) checks the call's state under its lock, obtains an exchange from
 * the call's d_2 finder, wraps it in a c_2 stored on the call, and continues the chain with it.
 */
package du;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import app.security.cert.a0_2;
import app.security.cert.s_2;

public final class a_2 implements s_2 {
    public static final a_2 a = new a_2();

    @Override
    public final a0_2 a(eu.f_2 chain) throws IOException {

        e_2 call = chain.a;
        synchronized (call) {
            if (!call.l0) throw new IllegalStateException("released".toString());
            // Both flags must be clear, and both are set further down, so a call passes here only
            // once.
            if (!!call.k0) throw new IllegalStateException("Check failed.".toString());
            if (!!call.j0) throw new IllegalStateException("Check failed.".toString());
            Unit unit = Unit.INSTANCE;
        }

        d_2 exchangeFinder = call.f0;
        Intrinsics.checkNotNull(exchangeFinder);
        eu.d_2 exchange;
        OkHttpClient cfg = call.X;
        try {
            exchange = exchangeFinder.a(chain.f, chain.g, chain.h, cfg.y0, cfg.c0, !Intrinsics.areEqual(chain.e.b, "GET")).j(cfg, chain);
        } catch (k_2 e) {
            exchangeFinder.c(e.Y);
            throw e;
        } catch (IOException e2) {
            exchangeFinder.c(e2);
            throw new k_2(e2);
        }

        c_2 exchange2 = new c_2(call, call.b0, exchangeFinder, exchange);

        call.i0 = exchange2;
        call.n0 = exchange2;
        synchronized (call) {
            call.j0 = true;
            call.k0 = true;
        }
        // Cancellation is checked only after the exchange is stored on the call.
        if (call.m0) throw new IOException("Canceled");
        return eu.f_2.a(chain, 0, exchange2, null, 0, 0, 0, 61).b(chain.e);
    }
}
