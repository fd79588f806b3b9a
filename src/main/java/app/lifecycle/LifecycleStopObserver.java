package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/**
 * A coroutine scope on the main thread that lives until the owner's lifecycle reaches the given
 * event: its jobs are cancelled then and the observer leaves the lifecycle.
 */
public final class LifecycleStopObserver implements CoroutineScope, LifecycleEventObserver {

    public enum Event {
        ON_STOP(Lifecycle.Event.ON_STOP);

        public final Lifecycle.Event lifecycleEvent;

        Event(Lifecycle.Event lifecycleEvent) {
            this.lifecycleEvent = lifecycleEvent;
        }
    }

    public final Event cancelEvent;
    private final CompletableJob job = JobKt.Job(null);
    private final CoroutineContext context = Dispatchers.getMain().plus(job);

    public LifecycleStopObserver(LifecycleOwner owner, Event cancelEvent) {
        this.cancelEvent = cancelEvent;
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == cancelEvent.lifecycleEvent) {
            job.cancel(null);
            source.getLifecycle().removeObserver(this);
        }
    }
}
