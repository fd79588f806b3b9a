package app.troubleshooting.check

import app.troubleshooting.result.TestResult
import arrow.core.Either

/** The answer of one troubleshooting check. */
interface CheckOutcome {
    /** The notifications can work with this answer, so the run may go on to the test push. */
    fun isResolved(): Boolean

    /** The answer is the good one. */
    fun isPassed(): Boolean
}

/** The check's answer, or null when the check gave none. */
fun Either<TestResult, CheckOutcome>.codeCheckOrNull(): CheckOutcome? = getOrNull()
