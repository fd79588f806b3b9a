/*
 * Routes an activity result back into a LorleVikWebChromeClient, choosing the path by kind. For
 * kind 0 it turns a camera capture into the Uri array passed to onFilesSelected. For any other
 * kind it turns a permission result map into the answer for a pending geolocation prompt. The
 * host's geolocationOrigin and geolocationCallback are shared state that is only acted on when
 * set, and both are cleared once answered, so a repeated result with no pending origin does
 * nothing.
 */
package app.webview;

import android.net.Uri;
import android.webkit.GeolocationPermissions;

import androidx.fragment.app.Fragment;

import com.linecorp.lorlevik.picker.contract.CameraCaptureRequest;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class CaptureOrGeolocationCallback implements h.a_2 {
    // 0 handles a camera capture result, any other value a geolocation permission result.
    public final int kind;
    public final LorleVikWebChromeClient host;

    public CaptureOrGeolocationCallback(LorleVikWebChromeClient host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void a(Object obj) {
        final int id = this.kind;
        final LorleVikWebChromeClient lorleVikWebChromeClient = host;

        switch (id) {
            case 0:
                final CameraCaptureRequest cameraCaptureRequest = (CameraCaptureRequest) obj;
                Intrinsics.checkNotNullParameter(lorleVikWebChromeClient, "this$0");
                sv.a_2.a.e("Captured "
                    + (cameraCaptureRequest != null ? cameraCaptureRequest.getUri() : null));
                // A null request and a null Uri both lead to an empty array, so onFilesSelected is
                // called once per capture result and never with null; for example, a null request
                // gives new Uri[0].
                final Uri[] uriArr;
                if (cameraCaptureRequest != null) {
                    final Uri uri = cameraCaptureRequest.getUri();
                    uriArr = uri != null ? new Uri[]{uri} : new Uri[0];
                } else {
                    uriArr = new Uri[0];
                }
                lorleVikWebChromeClient.onFilesSelected(uriArr);
                return;
            default:
                final Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(lorleVikWebChromeClient, "this$0");
                Intrinsics.checkNotNullParameter(map, "result");
                // Granted if any of the requested permissions was granted.
                boolean granted = false;
                // An empty map leaves granted false, so the origin is denied; the loop stops at
                // the first true value, e.g. {A=false, B=true} gives true.
                if (!map.isEmpty()) {
                    final Iterator iterator = map.entrySet().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        if ((boolean) ((Map.Entry) iterator.next()).getValue()) {
                            granted = true;
                            break;
                        }
                    }
                }
                final String geolocationOrigin = lorleVikWebChromeClient.geolocationOrigin;
                if (geolocationOrigin != null) {
                    final GeolocationPermissions.Callback geolocationCallback = lorleVikWebChromeClient.geolocationCallback;
                    if (geolocationCallback != null) {
                        // The third argument true asks WebView to keep this decision beyond the
                        // page currently shown.
                        geolocationCallback.invoke(geolocationOrigin, granted, true);
                    }
                    // The dialog is found by tag rather than held in a field; if it is no longer
                    // there, or is another type, the instanceof test yields null and dismissal is
                    // skipped.
                    final Fragment fragment = lorleVikWebChromeClient.fragmentManager.findFragmentByTag("WEBVIEW_GEO_LOCATION_PERMISSION_DIALOG");
                    final ResourcePermissionDialog resourcePermissionDialog = (fragment instanceof ResourcePermissionDialog) ? ((ResourcePermissionDialog) fragment) : null;
                    if (resourcePermissionDialog != null) {
                        resourcePermissionDialog.dismiss();
                    }
                    // Clearing both fields after answering stops a later result from invoking the
                    // same callback a second time.
                    lorleVikWebChromeClient.geolocationCallback = null;
                    lorleVikWebChromeClient.geolocationOrigin = null;
                }
        }
    }
}
