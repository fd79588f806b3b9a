/*
 * Routes an activity result back into a LorleVikWebChromeClient. Kind 0 converts a list of picked
 * Uris into the array given to onFilesSelected. Any other kind answers the host's pending WebView
 * PermissionRequest from a permission result map. The host fields permissionRequest and resources
 * hold the pending request until this result arrives; afterwards both are cleared and the tagged
 * dialog is dismissed, whether the request was granted or denied.
 */
package app.webview;

import android.net.Uri;
import android.webkit.PermissionRequest;

import androidx.fragment.app.Fragment;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class FileChooserOrPermissionCallback implements h.a_2 {
    // 0 handles a file chooser result, any other value a resource permission result.
    public final int kind;
    public final LorleVikWebChromeClient host;

    public FileChooserOrPermissionCallback(LorleVikWebChromeClient host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void a(Object obj) {
        final int id = kind;
        final LorleVikWebChromeClient lorleVikWebChromeClient = host;

        switch (id) {
            case 0:
                final List list = (List) obj;
                Intrinsics.checkNotNullParameter(lorleVikWebChromeClient, "this$0");
                Intrinsics.checkNotNullParameter(list, "it");
                sv.a_2.a.e("Selected " + list);
                // toArray with a zero-length Uri array returns a new array sized to the list, e.g.
                // three picks give a Uri[3], and an empty list gives Uri[0] rather than null.
                lorleVikWebChromeClient.onFilesSelected((Uri[]) ((Collection) list).toArray(new Uri[0]));
                return;
            default:
                final Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(lorleVikWebChromeClient, "this$0");
                Intrinsics.checkNotNullParameter(map, "result");
                // Granted only if every requested permission was granted.
                boolean allGranted = true;
                // An empty map keeps allGranted true, so the pending request is granted; a single
                // false is enough to deny, e.g. {A=true, B=false} denies, which is stricter than
                // the any-granted rule of the geolocation path.
                if (!map.isEmpty()) {
                    final Iterator iterator = map.entrySet().iterator();
                    while (true) {
                        if (!iterator.hasNext()) break;

                        if (!((boolean) ((Map.Entry) iterator.next()).getValue())) {
                            allGranted = false;
                            break;
                        }
                    }
                }
                // deny is called when any permission was refused; grant passes the stored
                // resources array, so nothing is granted when resources was never set.
                if (!allGranted) {
                    final PermissionRequest permissionRequest = lorleVikWebChromeClient.permissionRequest;
                    if (permissionRequest != null) {
                        permissionRequest.deny();
                    }
                } else {
                    final String[] resources = lorleVikWebChromeClient.resources;
                    if (resources != null) {
                        final PermissionRequest permissionRequest = lorleVikWebChromeClient.permissionRequest;
                        if (permissionRequest != null) {
                            permissionRequest.grant(resources);
                        }
                    }
                }
                final Fragment fragment = lorleVikWebChromeClient.fragmentManager.findFragmentByTag("WEBVIEW_RESOURCE_PERMISSION_DIALOG");
                final ResourcePermissionDialog resourcePermissionDialog = (fragment instanceof ResourcePermissionDialog) ? ((ResourcePermissionDialog) fragment) : null;
                if (resourcePermissionDialog != null) {
                    resourcePermissionDialog.dismiss();
                }
                // Clearing the fields after the reply keeps a later result from granting or
                // denying the same request a second time.
                lorleVikWebChromeClient.permissionRequest = null;
                lorleVikWebChromeClient.resources = null;
        }
    }
}
