/*
 * Bridges a subject of EditingEvent values to a lifecycle-bound callback. subscribe wraps the
 * subject and callback in an AutoObserverWhileCreated and hands it to lifecycleOwner.e().a(...).
 * That observer builds its chain at ON_CREATE and forwards each event through dispatch to the
 * callback. At ON_DESTROY it calls c() on the kept result and passes itself to
 * lifecycleOwner.e().c(...). Each subscribe call creates a separate observer with its own chain.
 */
package com.linecorp.line.media.picker.subjects.param;

import androidx.lifecycle.k_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.r_2;

import kotlin.Unit;

import rm.l_2;

import kotlin.jvm.internal.Intrinsics;

public final class MediaEditingCompletedEventSubscriber {
    /**
     * Shared by every observer this instance creates; each observer builds its own chain from it.
     */
    private final rl.a_2<EditingEvent> subject;

    public MediaEditingCompletedEventSubscriber(rl.a_2<EditingEvent> subject) {
        Intrinsics.checkNotNullParameter(subject, "subject");
        this.subject = subject;
    }

    /** Subscribes to the subject on ON_START and disposes the subscription on ON_STOP. */
    private static final class AutoObserverWhileStarted implements o_2 {
        private l_2<EditingEvent, Unit> doOnLifeCycleEventCreate;
        private bl.b_2 disposable;
        private rl.a_2<EditingEvent> subject;

        private static final void dispatch(AutoObserverWhileStarted observer, EditingEvent it) {
            Intrinsics.checkNotNullParameter(observer, "this$0");
            l_2<EditingEvent, Unit> callback = observer.doOnLifeCycleEventCreate;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            callback.j(it);
        }

        @Override
        public void i(r_2 lifecycleOwner, k_2.b_2 event) {
            Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
            Intrinsics.checkNotNullParameter(event, "event");
            switch (event) {
                case ON_START: {
                    this.disposable = this.subject.t(zk.b_2.c()).w(it -> dispatch(this, it));
                    break;
                }
                case ON_STOP: {
                    bl.b_2 subscription = this.disposable;
                    if (subscription != null) {
                        subscription.c();
                    }
                    lifecycleOwner.e().c(this);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /** Subscribes to the subject on ON_CREATE and disposes the subscription on ON_DESTROY. */
    private static final class AutoObserverWhileCreated implements o_2 {
        private final l_2<EditingEvent, Unit> doOnLifeCycleEventCreate;
        /**
         * Null until ON_CREATE has been handled.
         */
        private bl.b_2 disposable;
        private final rl.a_2<EditingEvent> subject;

        public AutoObserverWhileCreated(rl.a_2<EditingEvent> subject, l_2<? super EditingEvent, Unit> doOnLifeCycleEventCreate) {
            Intrinsics.checkNotNullParameter(subject, "subject");
            Intrinsics.checkNotNullParameter(doOnLifeCycleEventCreate, "doOnLifeCycleEventCreate");
            this.subject = subject;
            this.doOnLifeCycleEventCreate = (l_2<EditingEvent, Unit>) doOnLifeCycleEventCreate;
        }

        /**
         * checkNotNullExpressionValue throws on a null event, so the callback receives only
         * non-null values.
         */
        private static final void dispatch(AutoObserverWhileCreated observer, EditingEvent it) {
            Intrinsics.checkNotNullParameter(observer, "this$0");
            l_2<EditingEvent, Unit> callback = observer.doOnLifeCycleEventCreate;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            callback.j(it);
        }

        /**
         * Only ON_CREATE and ON_DESTROY act; every other event reaches the default branch and is
         * ignored.
         */
        @Override
        public void i(r_2 lifecycleOwner, k_2.b_2 event) {
            Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
            Intrinsics.checkNotNullParameter(event, "event");
            switch (event) {
                case ON_CREATE: {
                    // The value returned by w is stored so the ON_DESTROY branch can later call
                    // c() on it.
                    this.disposable = this.subject.t(zk.b_2.c()).w(it -> dispatch(this, it));
                    break;
                }
                case ON_DESTROY: {
                    bl.b_2 subscription = this.disposable;
                    // The null check covers an ON_DESTROY that arrives before any ON_CREATE has
                    // set disposable.
                    if (subscription != null) {
                        subscription.c();
                    }
                    // Runs after c() on the stored value, and runs even when disposable was null.
                    lifecycleOwner.e().c(this);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * The callback is not invoked here; it runs only for events that reach dispatch between the
     * observer's ON_CREATE and ON_DESTROY handling.
     */
    public final void subscribe(r_2 lifecycleOwner, l_2<? super EditingEvent, Unit> doOnLifeCycleEventCreate) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(doOnLifeCycleEventCreate, "doOnLifeCycleEventCreate");
        lifecycleOwner.e().a(new AutoObserverWhileCreated(this.subject, doOnLifeCycleEventCreate));
    }
}
