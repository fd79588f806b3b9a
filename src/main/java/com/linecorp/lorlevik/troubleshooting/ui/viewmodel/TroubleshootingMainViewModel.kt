/*
 * Wraps the three injected sources in a TroubleshootingUseCase and, from init, collects its
 * progress flow for as long as the view model lives. Each progress update passes through a
 * ForwardingCollector to a nested collector, which looks at the first finished check and turns a
 * connection or timeout failure, or a disabled notification setting, into a TroubleshootingType
 * emitted on events. notificationState exposes the same progress flow to the UI.
 */
package com.linecorp.lorlevik.troubleshooting.ui.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import collector.ForwardingCollector
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import problem.TroubleshootingType
import step.DeviceTokenStep
import step.RemoteNotificationStep
import troubleshoot.DataSourceValidator
import troubleshoot.OverallTroubleshootingProgress
import troubleshoot.TroubleshootingException
import troubleshoot.TroubleshootingResult
import troubleshoot.TroubleshootingSource
import troubleshoot.TroubleshootingTask
import troubleshooting.TroubleshootingDataStore
import troubleshooting.app.TroubleshootingUseCase
import app.util2.Result

/**
 * TroubleshootingMainViewModel is the main view model for the troubleshooting feature.
 *
 * @param deviceNotificationRepository the repository for the device notification
 * @param remoteNotificationRepository the repository for the remote notification
 * @param testNotificationRepository the repository for the test notification
 */
class TroubleshootingMainViewModel(
    deviceNotificationRepository: TroubleshootingTask,
    remoteNotificationRepository: TroubleshootingSource,
    testNotificationRepository: DataSourceValidator,
    private val troubleshootingDataStore: TroubleshootingDataStore,
) : ViewModel() {

    /**
     * Must stay declared above the init block, because Kotlin runs initializers in source order
     * and init reads this property when it starts collecting.
     */
    private val repository = TroubleshootingUseCase(
        deviceNotificationRepository,
        remoteNotificationRepository,
        testNotificationRepository,
    )
    private var query = ""

    /**
     * With the default replay of zero, a problem emitted while nobody is subscribed is not kept
     * for later subscribers.
     */
    private val mutableEvents = MutableSharedFlow<TroubleshootingType>()
    val events = mutableEvents
    val actions = MutableSharedFlow<Unit>()

    private var job: Job? = null

    init {
        // Collection is tied to viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            repository.stateFlow.collect(
                ForwardingCollector(NotificationStateCollector(this@TroubleshootingMainViewModel)),
            )
        }
    }

    val isLoading = mutableStateOf(false)

    val notificationState = repository.stateFlow

    /**
     * Emits a troubleshooting problem for the first finished check that failed
     * or found notifications disabled.
     */
    private class NotificationStateCollector(private val model: TroubleshootingMainViewModel) :
        FlowCollector<OverallTroubleshootingProgress> {

        override suspend fun emit(value: OverallTroubleshootingProgress) {
            // Checks still running are dropped, so the list order decides which finished check
            // counts. For example, [running, finished with ConnectionError] reduces to one entry
            // and gives NETWORK_ERROR.
            val result =
                value.items.map { it.result }.filterIsInstance<TroubleshootingResult.Finished>()
            // Only the first finished check is inspected; an empty list gives null and no event.
            val nextEvent = when (val resultData = result.firstOrNull()?.result) {
                is Result.Failure -> {
                    when (resultData.failure) {
                        is TroubleshootingException.ConnectionError -> TroubleshootingType.NETWORK_ERROR
                        is TroubleshootingException.TimeoutError -> TroubleshootingType.SERVER_RESPONSE_ERROR
                        else -> null
                    }
                }
                is Result.Success -> {
                    when {
                        // A success maps to a problem only when its setting is disabled and its
                        // item type matches one of these two cases.
                        resultData.value.isEnabled().not() && resultData.value is DeviceTokenStep.DeviceNotificationItem -> TroubleshootingType.DEVICE_NOTIFICATION_DISABLE
                        resultData.value.isEnabled().not() && resultData.value is RemoteNotificationStep.AppNotificationItem -> TroubleshootingType.APP_NOTIFICATION_DISABLE
                        else -> null
                    }
                }
                null -> null
                else -> null
            }
            // Emitting suspends this collector until subscribers take the value, so handling of
            // further progress waits.
            nextEvent?.let { model.mutableEvents.emit(it) }
        }
    }
}
