/*
 * Drives the drag-and-drop overlay and dialogs from the upload state. Invoking the class collects
 * the manager's stateFlow, and the collector maps each emitted UploadState to an overlay
 * visibility and a notification of any issued action id. For failures and confirmations it also
 * opens a dialog whose callbacks capture that state and the fragment. The overlay is a Lazy view,
 * resolved only when a state arrives.
 */
package app.webview

import android.view.View
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment
import app.util4.MessageDialogFragment
import app.draganddrop.FileDropConfirmDialogFragment
import app.draganddrop.UploadState
import kotlinx.coroutines.flow.FlowCollector

class DragStateCoroutine(
    private val webAppFragment: LorleVikWebAppFragment,
    private val overlayView: Lazy<View>,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        webAppFragment.dragAndDropManager.stateFlow
            .collect(DragStateCollector(overlayView, webAppFragment))
    }

    class DragStateCollector(
        private val overlayView: Lazy<View>,
        private val webAppFragment: LorleVikWebAppFragment,
    ) : FlowCollector<UploadState> {

        /**
         * Only the in-progress state shows the overlay; the waiting-for-confirmation state leaves
         * its visibility unchanged.
         */
        override suspend fun emit(value: UploadState) {
            when (value) {
                is UploadState.IdleState -> {
                    overlayView.value.visibility = View.GONE
                }

                is UploadState.UploadFailure -> {
                    overlayView.value.visibility = View.GONE

                    // A null actionId skips only the notification; the message dialog is still
                    // shown.
                    value.actionId?.let {
                        webAppFragment.notifyIdIssued(it)
                    }
                    val s = value.getMessage(webAppFragment.requireContext())

                    // The callback carries this failure and fragment, so whatever it does acts on
                    // this exact failure.
                    MessageDialogFragment.Companion.newInstance(
                        s, false,
                        UploadStateAction(
                            value, webAppFragment
                        ) as () -> Unit
                    )
                        .show(webAppFragment.parentFragmentManager, "DRAG_AND_DROP_ERROR_DIALOG")
                }

                is UploadState.InProgressState -> {
                    overlayView.value.visibility = View.VISIBLE
                }

                is UploadState.SuccessState -> {
                    overlayView.value.visibility = View.GONE

                    // A null actionId skips the notification, but the reset below still runs.
                    value.actionId?.let {
                        webAppFragment.notifyIdIssued(it)
                    }
                    // Success is written back as IdleState through state, so the manager is idle
                    // before the next drop.
                    webAppFragment.dragAndDropManager.state.value = UploadState.IdleState.INSTANCE
                }

                is UploadState.WaitingForConfirmationState -> {
                    // Both callbacks capture this waiting state. The dialog reuses the
                    // DRAG_AND_DROP_ERROR_DIALOG tag of the failure dialog.
                    FileDropConfirmDialogFragment(
                        LaunchUploadAction(
                            value, webAppFragment
                        ) as () -> Unit,
                        ResetUploadStateAction(
                            value, webAppFragment
                        ) as () -> Unit
                    ).show(webAppFragment.parentFragmentManager, "DRAG_AND_DROP_ERROR_DIALOG")
                }
            }
        }
    }
}
