/*
 * Turns a constraint controller's changes into values sent on a producer channel. Each collector
 * adds its own listener to the shared state under that state's lock. The first listener reads the
 * initial value and starts tracking, and removing the last one stops tracking. Each change becomes
 * Constrained, carrying the controller's current value, or Unconstrained.
 */
package app.work.constraints

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import work.Logger
import work.constraints.ConstraintListener
import work.constraints.ConstraintState
import work.trackers.TrackedStateLog

/** Listen to constraint and save constraint state to the flow. */
internal suspend fun ProducerScope<ConstraintState>.track(controller: ConstraintController<Any>) {
  val state = controller.state
  val listener =
      object : ConstraintListener<Any> {
        override fun onConstraintChanged(value: Any?) {
          val constraint =
              if (controller.isConstrained(value)) {
                ConstraintState.Constrained(controller.currentValue())
              } else {
                ConstraintState.Unconstrained
              }
          // trySend does not suspend, which suits a plain callback; if the channel cannot accept
          // the value, this update is dropped.
          channel.trySend(constraint)
        }
      }
  synchronized(state.lock) {
    if (state.listeners.add(listener)) {
      // The first listener starts tracking and reads the initial state.
      if (state.listeners.size == 1) {
        state.value = state.readState()
        Logger.get().debug(
            TrackedStateLog.TAG, "${state::class.java.simpleName}: initial state = ${state.value}")
        state.onStart()
      }
      // Each new listener gets the current value at once, so every collector starts with a state.
      listener.onConstraintChanged(state.value)
    }
  }
  // Suspends until the channel closes or collection is cancelled; removal takes the same lock, so
  // it cannot interleave with a start.
  awaitClose {
    synchronized(state.lock) {
      if (state.listeners.remove(listener) && state.listeners.isEmpty()) {
        state.onStop()
      }
    }
  }
}
