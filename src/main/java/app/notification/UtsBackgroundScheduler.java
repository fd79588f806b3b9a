package app.notification;

import kotlin.Unit;
import android.content.Context;

import at.l_2;

import bt.k_2;
import kotlin.jvm.internal.Intrinsics;

import com.linecorp.lorlevik.notification.UtsBackgroundExecuteWorker;

import java.util.concurrent.TimeUnit;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public final class UtsBackgroundScheduler extends k_2 implements l_2 {

    public UtsBackgroundScheduler(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object c(Object var1) {
        // The argument must be a Context, or the cast throws ClassCastException.
        Context p0 = (Context) var1;
        Intrinsics.checkNotNullParameter(p0, "p0");
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

        // One-time request that needs a network connection and starts after a 5 minute delay.
        // setInitialDelay rejects a delay that would overflow when added to the current time.
        OneTimeWorkRequest utsBackgroundExecuteWorker = new OneTimeWorkRequest.Builder(UtsBackgroundExecuteWorker.class)
                .setConstraints(constraints)
                .setInitialDelay(5L, TimeUnit.MINUTES)
                // 30000 ms is 30 seconds.
                .keepResultsForAtLeast(30000L, TimeUnit.MILLISECONDS)
                .build();

        // The request is registered under a fixed name, using the application context rather than
        // p0 itself; one already waiting is kept.
        WorkManager.getInstance(p0.getApplicationContext())
            .enqueueUniqueWork("UtsBackgroundExecuteWorker", ExistingWorkPolicy.KEEP, utsBackgroundExecuteWorker);
        return Unit.INSTANCE;
    }
}
