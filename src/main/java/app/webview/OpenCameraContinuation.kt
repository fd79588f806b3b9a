/*
 * Launches a camera capture of captureSpec through the owner's launcher. Nothing happens when
 * createRequest returns null.
 */
package app.webview

import com.linecorp.lorlevik.picker.CapturedMediaType
import com.linecorp.lorlevik.picker.contract.CameraCaptureRequest

class OpenCameraContinuation(private val owner: LorleVikWebChromeClient, private val captureSpec: CapturedMediaType) {
    suspend operator fun invoke() {
        val req = CameraCaptureRequest.createRequest(owner.cameraCaptureContract, captureSpec) ?: return
        owner.cameraLauncher.launch(req)
    }
}
