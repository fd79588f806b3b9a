/*
 * Requests one permission through the AndroidX single-permission contract and, on a permanent
 * denial, shows a dialog offering the app settings page, with optional analytics. createIntent
 * stores the request in pendingRequest; parseResult checks the returned permission against it and
 * clears it, so a result is only interpreted when its launch went through createIntent. An already
 * granted permission is answered by getSynchronousResult, and then neither of the other two runs.
 */
package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.datastore.preferences.protobuf.a1_2;
import androidx.fragment.app.FragmentActivity;

import analytics2.AnalyticsCategory;
import analytics2.AnalyticsLogger;
import android.content.pm.PackageManager;

import com.linecorp.lorlevik.R;

import dialogs.ScreenClickListener;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import logging.AppLog;

public final class SinglePermissionContract extends ActivityResultContract {
    public final Activity activity;
    public final AnalyticsLogger eventLogger;
    /**
     * Holds the launched request until parseResult; while null, any denial is returned without a
     * dialog.
     */
    public PermissionEventLogContract pendingRequest;
    public final ActivityResultContracts.RequestPermission resultContract;

    public SinglePermissionContract(FragmentActivity activity, AnalyticsLogger analyticsLogger) {
        this.activity = activity;
        this.eventLogger = analyticsLogger;
        this.resultContract = new ActivityResultContracts.RequestPermission();
    }

    @Override
    public final Intent createIntent(Context context, Object obj) {
        PermissionEventLogContract permissionEventLogContract = (PermissionEventLogContract) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionEventLogContract, "input");
        this.pendingRequest = permissionEventLogContract;
        ActivityResultContracts.RequestPermission requestPermission = this.resultContract;
        String permissionName = this.pendingRequest.permissionType.permissionName;
        requestPermission.getClass();
        Intrinsics.checkNotNullParameter(permissionName, "input");
        // The permission is sent as a one-element array under the standard extra, the same key
        // parseResult reads back.
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{permissionName});
    }

    @Override
    public final ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object obj) {
        PermissionEventLogContract permissionEventLogContract = (PermissionEventLogContract) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionEventLogContract, "input");
        String str = permissionEventLogContract.permissionType.permissionName;
        this.resultContract.getClass();
        Intrinsics.checkNotNullParameter(str, "input");
        // An already granted permission returns true
        // without launching; null means the request is launched.
        if (ContextCompat.checkSelfPermission(context, str) == PackageManager.PERMISSION_GRANTED) {
            return new ActivityResultContract.SynchronousResult<>(Boolean.TRUE);
        }
        return null;
    }

    @Override
    public final Object parseResult(int i, Intent intent) {
        boolean parseResult = this.resultContract.parseResult(i, intent);
        // Only a denial with a returned intent can lead to the dialog; a grant or a missing intent
        // returns straight away.
        if (!parseResult && intent != null) {
            String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            if (stringArrayExtra != null) {
                // Only the first returned name is checked, since the request held one.
                String takenPermission = ArraysKt.firstOrNull(stringArrayExtra);
                if (takenPermission != null) {
                    PermissionEventLogContract request = this.pendingRequest;
                    if (request != null) {
                        PermissionType permissionType = request.permissionType;
                        // A mismatch is logged as an error and shows no dialog.
                        if (!Intrinsics.areEqual(permissionType.permissionName, takenPermission)) {
                            AppLog.logger.error("Permission does not match with requested one. requested=" + permissionType.permissionName + " taken=" + takenPermission);
                        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this.activity, takenPermission)) {
                            AnalyticsCategory screenType = request.dialogScreenType;
                            // The screen event needs both a screen and a logger, but the dialog
                            // below shows either way, and a null screen is passed on to both
                            // button listeners.
                            if (!(screenType == null || this.eventLogger == null)) {
                                this.eventLogger.logScreenEvent(screenType);
                                Unit unit = Unit.INSTANCE;
                            }
                            // Cancel goes to ScreenClickListener, and the positive button opens
                            // the intent from a1_2.p through OpenSettingsClickListener, which also
                            // logs with this contract's logger.
                            Intent appInfoPageIntent = a1_2.p(this.activity);
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                            builder.setMessage(permissionType.messageRes);
                            builder.setNegativeButton(R.string.common_cancel, new ScreenClickListener(screenType, 1, this));
                            builder.setPositiveButton(R.string.setting, new OpenSettingsClickListener(screenType, this, appInfoPageIntent));
                            builder.create().show();
                        }
                    }
                }
            }
        }
        // Cleared on every path; the caller gets only whether the permission was granted.
        this.pendingRequest = null;
        return Boolean.valueOf(parseResult);
    }
}
