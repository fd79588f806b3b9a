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
) {

    suspend operator fun invoke() {
        webAppFragment.getDownloadHandler().uploadState
            .collect(DragStateCollector(overlayView, webAppFragment))
    }

    class DragStateCollector(
        private val overlayView: Lazy<View>,
        private val webAppFragment: LorleVikWebAppFragment,
    ) : FlowCollector<UploadState> {

        /**
         * The overlay is visible only while in progress. Idle, failure and success hide it, and
         * waiting for confirmation leaves it as it was.
         */
        override suspend fun emit(value: UploadState) {
            when (value) {
                UploadState.IdleState -> {
                    overlayView.value.visibility = View.GONE
                }

                is UploadState.UploadFailure -> {
                    overlayView.value.visibility = View.GONE

                    // actionId is optional; the UUID message is sent only when it is present.
                    value.actionId?.let {
                        webAppFragment.sendUuidMessage(it)
                    }
                    // requireContext throws if the fragment is no longer attached.
                    val s = value.getMessage(webAppFragment.requireContext())

                    MessageDialogFragment.newInstance(
                        s, false,
                        action = UploadStateAction(
                            value, webAppFragment
                        )
                    )
                        .show(webAppFragment.parentFragmentManager, "DRAG_AND_DROP_ERROR_DIALOG")
                }

                is UploadState.InProgressState -> {
                    overlayView.value.visibility = View.VISIBLE
                }

                is UploadState.SuccessState -> {
                    overlayView.value.visibility = View.GONE

                    value.actionId?.let {
                        webAppFragment.sendUuidMessage(it)
                    }
                    // Resetting to IdleState lets the next upload start from a clean state; that
                    // emission hides the overlay again.
                    webAppFragment.getDownloadHandler().state.value = UploadState.IdleState
                }

                is UploadState.WaitingForConfirmationState -> {
                    // Starting the upload and closing the dialog each get their own action;
                    // closing goes through ResetUploadStateAction.
                    FileDropConfirmDialogFragment(
                        launchUpload = LaunchUploadAction(
                            value, webAppFragment
                        ),
                        closed = ResetUploadStateAction(
                            value, webAppFragment
                        )
                    ).show(webAppFragment.parentFragmentManager, "DRAG_AND_DROP_ERROR_DIALOG")
                }
            }
        }
    }
}
