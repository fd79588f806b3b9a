package app.troubleshooting.result

import app.troubleshooting.check.CheckOutcome
import arrow.core.Either

/** Where a checklist row stands: not run in this run, running, or answered. */
sealed class NotifStatus {
    data object SuccessStatus : NotifStatus()

    data object PendingStatus : NotifStatus()

    data class ResolvingStatus(val result: Either<TestResult, CheckOutcome>) : NotifStatus()
}
