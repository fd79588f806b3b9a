/*
 * Builds the WebView's chrome client. Each page request (file chooser, camera/microphone,
 * location) is stored in fields until its matching activity-result launcher reports back through a
 * separate callback object. onShowFileChooser chooses one of three paths: the camera when capture
 * is asked for with a single known type, the storage permission first on older Android versions,
 * or the document picker. The media and location requests first show a ResourcePermissionDialog,
 * and only its Allow button starts the platform permission prompt.
 */
package app.webview

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import app.filepicker.PickerViewModel
import app.permission.PermissionResultCallback
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.picker.CapturedMediaType
import com.linecorp.lorlevik.picker.contract.CameraCaptureContract
import com.linecorp.lorlevik.picker.contract.DocumentPickerContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.PermissionEventLogContract
import permissions.PermissionType
import permissions.SinglePermissionContract

/**
 * The web app's chrome client: the page's file inputs (documents, or the camera when the input
 * asks for a capture), and its camera/microphone and location requests, each answered after an
 * Allow/Not allow dialog and the platform permission prompt.
 */
class LorleVikWebChromeClient(
    private val activity: FragmentActivity,
    @JvmField val fragmentManager: FragmentManager,
    activityResultCaller: Fragment,
    private val lifecycleScope: LifecycleCoroutineScope,
    viewModel: PickerViewModel,
) : WebChromeClient() {

    companion object {}

    /** The page's pending file input, answered once by onFilesSelected. */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The current chooser's non-empty MIME types. They are kept so launchFileChooser can use them
     * again after the storage permission result arrives.
     */
    private var acceptTypes: Array<String> = emptyArray()

    /**
     * permissionRequest and resources hold the page's pending media request, and the geolocation
     * pair holds the pending location prompt, until their launcher callbacks or a Deny answer
     * them.
     */
    @JvmField var permissionRequest: PermissionRequest? = null
    @JvmField var resources: Array<String>? = null
    @JvmField var geolocationOrigin: String? = null
    @JvmField var geolocationCallback: GeolocationPermissions.Callback? = null

    val cameraCaptureContract = CameraCaptureContract(activity, viewModel, null)
    /**
     * AndroidX allows launchers to be registered only before the caller reaches STARTED. Because
     * all five are registered as properties, this client must be built early in the fragment's
     * life.
     */
    val cameraLauncher = activityResultCaller.registerForActivityResult(
        cameraCaptureContract,
        CaptureOrGeolocationCallback(this, 0) as ActivityResultCallback<Any?>
    )
    private val fileChooserLauncher = activityResultCaller.registerForActivityResult(
        DocumentPickerContract(true, null),
        FileChooserOrPermissionCallback(this, 0) as ActivityResultCallback<Any?>
    )
    private val storagePermissionLauncher = activityResultCaller.registerForActivityResult(
        SinglePermissionContract(activity, null),
        PermissionResultCallback(6, this) as ActivityResultCallback<Any?>
    )
    private val resourcePermissionLauncher = activityResultCaller.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        FileChooserOrPermissionCallback(this, 1) as ActivityResultCallback<Map<String, Boolean>>
    )
    private val geolocationPermissionLauncher = activityResultCaller.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        CaptureOrGeolocationCallback(this, 1) as ActivityResultCallback<Map<String, Boolean>>
    )

    override fun onShowFileChooser(
        webView: WebView,
        callback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // A chooser still open is answered empty before the new one takes its place.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = callback
        acceptTypes = fileChooserParams.acceptTypes.orEmpty().filter { it.isNotEmpty() }.toTypedArray()
        val captureSpec = acceptTypes.singleOrNull()?.let { CapturedMediaType.fromMimeType(it) }
        if (fileChooserParams.isCaptureEnabled && captureSpec != null) {
            lifecycleScope.launch { OpenCameraContinuation(this@LorleVikWebChromeClient, captureSpec)() }
            // Returning true tells the WebView the request was taken. Its callback is answered
            // later, through onFilesSelected.
            return true
        }
        // Below Android 13 the document picker needs the storage permission first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            storagePermissionLauncher.launch(PermissionEventLogContract(PermissionType.READ_STORAGE, null))
        } else {
            launchFileChooser()
        }
        return true
    }

    fun launchFileChooser() {
        // An input with no usable types opens the picker for every type.
        fileChooserLauncher.launch(if (acceptTypes.isEmpty()) arrayOf("*/*") else acceptTypes)
    }

    fun onFilesSelected(uris: Array<Uri>) {
        filePathCallback?.onReceiveValue(uris)
        // Clearing the callback after the first answer means a second call delivers nothing.
        filePathCallback = null
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // Example: [VIDEO_CAPTURE, PROTECTED_MEDIA_ID] maps to [CAMERA]. Resources with no
        // matching Android permission are dropped.
        val permissions = request.resources.mapNotNull {
            when (it) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Manifest.permission.RECORD_AUDIO
                else -> null
            }
        }
        // Only the camera and the microphone are ever granted to the page.
        if (permissions.isEmpty()) {
            request.deny()
            return
        }
        permissionRequest = request
        // Only the WebView resource names that passed the mapping above are stored, so a later
        // grant cannot include any other resource.
        resources = request.resources.filter {
            it == PermissionRequest.RESOURCE_VIDEO_CAPTURE || it == PermissionRequest.RESOURCE_AUDIO_CAPTURE
        }.toTypedArray()
        val dialog = ResourcePermissionDialog()
        // The dialog names only the host of the requesting origin, not its full URL.
        dialog.dialogMessage = activity.getString(R.string.oa_webview_popupdesc_resourcepermission, request.origin.host)
        dialog.onAllow = { resourcePermissionLauncher.launch(permissions.toTypedArray()) }
        dialog.onDeny = WebPermissionDenyAction(request, this) as () -> Unit
        dialog.show(fragmentManager, "WEBVIEW_RESOURCE_PERMISSION_DIALOG")
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        geolocationOrigin = origin
        geolocationCallback = callback
        val dialog = ResourcePermissionDialog()
        dialog.dialogMessage = activity.getString(R.string.oa_webview_popupdesc_locationpermission, Uri.parse(origin).host)
        // Both fine and coarse location are requested together, in a single prompt.
        dialog.onAllow = {
            geolocationPermissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }
        // The Deny answer is allow=false with retain=false, so the WebView does not remember the
        // refusal. Clearing the stored pair lets the next prompt start fresh.
        dialog.onDeny = {
            callback.invoke(origin, false, false)
            dialog.dismiss()
            geolocationCallback = null
            geolocationOrigin = null
        }
        dialog.show(fragmentManager, "WEBVIEW_GEO_LOCATION_PERMISSION_DIALOG")
    }

    /** Forgets every location decision kept for the pages, as a new page starts. */
    suspend fun clearGeoLocationPermissionState() {
        mt.withContext<Unit>(Dispatchers.IO, GeoLocationClearJob(2, null) as Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?>)
    }
}
