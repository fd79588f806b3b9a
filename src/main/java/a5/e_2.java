package a5;

import android.os.CancellationSignal;

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Library calls under one merged name: Room's coroutine execute, the coroutine intercept, the
 * preferences DataStore delegate, a lifecycle's scope and RxJava's positive-value check.
 */
public final class e_2 {
    private e_2() {
    }

    /** CoroutinesRoom.execute in a transaction (the DAO's writes). */
    public static <R> Object z(RoomDatabase database, Callable<R> callable, Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /** CoroutinesRoom.execute of a query that the signal can cancel. */
    public static <R> Object y(RoomDatabase database, CancellationSignal signal, Callable<R> callable, Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /** intercepted. */
    public static <T> Continuation<T> I(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    /** preferencesDataStore(name, …), the arguments marked in defaults taking their defaults. */
    public static ReadOnlyProperty O(String name, ReplaceFileCorruptionHandler corruptionHandler, Function1 produceMigrations, int defaults) {
        if ((defaults & 2) != 0) {
            corruptionHandler = null;
        }
        if ((defaults & 4) != 0) {
            produceMigrations = context -> Collections.emptyList();
        }
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        return PreferenceDataStoreDelegateKt.preferencesDataStore(name, corruptionHandler, produceMigrations, scope);
    }

    /** lifecycleScope. */
    public static LifecycleCoroutineScope F(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** Checks that a value is positive (RxJava's verifyPositive). */
    public static int X(int value, String paramName) {
        if (value <= 0) {
            throw new IllegalArgumentException(paramName + " > 0 required but it was " + value);
        }
        return value;
    }
}
