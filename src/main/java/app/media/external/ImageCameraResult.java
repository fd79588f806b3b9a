/*
 * Receives the ExternalData prepared for an image capture and, when it is present, starts the
 * delegate's imageCameraLauncher with its Intent. A null argument launches nothing and still
 * returns Unit.
 */
package app.media.external;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final public class ImageCameraResult extends Lambda implements Function1 {
    public final MediaExternalDelegate host;

    public ImageCameraResult(MediaExternalDelegate media) {
        super(1);
        this.host = media;
    }

    @Override
    public final Object invoke(Object obj) {
        final ExternalData externalData = (ExternalData) obj;
        final MediaExternalDelegate media = this.host;
        if (externalData != null) {
            final ActivityResultLauncher launch = media.imageCameraLauncher;
            // imageCameraLauncher must already be assigned on the delegate; if it is not,
            // UninitializedPropertyAccessException is thrown instead of a launch.
            if (launch != null) {
                launch.launch(externalData.data);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("imageCameraLauncher");
                throw null;
            }
        } else {
            final MediaExternalDelegate.Listener listener = media.listener;
        }
        return Unit.INSTANCE;
    }

}
