package app.notification;

import kotlin.Unit;
import android.content.Context;

import app.function.l_2;

import bt.k_2;
import bt.n_2;

import com.linecorp.lorlevik.notification.UtsBackgroundExecuteWorker;

import java.util.concurrent.TimeUnit;

import t5.d_2;
import t5.m_2;
import t5.o_2;
import t5.u_2;

import u5.m0_2;

public final class UtsBackgroundScheduler extends k_2 implements l_2 {

    public UtsBackgroundScheduler(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object c(Object var1) {
        // The argument must be a Context, or the cast throws ClassCastException.
        Context p0 = (Context) var1;
        n_2.f(p0, "p0");
        d_2.a_2 constraintsBuilder = new d_2.a_2();
        constraintsBuilder.a = m_2.CONNECTED;
        d_2 constraints = constraintsBuilder.a();

        // One-time request that needs a network connection and starts after a 5 minute delay.
        u_2.a_2 requestBuilder = new o_2.a_2(UtsBackgroundExecuteWorker.class);
        requestBuilder.c.j = constraints;
        TimeUnit unit = TimeUnit.MINUTES;
        n_2.f(unit, "timeUnit");
        requestBuilder.c.g = unit.toMillis(5L);
        // Rejects a delay that would overflow when added to the current time. Five minutes is
        // 300000 ms, far below Long.MAX_VALUE.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= requestBuilder.c.g) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!"
                    .toString());
        }
        // 30000 ms is 30 seconds.
        o_2 utsBackgroundExecuteWorker = ((o_2.a_2) requestBuilder.d(30000L, TimeUnit.MILLISECONDS)).a();

        // The request is registered under a fixed name, using the application context rather than
        // p0 itself.
        m0_2.d(p0.getApplicationContext())
            .b("UtsBackgroundExecuteWorker", utsBackgroundExecuteWorker);
        return Unit.INSTANCE;
    }
}
