/*
 * Routes activity results the same way as ActivityResultHandler, except that kind 0 receives a
 * Boolean and passes its value straight to startCameraAfterPermission. Other kinds forward an
 * ExternalLaunchResult to createMediaItemFromExternalPicker.
 */
package app.media.external;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

 final public class BooleanResultHandler implements ActivityResultCallback {
     final public int kind;
     public final MediaExternalDelegate owner;


    public BooleanResultHandler(MediaExternalDelegate obj, int n) {
        super();
        this.kind = n;
        this.owner = obj;
    }

    @Override
     final public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                Boolean bool = (Boolean) obj;
                MediaExternalDelegate delegate = this.owner;
                Intrinsics.checkNotNullParameter(delegate, "this$0");
                // A null Boolean throws here, so startCameraAfterPermission never sees a missing
                // answer.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                delegate.startCameraAfterPermission(bool.booleanValue());
                break;
            }
            default: {
                ExternalLaunchResult result = (ExternalLaunchResult) obj;
                MediaExternalDelegate delegate = this.owner;
                Intrinsics.checkNotNullParameter(delegate, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "it");
                delegate.createMediaItemFromExternalPicker(result);
            }
        }
    }

}
