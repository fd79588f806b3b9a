package app.troubleshooting.repository

import app.troubleshooting.check.TestNotifState
import app.troubleshooting.result.TestResult
import arrow.core.Either

/** Has the app server send a test push to the device and waits for it. */
interface NotificationSender {
    suspend fun sendTestNotification(message: String): Either<TestResult, TestNotifState.SendState>
}
