/*
 * Holds a LoadState source and, through LifecycleBinder, ties a subscription to it to an Android
 * lifecycle. On ON_CREATE the binder subscribes to subject.g(gr.b_2.a()) with an nr.h_2 whose
 * consumer wraps StateForwarder, so each emitted LoadState reaches the callback. On ON_DESTROY it
 * calls g() on that stored subscriber and removes itself from the owner's lifecycle.
 */
package app.editor.params;

import kotlin.Unit;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import app.aldatro.MediaDetailCallback;
import app.media.transcoding.DelegatingConsumer;

public final class StateHolder {
    public final yr.a_2<LoadState> stateSubject;

    public static final class LifecycleBinder implements LifecycleEventObserver {
        public final at.l_2<LoadState, Unit> callback;
        public final yr.a_2<LoadState> subject;
        /**
         * Null until ON_CREATE, and then holds the subscriber so that ON_DESTROY can reach it.
         */
        public nr.h_2 observer;

        /* Forwards each emitted state to the callback. */
        final class StateForwarder extends bt.o_2 implements at.l_2 {
            StateForwarder() {
                super(1);
            }

            @Override
            public final Object c(Object obj) {
                LoadState state = (LoadState) obj;
                at.l_2<LoadState, Unit> function1 = LifecycleBinder.this.callback;
                // A null state throws NullPointerException here, before the callback is reached.
                Intrinsics.checkNotNullExpressionValue(state, "it");
                function1.c(state);
                return Unit.INSTANCE;
            }
        }

        public LifecycleBinder(yr.a_2 subject, MediaDetailCallback mediaDetailCallback) {
            // Only subject is checked for null; the callback is stored as given.
            Intrinsics.checkNotNullParameter(subject, "subject");
            this.callback = mediaDetailCallback;
            this.subject = subject;
        }

        @Override
        public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
            switch (event) {
                case ON_CREATE:
                    hr.h_2 observable = this.subject.g(gr.b_2.a());
                    nr.h_2 newObserver = new nr.h_2<>(new DelegatingConsumer(5, new StateForwarder()), mr.a_2.d, mr.a_2.b);
                    observable.d(newObserver);
                    // Kept so that ON_DESTROY calls g() on this same subscriber.
                    this.observer = newObserver;
                    return;
                case ON_DESTROY:
                    nr.h_2 current = this.observer;
                    // Null when ON_DESTROY arrives without an earlier ON_CREATE; the binder is
                    // still unregistered in that case.
                    if (current != null) {
                        current.g();
                    }
                    // After this call, no further lifecycle events reach this binder.
                    owner.getLifecycle().removeObserver(this);
                    return;
                // All other events, such as ON_START or ON_PAUSE, are ignored.
                default:
                    return;
            }
        }
    }

    public StateHolder(yr.a_2<LoadState> stateSubject) {
        this.stateSubject = stateSubject;
    }
}
