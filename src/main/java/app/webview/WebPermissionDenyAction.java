/*
 * Deny callback for a WebView resource permission request. It denies the request, dismisses the
 * permission dialog found under its tag, and clears the chrome client's pending request and
 * resources.
 */
package app.webview;

import android.webkit.PermissionRequest;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebPermissionDenyAction extends Lambda implements Function0 {
    public final PermissionRequest $request;
    public final LorleVikWebChromeClient this$0;

    public WebPermissionDenyAction(PermissionRequest permissionRequest, LorleVikWebChromeClient lorleVikWebChromeClient) {
        super(0);
        this.$request = permissionRequest;
        this.this$0 = lorleVikWebChromeClient;
    }

    @Override
    public final Object invoke() {
        // The request is denied first, so the page gets its answer even when no dialog is found.
        this.$request.deny();
        LorleVikWebChromeClient lorleVikWebChromeClient = this.this$0;
        Fragment fragment = lorleVikWebChromeClient.fragmentManager.findFragmentByTag("WEBVIEW_RESOURCE_PERMISSION_DIALOG");
        // A fragment of another type under that tag is ignored, and nothing is dismissed.
        ResourcePermissionDialog dialog = fragment instanceof ResourcePermissionDialog ? (ResourcePermissionDialog) fragment : null;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Clearing both fields leaves the client with no pending request.
        lorleVikWebChromeClient.permissionRequest = null;
        lorleVikWebChromeClient.resources = null;
        return Unit.INSTANCE;
    }
}
