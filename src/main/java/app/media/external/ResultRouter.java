/*
 * Activity result callback that casts every result to ExternalLaunchResult and sends it to the
 * delegate: kind 0 goes to createMediaItemFromCameraApp2, and any other kind goes to
 * createMediaItemFromExternalPicker. Both branches reject a null result before the delegate is
 * called.
 */
package app.media.external;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

// calls createMediaItems from either FromCameraApp or FromExternalPicker
final public class ResultRouter implements ActivityResultCallback {
    final public int kind;
    public final MediaExternalDelegate owner;

    /**
     * Unlike CancelAction and PermissionResultHandler, this constructor takes the delegate before
     * the kind.
     */
    public ResultRouter(MediaExternalDelegate delegate, int kind) {
        super();
        this.kind = kind;
        this.owner = delegate;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                ExternalLaunchResult result = (ExternalLaunchResult) obj ;
                MediaExternalDelegate delegate = this.owner;
                Intrinsics.checkNotNullParameter(delegate, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "it");
                delegate.createMediaItemFromCameraApp2(result);
                return;
            }
            default: {
                ExternalLaunchResult result = (ExternalLaunchResult) obj ;
                MediaExternalDelegate delegate = this.owner;
                Intrinsics.checkNotNullParameter(delegate, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "it");
                delegate.createMediaItemFromExternalPicker(result);
            }
        }
    }

}
