/*
 * Registers an activity-result launcher for sharing on the given activity, keyed by the request
 * code, and keeps success and failure callbacks alongside it.
 */
package app.mediapicker2;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import app.core.DeferredTask;

import color.space.CallbackDispatcher;

import h.c_2;

public final class MediaShareUtility {
    public final FragmentActivity activity;
    public final Runnable onFailure;
    public final Runnable onSuccess;
    public final c_2<Intent> shareLauncher;

    public MediaShareUtility(AppCompatActivity activity, int requestCode, DeferredTask onFailure, Runnable onSuccess) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
        // With request code 7 the key is MediaShareUtility_share_7, so different codes register
        // under different keys.
        StringBuilder sb = new StringBuilder("MediaShareUtility_share_");
        sb.append(requestCode);
        String registerKey = sb.toString();
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // The result callback is handed this instance, so it can reach the stored activity and
        // callbacks.
        ActivityResultCallback callback = new CallbackDispatcher(1, this);
        this.shareLauncher = new c_2<>(activity.getActivityResultRegistry().register(registerKey, contract, callback));
    }
}
