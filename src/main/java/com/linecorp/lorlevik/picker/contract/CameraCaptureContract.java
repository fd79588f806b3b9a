/*
 * Runs a camera capture through the system chooser and returns the CameraCaptureRequest that was
 * captured into, or null. createIntent saves the request into the view model's SavedStateHandle
 * before launching, and parseResult reads it back and clears it, so both must use the same key.
 * Keeping it there lets the request outlive the activity being recreated while the camera app is
 * open. The caller supplies the output uri inside the request; the camera app writes there and
 * this class only hands the request back.
 */
package com.linecorp.lorlevik.picker.contract;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.lorlevik.LorleVikApplication;
import com.linecorp.lorlevik.R;

import kotlin.reflect.KProperty;

import java.io.File;

import app.filepicker.PickerViewModel;
import app.filepicker.TempFileCache;

import mt.g_2;
import mt.w0_2;

import analytics2.AnalyticsCategory;
import analytics2.AnalyticsLogger;
import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;

public final class CameraCaptureContract extends ActivityResultContract {
    public final Context context;
    public final TempFileCache captureHelper;
    public final AnalyticsLogger listener;
    public final PickerViewModel viewModel;

    public CameraCaptureContract(FragmentActivity activity, PickerViewModel viewModel, AnalyticsLogger analyticsLogger) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.context = activity;
        this.viewModel = viewModel;
        this.listener = analyticsLogger;
        TempFileCache.Companion.getClass();
        // The cache is built over a subfolder of the app's cache directory whose name comes from
        // the captured_media_path string resource.
        File file = new File(activity.getCacheDir(), activity.getResources().getString(R.string.captured_media_path));
        this.captureHelper = new TempFileCache(activity, file);
    }

    @Override
    public final Intent createIntent(Context pickerHost, Object input) {
        CameraCaptureRequest cameraCaptureRequest = (CameraCaptureRequest) input;
        Intrinsics.checkNotNullParameter(pickerHost, "context");
        Intrinsics.checkNotNullParameter(cameraCaptureRequest, "input");
        // Remember the pending request in the view model's saved state
        String name = PickerViewModel.delegates[3].getName();
        // The key is the name of the fourth delegated property of PickerViewModel, the same key
        // parseResult reads and clears.
        this.viewModel.cameraCaptureState.set(name, cameraCaptureRequest);
        Intent intent = new Intent(cameraCaptureRequest.getMediaType().getIntentAction());
        // Grant read and write permission on the output URI
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // "output" is the MediaStore EXTRA_OUTPUT key, so the camera app writes the capture to the
        // request's uri instead of returning it in the result intent.
        intent.putExtra("output", cameraCaptureRequest.getUri());
        Intent chooser = Intent.createChooser(intent, null);
        Intrinsics.checkNotNullExpressionValue(chooser, "createChooser(...)");
        return chooser;
    }

    @Override
    public final SynchronousResult getSynchronousResult(Context context, Object input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // Returning null means there is no shortcut result, so the camera intent is always
        // launched.
        return null;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        Context applicationContext = this.context.getApplicationContext();
        CameraCaptureRequest cameraCaptureRequestData = null;
        // Only when the application context is a LorleVikApplication with a non-null scope is a
        // ParseResultContinuation built and passed on with that scope; this happens before the
        // result code is checked, so it runs for cancelled captures too.
        LorleVikApplication upCast = applicationContext instanceof LorleVikApplication ?
                (LorleVikApplication) applicationContext : null;
        if (upCast != null) {
            CoroutineScope appScope = upCast.getApplicationScope();
            if (appScope != null) {
                g_2.c(appScope, w0_2.b, null, new ParseResultContinuation(this, null), 2);
            }
        }
        // On RESULT_CANCELED this path only logs the cancel and returns null, and it leaves the
        // saved request in place.
        if (resultCode == Activity.RESULT_CANCELED) {
            AnalyticsLogger analyticsLogger = this.listener;
            if (analyticsLogger != null) {
                AnalyticsCategory cameraPicker = AnalyticsCategory.CAMERA_PICKER;
                analyticsLogger.logCancel(cameraPicker);
            }
        } else {
            PickerViewModel viewModel = this.viewModel;
            viewModel.getClass();
            KProperty<?>[] properties = PickerViewModel.delegates;
            String name = properties[3].getName();
            SavedStateHandle state = viewModel.cameraCaptureState;
            // The saved request is read and then cleared, so a second parseResult for the same
            // launch finds nothing and returns null.
            CameraCaptureRequest request = (CameraCaptureRequest) state.get(name);
            state.set(properties[3].getName(), null);
            if (request != null) {
                // The permission is revoked for every non-cancel result that had a saved request,
                // even when the capture failed; only RESULT_OK, which is -1, then returns the
                // request.
                this.context.revokeUriPermission(request.getUri(), 3);
                int resultOk = -1;
                if (resultCode == resultOk) {
                    cameraCaptureRequestData = request;
                }
            }
        }
        return cameraCaptureRequestData;
    }
}
