/*
 * Starts the main view model's test use case from a suspending call.
 */
package app.troubleshoot.viewmodel

class StartTestCoroutine(
    private val viewModel: TroubleshootingMainViewModel
) {

    suspend fun startTest() {
        viewModel.testUseCase.start()
    }
}
