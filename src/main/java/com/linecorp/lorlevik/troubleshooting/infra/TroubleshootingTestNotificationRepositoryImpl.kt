/*
 * Sends a troubleshooting test notification through the remote API and then waits for the matching
 * direct push to arrive. The API's Right value is a UUID. awaitPushResult watches the shared push
 * event flow for a TROUBLE_SHOOTING event whose custom JSON carries that UUID, and reports
 * RECEIVED, or TIME_OUT after 30 seconds. API errors are turned into a TestResult through
 * TestResult.fromError.
 */
package com.linecorp.lorlevik.troubleshooting.infra

import app.notification2.NotificationDirectPushEvent
import app.troubleshooting.api.TroubleshootingApiClient as RemoteApi
import app.troubleshooting.check.TestNotifState.SendState as TestNotifState
import app.troubleshooting.repository.NotificationSender
import app.troubleshooting.result.TestResult
import arrow.core.Either
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import java.util.UUID
import kotlin.time.Duration.Companion.seconds

class TroubleshootingTestNotificationRepositoryImpl(
    private val remoteApi: RemoteApi,
    pushEventFlow: SharedFlow<NotificationDirectPushEvent>,
) : NotificationSender {

    private val eventFlow: SharedFlow<NotificationDirectPushEvent> = pushEventFlow

    /**
     * IDENTITY naming keeps JSON keys equal to the Kotlin field names, and the SerializedName
     * annotation on notificationUuid fixes that key explicitly as well.
     */
    private val jsonParser = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create()

    override suspend fun sendTestNotification(message: String): Either<TestResult, TestNotifState> {
        val sendResult = when (val response = remoteApi.sendTestNotification(message)) {
            is Either.Right -> Either.Right(awaitPushResult(response.value))
            is Either.Left -> response
        }
        // The Right already holds the send state, so only the Left is converted, turning the API
        // error into a TestResult.
        return when (sendResult) {
            is Either.Right -> Either.Right(sendResult.value)
            is Either.Left -> Either.Left(TestResult.fromError(sendResult.value))
        }
    }

    suspend fun awaitPushResult(uuid: UUID): TestNotifState {
        val filteredFlow = eventFlow.filter { it.message.type == "TROUBLE_SHOOTING" }
        return try {
            // After 30 seconds withTimeout throws TimeoutCancellationException, which is caught
            // below and mapped to TIME_OUT rather than propagated as cancellation.
            withTimeout(30.seconds) {
                filteredFlow.first { event ->
                    // Payloads that cannot be parsed never match
                    val parameters = try {
                        jsonParser.fromJson(
                            event.message.pushMessageCustomJsonString,
                            TroubleshootingPushMessageCustomParameters::class.java
                        )
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    // The comparison is on strings, so the pushed value must equal UUID.toString's
                    // lowercase hyphenated form. A null parse result never matches.
                    parameters?.notificationUuid == "$uuid"
                }
            }
            TestNotifState.RECEIVED
        } catch (e: TimeoutCancellationException) {
            TestNotifState.TIME_OUT
        }
    }

    data class TroubleshootingPushMessageCustomParameters(
        @SerializedName("notificationUuid") val notificationUuid: String
    )
}
