/*
 * Emits the main screen route on the navigator events of the troubleshooting view model.
 */
package app.troubleshoot.viewmodel

import app.navigation.NavRoute

class StartNavigateToMainCoroutine(
    private val viewModel: TroubleshootingViewModel
) {

    suspend fun navigateToMainScreen() {
        viewModel.navigator.events.emit(NavRoute.MainScreen.instance)
    }
}
