/*
 * Receives activity results for MediaExternalDelegate and picks the delegate method by the kind
 * fixed at construction. Kind 0 expects an ActivityResult and reports whether it succeeded. Every
 * other kind expects an ExternalLaunchResult and hands it to the external picker path.
 */
package app.media.external;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * The cast in each branch must match what the registered launcher delivers, or onActivityResult
 * throws ClassCastException.
 */
final public class ActivityResultHandler implements ActivityResultCallback {
    final public int kind;
    public final MediaExternalDelegate owner;

    public ActivityResultHandler(MediaExternalDelegate mediaExternalDelegate, int n) {
        super();
        this.kind = n;
        this.owner = mediaExternalDelegate;
    }

    @Override
    final public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                ActivityResult activityResult = (ActivityResult) obj ;
                MediaExternalDelegate delegate = this.owner;
                Intrinsics.checkNotNullParameter(delegate, "this$0");
                // Any code but RESULT_OK, including a cancel, passes
                // false.
                delegate.startCameraAfterPermission(activityResult.getResultCode() == Activity.RESULT_OK ? true : false);
                break;
            }
            default: {
                ExternalLaunchResult result = (ExternalLaunchResult) obj ;
                MediaExternalDelegate delegate = this.owner;
                Intrinsics.checkNotNullParameter(delegate, "this$0");
                // A null result throws here, before the delegate is called.
                Intrinsics.checkNotNullExpressionValue(result, "it");
                delegate.createMediaItemFromExternalPicker(result);
            }
        }
    }

}
