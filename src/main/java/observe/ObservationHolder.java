/*
 * An Observation that keeps its current state in a mutable field, which holds an ObservationState
 * subtype: Idle, or Observing, which wraps the Observation being followed and rejects null.
 */
package observe;

import kotlin.jvm.internal.Intrinsics;

import observation.Observation;

public final class ObservationHolder implements Observation {
    public ObservationState state;

    public abstract static class ObservationState {

        public static final class Idle extends ObservationState {
        }

        public static final class Observing extends ObservationState {
            public final Observation observation;

            public Observing(Observation observation) {
                super();
                Intrinsics.checkNotNullParameter(observation, "observation");
                this.observation = observation;
            }
        }
    }
}
