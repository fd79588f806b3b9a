package work.constraints

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines the latest state of each source into one state. Sources earlier in the array take
 * priority.
 */
class CombinedConstraintsFlow(val sources: Array<Flow<ConstraintState>>) : Flow<ConstraintState> {
    override suspend fun collect(collector: FlowCollector<ConstraintState>) {
        // combine emits only after every source has produced its first value.
        combine(*sources) { states ->
            // The combined state is the first state that is not Unconstrained, or Unconstrained when all of them are
            states.firstOrNull { it != ConstraintState.Unconstrained } ?: ConstraintState.Unconstrained
        }.collect(collector)
    }
}
