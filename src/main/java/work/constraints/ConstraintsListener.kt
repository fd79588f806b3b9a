/*
 * Reports a job's constraint state to the listener. Each controller that constrains the job
 * contributes a callback flow, CombinedConstraintsFlow merges these flows, and a state is passed
 * on only when it differs from the previous one.
 */
package work.constraints

import app.work.constraints.ConstraintTrackFlow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import work.model.RecordSource

suspend fun ConstraintsTracker.listen(jobIdentifier: RecordSource, listener: ConstraintsCallback) =
    controllers
        .filter { it.isConstrained(jobIdentifier) }
        // Each matching controller's tracking block runs as a callback flow
        .map { callbackFlow(ConstraintTrackFlow(it, null) as suspend ProducerScope<ConstraintState>.() -> Unit) }
        .toTypedArray()
        .run { CombinedConstraintsFlow(this) }
        .distinctUntilChanged()
        .collect { listener.onConstraintsStateChanged(jobIdentifier, it) }
