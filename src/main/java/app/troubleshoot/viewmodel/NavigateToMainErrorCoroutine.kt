/*
 * Sends the main screen route through the navigator that the troubleshooting navigator view model
 * holds.
 */
package app.troubleshoot.viewmodel

import app.navigation.NavRoute

class NavigateToMainErrorCoroutine(
    private val navigator: TroubleShootingNavigatorViewModel
) {

    suspend fun navigateToMainScreen() {
        navigator.navigator.events.emit(NavRoute.MainScreen.instance)
    }
}
