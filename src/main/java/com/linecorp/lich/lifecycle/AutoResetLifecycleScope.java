package com.linecorp.lich.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * A lifecycle-aware [CoroutineScope] implementation based on [androidx.lifecycle.Lifecycle].
 *
 * This scope automatically starts when an instance of this scope is created, stops preferably according to the given reset policy,
 * and cancels depending on the lifecycle's lifecycle.
 * In addition, this scope can restart again after automatic stop.
 *
 * The following example shows a typical use of this scope:
 * ```
 * class YourActivity : AppCompatActivity() {
 *     private val autoResetScope = AutoResetLifecycleScope(this) // with the activity
 *
 *     override fun onCreate(savedInstanceState: Bundle?) {
 *         super.onCreate(savedInstanceState)
 *
 *         autoResetScope.launch(Dispatchers.Main) {
 *             // do work
 *         }
 *
 *         autoResetScope.launch(Dispatchers.IO) {
 *             // do work
 *         }
 *     }
 * }
 * ```
 *
 * @sa [androidx.lifecycle.Lifecycle]
 */
public final class AutoResetLifecycleScope implements CoroutineScope {
    /**
     * Holds the current context. A reset swaps it atomically, so coroutines launched afterwards
     * get the new context.
     */
    private final AtomicReference<CoroutineContext> currentContextRef;

    public enum ResetPolicy {
        ON_PAUSE, ON_STOP, NONE;
    }

    /**
     * Creates a new `AutoResetLifecycleScope` with the given `lifecycle`.
     *
     * @param lifecycle The [androidx.lifecycle.Lifecycle] the scope will be bound to.
     *                  The scope will be cancelled depending on the lifecycle's lifecycle.
     * @param resetPolicy The auto-stop policy corresponding to the given `lifecycle`.
     */
    public AutoResetLifecycleScope(@NonNull Lifecycle lifecycle, @NonNull ResetPolicy resetPolicy) {
        // The context must exist before the lifecycle check, since the else branch acts on it
        // immediately.
        this.currentContextRef = new AtomicReference<>(newContext());

        // Observe the `lifecycle` unless it is already destroyed.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            // Registered once; the observer removes itself on ON_DESTROY.
            lifecycle.addObserver(new AutoResetObserver(resetPolicy));
        } else {
            // Only a DESTROYED lifecycle fails the check above. It sends no further events, so the
            // scope is ended here instead.
            cancelCurrent();
        }
    }

    /**
     * Creates a new `AutoResetLifecycleScope` with the given `lifecycleOwner`.
     *
     * @param lifecycleOwner The [androidx.lifecycle.LifecycleOwner] the scope will be bound to.
     *                       The scope will be cancelled depending on the `lifecycleOwner`'s lifecycle.
     * @param resetPolicy The auto-stop policy corresponding to the given `lifecycleOwner`.
     */
    public AutoResetLifecycleScope(@NonNull LifecycleOwner lifecycleOwner, @NonNull ResetPolicy resetPolicy) {
        this(lifecycleOwner.getLifecycle(), resetPolicy);
    }

    /**
     * Creates a new `AutoResetLifecycleScope` with the given `lifecycleOwner`.
     * The auto-stop policy will be set by [ResetPolicy.ON_STOP].
     *
     * @param lifecycleOwner The [androidx.lifecycle.LifecycleOwner] the scope will be bound to.
     *                       The scope will be cancelled depending on the `lifecycleOwner`'s lifecycle.
     */
    public AutoResetLifecycleScope(@NonNull LifecycleOwner lifecycleOwner) {
        this(lifecycleOwner, ResetPolicy.ON_STOP);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Returns whichever context is current at call time; a caller holding an earlier result
        // keeps that older context.
        return currentContextRef.get();
    }

    /**
     * Cancels the current context of this scope.
     */
    private void cancelCurrent() {
        // The stored context is left in place, so the scope keeps this same context afterwards;
        // only renewContext installs a new one.
        JobKt.cancel(getCoroutineContext(), null);
    }

    /**
     * Replaces the current context with a new one and cancels the old one.
     */
    private void renewContext() {
        // The new context is swapped in before the old one is handled, so launches racing with a
        // reset land in the new context.
        CoroutineContext context = currentContextRef.getAndSet(newContext());
        JobKt.cancel(context, null);
    }

    /**
     * Creates a new [CoroutineContext] with a fresh job.
     */
    private CoroutineContext newContext() {
        // Called for every renewal, so no two contexts share a job.
        return SupervisorKt.SupervisorJob(null)
                .plus(Dispatchers.getMain());
    }

    private final class AutoResetObserver implements LifecycleEventObserver {
        @NonNull
        private final ResetPolicy resetPolicy;

        public AutoResetObserver(@NonNull ResetPolicy resetPolicy) {
            this.resetPolicy = resetPolicy;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source,
                                   @NonNull Lifecycle.Event event) {
            // With NONE, neither condition matches, so only ON_DESTROY ends the scope. Each
            // matching pause or stop renews the context, leaving the scope usable again on resume
            // or start.
            if ((event == Lifecycle.Event.ON_PAUSE && resetPolicy == ResetPolicy.ON_PAUSE)
                    || (event == Lifecycle.Event.ON_STOP && resetPolicy == ResetPolicy.ON_STOP)) {
                resetScope(AutoResetLifecycleScope.this);
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                // No renewal follows destruction; removing the observer stops any later events
                // from reaching this scope.
                cancelScope(AutoResetLifecycleScope.this);
                source.getLifecycle().removeObserver(this);
            }
        }
    }

    private static void cancelScope(AutoResetLifecycleScope scope) {
        scope.cancelCurrent();
    }

    private static void resetScope(AutoResetLifecycleScope scope) {
        scope.renewContext();
    }
}
