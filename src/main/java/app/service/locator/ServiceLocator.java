/*
 * Declares a per-context service factory, plus a static helper that walks a sequence of candidate
 * implementations. The helper keeps the one reporting the highest priority, attaches it to the
 * context and returns it. It fails when the sequence is empty or iteration throws.
 */
package app.service.locator;

import android.content.Context;

import app.component.ComponentSettings;
import exceptions.UnreachableBranchException;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.sequences.Sequence;

/**
 * Creates service instances for a {@link Context}.
 * <p>
 * Subclasses implement {@link #create(Context)} to provide a concrete service.
 * </p>
 *
 * @param <T> the type of service this locator provides
 */
public abstract class ServiceLocator<T> {
    @Deprecated
    public static final AtomicReferenceFieldUpdater UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ServiceLocator.class, Object.class, "a");

    // Accessed by name through UPDATER.
    public volatile Object a;

    /** Creates a service instance for the given context. */
    public abstract T create(Context context);

    /** Picks the implementation with the highest priority and attaches it to the context. */
    public static Object resolveBest(Context context, Sequence<?> serviceLoader) {
        Object obj3;

        try {
            Iterator<?> iterator = serviceLoader.iterator();
            if (iterator.hasNext()) {
                Object candidate = iterator.next();

                // A single candidate is returned without asking its priority.
                if (iterator.hasNext()) {
                    AttachableService bestService2 = (candidate instanceof AttachableService)
                            ? (AttachableService)candidate : null;

                    // Non-attachable candidates rank at Integer.MIN_VALUE, and only a strictly
                    // higher priority replaces the best, so ties keep the earlier one. For
                    // example, priorities 1, 5, 5 select the second candidate.
                    int bestPrio = (bestService2 != null)
                            ? bestService2.getPriority() : Integer.MIN_VALUE;

                    while (true) {
                        Object next = iterator.next();

                        AttachableService svc = (next instanceof AttachableService)
                                ? (AttachableService)next : null;

                        int prio = (svc != null)
                                ? svc.getPriority() : Integer.MIN_VALUE;

                        if (bestPrio < prio) {
                            bestPrio = prio;

                            candidate = next;
                        }

                        if (!iterator.hasNext()) {
                            break;
                        }
                    }
                }

                obj3 = candidate;

            } else {
                obj3 = null;
            }

        } catch (Throwable throwableError) {
            // Any failure while iterating or reading priorities is rethrown wrapped in
            // UnreachableBranchException.
            throw new UnreachableBranchException(throwableError.toString(), throwableError);
        }

        // An empty sequence ends here with a not-found exception.
        if (obj3 == null) {
            throw new UnreachableBranchException("Service implementation is not found.", 0);
        }

        // Only the chosen implementation is attached, and only after selection finishes.
        if (obj3 instanceof AttachableService) {
            ((AttachableService) obj3).attach(context);
        }

        return obj3;
    }

    public static final class DefaultFactory implements ComponentSettings {
        public static final DefaultFactory INSTANCE = new DefaultFactory();
    }
}
