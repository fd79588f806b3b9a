/*
 * Launches a chooser for a camera capture action that writes into the request's uri, and hands the
 * same request back once the capture succeeds. createIntent saves the request in the view model,
 * and parseResult later takes it back out, so createIntent must run before parseResult.
 * parseResult also schedules removal of old media files and revokes the uri grants added by
 * createIntent.
 */
package com.linecorp.lorlevik.picker.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import com.linecorp.lorlevik.LineAtApplication
import com.linecorp.lorlevik.picker.CapturedMediaType
import com.linecorp.lorlevik.tracking.CallScreen
import filepicker.PickerViewModel
import app.analytics.LorleVikAnalytics
import filepicker.ExternallySharedMediaFileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CameraCaptureContract(
    private val context: Context,
    private val viewModel: PickerViewModel,
    private val tracker: LorleVikAnalytics? = null
) : ActivityResultContract<CameraCaptureRequest, CameraCaptureRequest>() {

    /**
     * One repository serves both resolveUri and the background cleanup in parseResult.
     */
    private val repository = ExternallySharedMediaFileManager.createInstance(context)

    /**
     * Suspends while the repository creates a media cache file for the given capture type.
     */
    suspend fun resolveUri(picker: CapturedMediaType) = repository.createMediaCacheFile(picker)

    override fun createIntent(
        context: Context,
        request: CameraCaptureRequest
    ): Intent {
        // The result intent does not carry the request, so parseResult recovers it from the view
        // model.
        viewModel.saveCameraCaptureRequest(request)

        return Intent(request.mediaType.intentAction).apply {
            // These grants let the chosen camera app read and write uri; parseResult revokes
            // them again.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // The camera app writes its output to this uri, so parseResult never reads the
            // returned intent.
            putExtra(MediaStore.EXTRA_OUTPUT, request.uri)
        }.let { captureActionIntent ->
            Intent.createChooser(captureActionIntent, null)
        }
    }

    /**
     * Returning null means the chooser is always launched.
     */
    override fun getSynchronousResult(
        context: Context,
        input: CameraCaptureRequest
    ): SynchronousResult<CameraCaptureRequest>? = null

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): CameraCaptureRequest? {
        // Clean up previously captured media files in the background.
        (context.applicationContext as? LineAtApplication)?.appScope?.launch(Dispatchers.IO) {
            // Runs on every result, cancel included, but is skipped if the application is not a
            // LineAtApplication or appScope is null.
            repository.removeOldMediaFiles()
        }

        // Returns before the stored request is consumed.
        if (resultCode == Activity.RESULT_CANCELED) {
            tracker?.logCancel(CallScreen.CAMERA_PICKER)
            return null
        }

        // Null when nothing was saved, for example if createIntent did not run first.
        val cameraCaptureRequest = viewModel.consumeCameraCaptureRequest()
            ?: return null

        context.revokeUriPermission(
            cameraCaptureRequest.uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )

        return when (resultCode) {
            // Any other code, such as a custom result code, yields null after the grants are
            // revoked.
            Activity.RESULT_OK -> cameraCaptureRequest
            else -> null
        }
    }
}
