package app.troubleshooting.repository

import app.troubleshooting.check.CheckOutcome
import app.troubleshooting.result.TestResult
import arrow.core.Either

/** The troubleshooting checks answered on the device. */
interface DiagnosticProbes {
    /** The device's push token, or null when it has none yet. */
    suspend fun fetchToken(): String?

    /** The device's notification setting for the app and its channel's importance. */
    fun checkAppNotification(): Either<TestResult, CheckOutcome>

    /** Whether the system restricts the app in the background. */
    fun checkRestriction(): Either<TestResult, CheckOutcome>

    /** Whether Google Play services are available. */
    fun checkGoogleVersion(): Either<TestResult, CheckOutcome>
}
