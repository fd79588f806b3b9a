/*
 * Requests several permissions at once through the AndroidX multiple-permission contract and, once
 * the answer returns, may point the user to the app's settings page. createIntent records the
 * requested types in pendingPermissions, and parseResult reads them to choose which denied
 * permissions to report, then clears them, so a launch must go through createIntent before its
 * result is parsed. The showSettingsDialog flag chooses whether one permanently denied permission
 * or only all of them trigger the dialog.
 */
package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import clicks.IntentClickListener;

import com.linecorp.lorlevik.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MultiplePermissionsContract extends ActivityResultContract<PermissionType[], Map<String, Boolean>> {
    public final Activity activity;
    /**
     * Set by createIntent and reset by parseResult; while null, parseResult returns the grant map
     * without any dialog.
     */
    public PermissionType[] pendingPermissions;
    public final ActivityResultContracts.RequestMultiplePermissions resultContract;
    public final boolean showSettingsDialog;

    public MultiplePermissionsContract(FragmentActivity activity, boolean showSettingsDialog) {
        this.activity = activity;
        this.showSettingsDialog = showSettingsDialog;
        this.resultContract = new ActivityResultContracts.RequestMultiplePermissions();
    }

    @Override
    public final Intent createIntent(Context context, PermissionType[] permissions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissions, "input");
        this.pendingPermissions = permissions;
        ActivityResultContracts.RequestMultiplePermissions requestMultiplePermissions = this.resultContract;
        // Turns the types into manifest permission names in request order, the form the platform
        // intent carries.
        ArrayList arrayList = new ArrayList(permissions.length);
        for (PermissionType permissionType : permissions) {
            arrayList.add(permissionType.permissionName);
        }
        String[] strArr = (String[]) arrayList.toArray(new String[0]);
        requestMultiplePermissions.getClass();
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
    }

    @Override
    public final ActivityResultContract.SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, PermissionType[] permissions) {
        ActivityResultContract.SynchronousResult<Map<String, Boolean>> createSynchronousResult;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissions, "input");
        ActivityResultContracts.RequestMultiplePermissions requestMultiplePermissions = this.resultContract;
        ArrayList arrayList = new ArrayList(permissions.length);
        for (PermissionType permissionType : permissions) {
            arrayList.add(permissionType.permissionName);
        }
        String[] strArr = (String[]) arrayList.toArray(new String[0]);
        requestMultiplePermissions.getClass();
        // Delegates to the AndroidX contract, which skips the launch when it can answer up front,
        // for instance when every permission is already granted.
        createSynchronousResult = requestMultiplePermissions.getSynchronousResult(context, strArr);
        return createSynchronousResult;
    }

    @Override
    public final Map<String, Boolean> parseResult(int i, Intent intent) {
        Map<String, Boolean> grantResultMap = this.resultContract.parseResult(i, intent);
        PermissionType[] permissionTypeArr = this.pendingPermissions;
        if (permissionTypeArr != null) {
            Activity activity = this.activity;
            // Permissions that were denied without the rationale being shown again, i.e. denied permanently
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Map.Entry<String, Boolean> entry : grantResultMap.entrySet()) {
                // A denied permission whose rationale the platform no longer wants shown is
                // treated as permanently denied; a granted one is never kept, whatever the
                // rationale flag says.
                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.getKey());
                boolean booleanValue = entry.getValue().booleanValue();
                if (!booleanValue && !shouldShowRationale) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            ArrayList arrayList = new ArrayList(linkedHashMap.size());
            Iterator it2 = linkedHashMap.entrySet().iterator();
            while (it2.hasNext()) {
                arrayList.add((String) ((Map.Entry) it2.next()).getKey());
            }
            // Walks the requested types rather than the result keys, so the dialog lists them in
            // request order and can use their message resources.
            ArrayList arrayList2 = new ArrayList();
            int length = permissionTypeArr.length;
            int i2 = 0;
            while (i2 < length) {
                PermissionType permissionType = permissionTypeArr[i2];
                if (arrayList.contains(permissionType.permissionName)) {
                    arrayList2.add(permissionType);
                }
                i2++;
            }
            boolean hasDeniedPermissions = !arrayList2.isEmpty();
            boolean someNotDenied = arrayList2.size() < permissionTypeArr.length;
            boolean showSettingsDialog = this.showSettingsDialog;
            // With the flag set, one such denial is enough; without it, every requested type must
            // be among them. For three requested permissions with two permanently denied, the
            // dialog shows only when showSettingsDialog is true.
            if ((hasDeniedPermissions && showSettingsDialog) || (!someNotDenied && !showSettingsDialog)) {
                String str;
                // A single type shows its own message; several show the shared header followed by
                // one system label per line from PermissionNameMapper, untruncated since the limit
                // is -1.
                if (arrayList2.size() == 1) {
                    str = activity.getString(((PermissionType) CollectionsKt.first(arrayList2)).messageRes);
                } else {
                    str = activity.getString(R.string.multi_privacy_error_accessdenied) + '\n' + CollectionsKt.joinToString(arrayList2, "\n", "", "", -1, "...", new PermissionNameMapper(this));
                }
                Intrinsics.checkNotNull(str);
                // The intent targets this app's details page, built from its package name; the
                // positive button hands it to IntentClickListener, while cancel just closes.
                Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(str);
                builder.setNegativeButton(R.string.common_cancel, null);
                builder.setPositiveButton(R.string.setting, new IntentClickListener(this, 1, appSettingsIntent));
                builder.create().show();
            }
        }
        // Cleared on every path so a later result is never matched against this request; the
        // caller always gets the raw grant map, dialog or not.
        this.pendingPermissions = null;
        return grantResultMap;
    }
}
