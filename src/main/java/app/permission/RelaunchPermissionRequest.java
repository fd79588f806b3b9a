/*
 * Checks whether the given permissions are held and, if not, may ask for them through a launcher
 * registered on the activity's result registry. When s4_2.g returns true, checkOrRequest posts a
 * follow-up task to the main thread. Otherwise it asks AppSettingsStore first and launches the
 * request only when that call returns false. The answer goes to PermissionResultCallback with kind
 * 0, which finishes the activity on any denial and otherwise restarts it.
 */
package app.permission;

import android.content.Intent;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.core.TelephonyDisplayInfoTask;
import app.diagnostics.Logger2;
import app.aldatro.MediaUtils;
import app.plugin.AppSettingsStore;

import com.google.android.gms.internal.measurement.s4_2;

import kotlin.jvm.internal.Intrinsics;

import mediapicker.events.PickerParams;

import picker.controller.MediaPickerController;

import java.util.Arrays;

public final class RelaunchPermissionRequest extends PermissionSet {

    public final PickerParams<?> request;
    public final MediaPickerController<?> controller;
    public final String[] permissions;
    public final android.os.Handler handler;
    public final ActivityResultLauncher launcher;

    public RelaunchPermissionRequest(PickerParams<?> request, MediaPickerController<?> controller, String[] permissions, int requestCode) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(permissions, "permissions");

        this.request = request;
        this.controller = controller;
        this.permissions = permissions;
        // Bound to the main looper, so posted tasks run on the UI thread after checkOrRequest
        // returns.
        this.handler = new android.os.Handler(Looper.getMainLooper());

        // The key carries requestCode, so code 3 gives RelaunchPermission_permission_string_3.
        // Because no lifecycle owner is given, the registration stays until unregister is called.
        ActivityResultLauncher requestMultiple = request.activity.getActivityResultRegistry().register(
                "RelaunchPermission_permission_string_" + requestCode,
                new ActivityResultContracts.RequestMultiplePermissions(),
                new PermissionResultCallback(0, this)
        );
        this.launcher = requestMultiple;
    }

    @Override
    public final void launch() {
        // Releases the registration made in the constructor; the launcher is not launched here.
        this.launcher.unregister();
    }

    @Override
    public final boolean checkOrRequest() {
        PickerParams request = this.request;
        AppCompatActivity activity = request.activity;

        // Check if all permissions are granted
        Intrinsics.checkNotNullExpressionValue(activity, "request.activity");
        String[] permissions = this.permissions;
        // A copy of the array is passed so the callee cannot change the stored permissions.
        boolean allGranted = s4_2.g(activity, Arrays.copyOf(permissions, permissions.length));

        if (allGranted) {
            // The follow-up runs later on the main thread
            Logger2.log("RelaunchPermission", "permissions are granted already");
            this.handler.post(new TelephonyDisplayInfoTask(15, this));
        } else {
            Intrinsics.checkNotNullExpressionValue(activity, "request.activity");
            Intent intent = activity.getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "request.activity.intent");

            AppSettingsStore store = MediaUtils.getOrCreate(activity, AppSettingsStore.KEY);

            // Request the permissions only when no rationale is shown for them
            String[] requested = this.permissions;
            if (!store.requestPermissions(activity, intent, Arrays.copyOf(requested, requested.length))) {
                this.launcher.launch(this.permissions);
            }
        }

        // Returns true only when the permissions were already held; a launched request still
        // returns false.
        return allGranted;
    }

}
