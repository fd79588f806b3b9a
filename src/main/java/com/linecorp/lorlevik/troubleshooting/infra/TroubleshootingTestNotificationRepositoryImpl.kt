package com.linecorp.lorlevik.troubleshooting.infra

import domain.NotificationSender
import domain.TestResult
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import app.notification2.NotificationDirectPushEvent
import remote.RemoteApi
import result.Outcome
import status.TestNotificationCheck.TestNotifState
import java.util.UUID
import kotlin.time.Duration.Companion.seconds

class TroubleshootingTestNotificationRepositoryImpl(
    private val remoteApi: RemoteApi,
    pushEventFlow: MutableSharedFlow<NotificationDirectPushEvent>,
) : NotificationSender {

    private val eventFlow: SharedFlow<NotificationDirectPushEvent> = pushEventFlow

    private val jsonParser = pf.k_2().apply {
        k = pf.d_2.e
    }.a()

    override suspend fun sendTestNotification(message: String): Outcome<TestResult, TestNotifState> {
        // A failed send returns at once, without waiting for any push.
        val sendResult = when (val response = remoteApi.sendTestNotification(message)) {
            is Outcome.Success -> Outcome.Success(awaitPushResult(response.value.uuid))
            is Outcome.Failure -> response
        }
        // A timed-out wait is still a success carrying TIME_OUT; only send errors become failures.
        return when (sendResult) {
            is Outcome.Success -> Outcome.Success(sendResult.value)
            is Outcome.Failure -> Outcome.Failure(TestResult.fromError(sendResult.error))
        }
    }

    suspend fun awaitPushResult(uuid: UUID): TestNotifState {
        val filteredFlow = eventFlow.filter { it.message.type == "TROUBLE_SHOOTING" }
        return try {
            // Waits at most 30 seconds for the matching push; the first match ends the wait.
            withTimeout(30.seconds) {
                filteredFlow.first { event ->
                    // Payloads that cannot be parsed never match
                    val parameters = try {
                        jsonParser.c(
                            event.message.data,
                            TroubleshootingPushMessageCustomParameters::class.java
                        )
                    } catch (e: pf.v_2) {
                        null
                    }
                    // The received id is compared as text against the UUID's string form.
                    parameters?.notificationUuid == "$uuid"
                }
            }
            TestNotifState.RECEIVED
        } catch (e: TimeoutCancellationException) {
            TestNotifState.TIME_OUT
        }
    }

    data class TroubleshootingPushMessageCustomParameters(
        @qf.b_2("notificationUuid") val notificationUuid: String
    )
}
