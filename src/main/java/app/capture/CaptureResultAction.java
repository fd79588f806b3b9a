/*
 * Turns a chosen capture action string into a system camera Intent and passes it, wrapped, to
 * onResult, or passes null when no action came. Before putParamsExtras reads the builder's shared
 * params, it adjusts their outputUri for the action in place.
 */
package app.capture;

import kotlin.Unit;
import android.content.Intent;
import android.net.Uri;

import at.l_2;

import kotlin.jvm.internal.Intrinsics;
import bt.o_2;

import app.media.external.ExternalData;

public final class CaptureResultAction extends o_2 implements l_2 {
    public final l_2<ExternalData, Unit> onResult;
    public final CameraPickerHelper.CameraPickerBuilder builder;

    public CaptureResultAction(l_2<? super ExternalData, Unit> function1, CameraPickerHelper.CameraPickerBuilder cameraPickerBuilder) {
        super(1);
        this.onResult = (l_2<ExternalData, Unit>) function1;
        this.builder = cameraPickerBuilder;
    }

    @Override
    public final Object c(Object obj) {
        String str = (String) obj;
        l_2<ExternalData, Unit> function1 = this.onResult;
        // Null comes from a cancelled choice dialog or a null params action, and nothing is
        // launched.
        if (str == null) {
            function1.c(null);
        } else {
            Intent intent = new Intent(str);
            CameraPickerHelper.CameraPickerBuilder cameraPickerBuilder = this.builder;
            String action = intent.getAction();
            if (Intrinsics.areEqual("android.media.action.IMAGE_CAPTURE", action)) {
                CameraPickerHelper.CameraPickerParams cameraPickerParams = cameraPickerBuilder.params;
                Uri uri = cameraPickerParams.fallbackOutputUri;
                // Without a fallback, the existing outputUri is kept.
                if (uri != null) {
                    cameraPickerParams.outputUri = uri;
                }
                // The receiving camera app can read the output URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else if (Intrinsics.areEqual("android.media.action.VIDEO_CAPTURE", action)) {
                // Clearing outputUri keeps the output extra off video Intents. The cleared value
                // stays in the builder's params for later launches.
                cameraPickerBuilder.params.outputUri = null;
            }
            CameraPickerHelper.CameraPickerBuilder.putParamsExtras(intent, cameraPickerBuilder.params);
            function1.c(new ExternalData(intent));
        }
        return Unit.INSTANCE;
    }
}
