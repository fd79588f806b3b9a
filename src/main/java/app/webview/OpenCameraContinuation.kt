package app.webview

import app.filepicker.CameraCaptureSpec
import com.linecorp.lorlevik.picker.contract.CameraCaptureRequest

class OpenCameraContinuation(private val owner: LorleVikWebChromeClient, private val captureSpec: CameraCaptureSpec) {
    suspend operator fun invoke() {
        // If no capture request can be created, return without launching the camera.
        val req = CameraCaptureRequest.create(owner.cameraCaptureContract, captureSpec) ?: return
        owner.cameraLauncher.launch(req)
    }
}
