/*
 * Runs a fixed sequence of notification diagnostic checks one at a time and publishes progress
 * through a state flow. start resets every check, then for each check marks it pending, waits,
 * calls the matching probe, validator or sender, and stores the result as a resolving status. Each
 * status change publishes a new state built from the same shared check list, with isCompleted set
 * once the run stops. Some left results, or unresolved outcomes of the first three checks, end the
 * run early.
 */
package app.troubleshooting

import app.troubleshooting.check.AppNotificationCheck
import app.troubleshooting.check.AppSettingsState
import app.troubleshooting.check.CheckOutcome
import app.troubleshooting.check.GoogleVersionState
import app.troubleshooting.check.MissingInfoState
import app.troubleshooting.check.NotifDiagnosticItem
import app.troubleshooting.check.NotifMutedState
import app.troubleshooting.check.RestrictionState
import app.troubleshooting.check.TestNotifState
import app.troubleshooting.check.codeCheckOrNull
import app.troubleshooting.repository.DiagnosticProbes
import app.troubleshooting.repository.NotificationSender
import app.troubleshooting.repository.TokenValidator
import app.troubleshooting.result.NotifStatus
import app.troubleshooting.result.ResultState as TroubleshootingState
import app.troubleshooting.result.TestResult
import arrow.core.Either
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import util.defaultTrueIfNull
import kotlin.time.Duration.Companion.seconds

class TroubleshootingTestUseCase(
    private val tokenRepository: DiagnosticProbes,
    private val notificationChecker: TokenValidator,
    private val pushTester: NotificationSender,
) {
    /**
     * The list order is the order start runs the checks; statuses are mutated on these objects, so
     * every published state shares them.
     */
    private val checks = arrayListOf<NotifDiagnosticItem>(
        AppNotificationCheck(),
        RestrictionState(),
        AppSettingsState(),
        NotifMutedState(),
        GoogleVersionState(),
        MissingInfoState(),
        TestNotifState(),
    )

    private val _resultState = MutableStateFlow(
        TroubleshootingState(
            items = checks,
            isCompleted = false,
        )
    )
    val readonlyState = _resultState

    suspend fun checkDeviceToken(): Either<TestResult, MissingInfoState.Status> {
        // A missing token yields Left(Unknown) without calling the validator, and start lets
        // Unknown continue the run.
        val token: String = tokenRepository.fetchToken() ?: return Either.Left(TestResult.Unknown)
        return notificationChecker.checkDeviceToken(deviceToken = token)
    }

    /**
     * Publishes a fresh state around the shared list so collectors see the current statuses;
     * complete tells whether the run has ended.
     */
    private fun setRunning(complete: Boolean) {
        _resultState.value = TroubleshootingState(
            items = checks,
            isCompleted = complete,
        )
    }

    /**
     * The fetched token is passed as the message; a missing token yields Left(Unknown).
     */
    suspend fun sendTestNotification(): Either<TestResult, TestNotifState.SendState> {
        val token: String = tokenRepository.fetchToken() ?: return Either.Left(TestResult.Unknown)
        return pushTester.sendTestNotification(message = token)
    }

    suspend fun start() {
        notificationChecker.clearCachedSettings()
        checks.forEach { check: NotifDiagnosticItem ->
            check.status = NotifStatus.SuccessStatus
        }
        // Publishes the reset list, with every check showing success, before the first check
        // starts.
        setRunning(complete = false)
        for (check: NotifDiagnosticItem in checks) {
            // the test notification is only sent if none of the finished checks has failed
            if (check is TestNotifState) {
                // Checks not yet run still hold the success status from the reset, so only
                // finished checks are gathered here.
                val resolves: List<NotifStatus.ResolvingStatus> = checks.map { it.status }
                    .filterIsInstance<NotifStatus.ResolvingStatus>()
                if (resolves.isNotEmpty()) {
                    for (resolve in resolves) {
                        val result: CheckOutcome? = resolve.result.codeCheckOrNull()
                        // One unresolved earlier outcome, for example a muted notification, ends
                        // the run before the test notification is sent.
                        if (!result?.isResolved().defaultTrueIfNull()) {
                            // a failed check ends the run
                            setRunning(complete = true)
                            return
                        }
                    }
                }
            }
            check.status = NotifStatus.PendingStatus
            setRunning(complete = false)
            // The check stays visible as pending for one second before its call runs.
            delay(1.seconds)
            // This when expression has no else branch, so it compiles only while it covers every
            // check type; a new check type needs a branch here.
            val checkResult: Either<TestResult, CheckOutcome> = when (check) {
                is AppNotificationCheck -> { tokenRepository.checkAppNotification() }
                is RestrictionState -> { tokenRepository.checkRestriction() }
                is AppSettingsState -> { notificationChecker.checkRemoteNotificationSettingEnabled() }
                is NotifMutedState -> { notificationChecker.checkRemoteNotificationSettingMuting() }
                is GoogleVersionState -> { tokenRepository.checkGoogleVersion() }
                is MissingInfoState -> { checkDeviceToken() }
                is TestNotifState -> { sendTestNotification() }
            }
            val checkStatus = NotifStatus.ResolvingStatus(checkResult)
            check.status = checkStatus
            setRunning(complete = false)
            if (checkResult is Either.Left) {
                // Blocked and Skipped end the run; Unknown and every other left value keep it
                // going, with the error kept in the status.
                when (checkResult.value) {
                    TestResult.Blocked,
                    TestResult.Skipped,
                     -> {
                        setRunning(complete = true)
                        return
                    }
                    TestResult.Unknown -> {}
                    // Network and server errors let the run go on; the error screen follows it.
                    else -> {}
                }
            } else if (checkResult is Either.Right) {
                // Only unresolved notification, restriction or settings outcomes stop the run
                // here; an unresolved muted, version or token outcome lets it continue until the
                // test notification guard.
                if (!checkResult.value.isResolved()) {
                    // an unresolved outcome of these checks ends the run
                    when (checkResult.value) {
                        is AppNotificationCheck.ImportanceLevel,
                        is RestrictionState.Value,
                        is AppSettingsState.Status,
                         -> {
                            setRunning(complete = true)
                            return
                        }
                        else -> {}
                    }
                }
            }
        }
        // Reached only after every check has run, the test notification included.
        setRunning(complete = true)
    }
}
