/*
 * Function object passed to logContentBlock when the camera is switched during a video call. It
 * fixes the screen, the content type and the clicked view, and adds the facing as a camera label.
 */
package com.linecorp.lorlevik.tracking;

import com.google.firebase.analytics.ktx.ParametersBuilder;
import com.linecorp.andromeda.video.camera.CameraFacing;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VideoCameraSwitchBlock extends Lambda implements Function1 {
    final CameraFacing $cameraFacing;

    VideoCameraSwitchBlock(CameraFacing cameraFacing) {
        super(1);
        this.$cameraFacing = cameraFacing;
    }

    public final void apply(ParametersBuilder builder) {
        AnalyticsLogger.Companion.putScreenType(AnalyticsLogger.Companion, builder, CallScreen.VIDEO_CALL);
        AnalyticsLogger.Companion.putContentType(AnalyticsLogger.Companion, builder, CallContentType.VOIP_VIDEO);
        AnalyticsLogger.Companion.putClickableView(AnalyticsLogger.Companion, builder, ClickableView.CAMERA_SWITCH_BUTTON);
        // The facing is mapped through CameraPosition, so BACK logs to_value back_camera and an
        // unmapped facing logs unspecified_camera.
        AnalyticsLogger.Companion.putCameraType(AnalyticsLogger.Companion, builder, CameraPosition.Companion.fromCameraType(this.$cameraFacing));
    }

    @Override
    public Object invoke(Object obj) {
        apply((ParametersBuilder) obj);
        return Unit.INSTANCE;
    }
}
