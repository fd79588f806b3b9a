package app.troubleshooting.result

import app.troubleshooting.check.NotifDiagnosticItem

/** The checklist of one troubleshooting run and whether the run has ended. */
class ResultState(
    val items: List<NotifDiagnosticItem>,
    val isCompleted: Boolean,
) {
    /** Every row was answered with its good answer. */
    fun isAllPassed(): Boolean = items.all { item ->
        val status = item.status
        status is NotifStatus.ResolvingStatus && status.result.getOrNull()?.isPassed() == true
    }

    /** Some row could not be checked: its check gave no outcome. */
    val hasIssues: Boolean
        get() = items.any { item ->
            val status = item.status
            status is NotifStatus.ResolvingStatus && status.result.isLeft()
        }

    /** The run is still going. */
    fun isRecovering(): Boolean = !isCompleted

    /** The run ended and some row is not good. */
    fun isStillNotFixed(): Boolean = isCompleted && !isAllPassed()
}
