/*
 * Delivers one callback value to one of several owners. The int code picks how the value and the
 * stored target are cast: 0 is an ActivityResult for a PickerDialog, 2 is a list of picked URIs
 * for the file picker manager, and any other code except 1 is a Boolean permission answer for the
 * web chrome client. That last branch grants or denies the pending WebView permission request,
 * closes its dialog and clears the pending state.
 */
package mediapicker.events;

import android.app.Activity;
import android.net.Uri;
import android.webkit.PermissionRequest;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import com.linecorp.lorlevik.webview.bridge.eventhandler.PickerType;

import app.diagnostics.Logger2;

import app.filepicker.LorleVikFilePickerManager;

import java.util.Collection;
import java.util.List;

import app.webview.LorleVikWebChromeClient;
import app.webview.ResourcePermissionDialog;

// Shared result callback; requestCode selects which owner handles the result.
public final class ActivityResultHandler
        implements h.a_2 {
    /**
     * The target must have the type that the chosen branch casts it to, or a ClassCastException is
     * thrown.
     */
    public final int requestCode;
    public final Object target;

    public ActivityResultHandler(int requestCode, Object target) {
        this.requestCode = requestCode;
        this.target = target;
    }

    @Override
    public final void a(Object value) {
        int code = this.requestCode;
        Object owner = this.target;
        switch (code) {
            case 0: {
                PickerDialog pickerDialog = (PickerDialog) owner;
                ActivityResult result = (ActivityResult) value;
                if (pickerDialog == null) throw new NullPointerException("this$0");
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Logger2.log("AttachPermission", "onPermissionsGranted()");
                    pickerDialog.getClass();
                    throw null;
                }
                Logger2.log("AttachPermission", "onPermissionsDenied()");
                pickerDialog.getClass();
                throw null;
            }
            case 1: {
                android.support.v4.media.a_2.c(owner);
                ActivityResult result = (ActivityResult) value;
                if (null == null) throw new NullPointerException("this$0");
                throw null;
            }
            case 2: {
                LorleVikFilePickerManager manager = (LorleVikFilePickerManager) owner;
                List list = (List) value;
                if (manager == null) throw new NullPointerException("this$0");
                // A null list fails with a NullPointerException whose message is "uris".
                if (list == null) throw new NullPointerException("uris");
                Collection collection = (Collection) list;
                // An empty list skips the log line and the count event, but onPickerResult still
                // runs with an empty array. A cancelled pick therefore still reaches the manager.
                if (!collection.isEmpty()) {
                    sv.a_2.a.e("Selected " + list);
                    int size = list.size();
                    PickerType.Companion companion = PickerType.Companion;
                    // Logs how many items were picked, so three URIs give logSelectPickerData(3).
                    manager.eventLogger.logSelectPickerData(size);
                }
                // Any list element that is not a Uri makes toArray throw an ArrayStoreException.
                manager.onPickerResult((Uri[]) collection.toArray(new Uri[0]));
                return;
            }
            default: {
                LorleVikWebChromeClient client = (LorleVikWebChromeClient) owner;
                // Unboxing fails with a NullPointerException if the value is a null Boolean.
                boolean granted = (Boolean) value;
                if (client == null) throw new NullPointerException("this$0");
                // A grant needs both resources and permissionRequest, and if either is null
                // nothing is granted. A denial needs only permissionRequest.
                if (granted) {
                    String[] resources = client.resources;
                    if (resources != null) {
                        PermissionRequest request = client.permissionRequest;
                        if (request != null) {
                            request.grant(resources);
                        }
                    }
                } else {
                    PermissionRequest request = client.permissionRequest;
                    if (request != null) {
                        request.deny();
                    }
                }
                // The dialog is dismissed whether permission was granted or denied. A fragment
                // with that tag that is not a ResourcePermissionDialog is left open.
                Fragment fragment = client.fragmentManager.findFragmentByTag("WEBVIEW_RESOURCE_PERMISSION_DIALOG");
                DialogFragment dialog = fragment instanceof ResourcePermissionDialog ? (ResourcePermissionDialog) fragment : null;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Clearing both fields means a later callback grants or denies nothing, because
                // both branches above find null.
                client.permissionRequest = null;
                client.resources = null;
            }
        }
    }
}
