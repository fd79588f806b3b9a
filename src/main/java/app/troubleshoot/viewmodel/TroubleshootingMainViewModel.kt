/*
 * Holds a troubleshooting run's state and turns failed results into error-screen navigation. On
 * creation it collects the use case's read-only result state in the view model scope. It keeps
 * only completed runs that did not all pass and hands each to a collector that picks an error
 * screen from the last resolving status. Other helper classes in this package read the public
 * fields to start the test and to save the region.
 */
package app.troubleshoot.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errorscreen.ErrorScreenType
import app.navigation.NavRoute
import app.navigation.ScreenEventHub
import app.troubleshooting.TroubleshootingTestUseCase
import app.troubleshooting.check.AppNotificationCheck
import app.troubleshooting.check.AppSettingsState
import app.troubleshooting.check.RestrictionState
import arrow.core.Either
import app.troubleshooting.result.NotifStatus
import app.troubleshooting.result.ResultState
import app.troubleshooting.result.TestResult
import com.linecorp.lorlevik.troubleshooting.infra.TroubleshootingDataStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class TroubleshootingMainViewModel(
    troubleshootingTestUseCase: TroubleshootingTestUseCase,
    troubleshootingDataStore: TroubleshootingDataStore,
    troubleShootingNavigator: ScreenEventHub
) : ViewModel() {

    var mainJob: Job? = null
    val testUseCase = troubleshootingTestUseCase
    val dataStore = troubleshootingDataStore
    val navigator = troubleShootingNavigator
    /**
     * Stays empty until SaveRegionCoroutine sets it from its argument or from the stored
     * preference.
     */
    var region = ""

    val resultFlow = testUseCase.readonlyState
    val isTesting: MutableState<Boolean>

    private val resultErrorCollector = object : FlowCollector<ResultState> {
        override suspend fun emit(value: ResultState) {

            val notifStatuses = value.items
                .map { it.status }

            // Only the last resolving status counts, so with none present no error screen is
            // chosen.
            val resolvingStatus = notifStatuses
                .filterIsInstance<NotifStatus.ResolvingStatus>()
                .lastOrNull()
                ?.result

            // A Left holding NetworkError maps to NETWORK_ERROR, and any other Left maps to null.
            // A Right whose value passed yields null even when it is an ImportanceLevel, because
            // isPassed is checked first.
            val error: ErrorScreenType? = when (resolvingStatus) {
                null -> null
                is Either.Left -> when (resolvingStatus.value) {
                    is TestResult.NetworkError -> ErrorScreenType.NETWORK_ERROR
                    is TestResult.ServerError -> ErrorScreenType.SERVER_RESPONSE_ERROR
                    else -> null
                }

                is Either.Right -> when {
                    resolvingStatus.value.isPassed() -> null
                    resolvingStatus.value is AppNotificationCheck.ImportanceLevel -> ErrorScreenType.DEVICE_NOTIFICATION_DISABLE

                    resolvingStatus.value is RestrictionState.Value -> ErrorScreenType.DEVICE_BACKGROUND_RESTRICTION_ENABLED

                    resolvingStatus.value is AppSettingsState.Status -> ErrorScreenType.APP_NOTIFICATION_DISABLE

                    else -> null
                }
            }

            // A null error leaves navigation untouched.
            error?.let {
                navigator.events.emit(NavRoute.ErrorScreen(it))
            }
        }
    }

    init {
        viewModelScope.launch {
            // Only completed runs that did not fully pass are checked for an error screen
            resultFlow.filter { it.isCompleted && !it.isAllPassed() }.collect(resultErrorCollector)
        }
        // Starts false, and nothing in this class changes it.
        isTesting = mutableStateOf(false)
    }
}
