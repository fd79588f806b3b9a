/*
 * Fills select_content params for a camera switch on the video call screen. Screen, content type
 * and item name are fixed, and to_value is derived from the target facing mode.
 */
package analytics2;

import com.linecorp.lorlevik.tracking.ClickableView;
import app.camera.impl.CameraDevice;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import params.LogParams;

public final class CameraSwitchEventBuilder extends Lambda implements Function1 {

    public final CameraDevice.FacingMode facingMode;

    public CameraSwitchEventBuilder(CameraDevice.FacingMode facingMode) {
        super(1);
        this.facingMode = facingMode;
    }

    @Override
    public final Object invoke(Object receiver) {
        LogParams logParams = (LogParams) receiver;
        Intrinsics.checkNotNullParameter(logParams, "$this$logSelectContentEvent");
        // Screen and content type are constants rather than arguments, so this builder only fits
        // VOIP video calls.
        AnalyticsLogger.ParamBuilders.addScreenName(AnalyticsLogger.Companion, logParams, AnalyticsCategory.VIDEO_CALL);
        AnalyticsLogger.ParamBuilders.addContentType(AnalyticsLogger.Companion, logParams, PipStatus.VOIP_VIDEO);
        // Reading the constant makes sure ClickableView is initialized
        ClickableView backKey = ClickableView.BACK_KEY;
        logParams.put("item_name", "camera_switch_button");
        CameraSwitchValue.Companion.getClass();
        // A facing mode missing from byFacingMode falls back to UNSPECIFIED, so to_value is always
        // set.
        CameraSwitchValue cameraSwitchValue = CameraSwitchValue.byFacingMode.get(this.facingMode);
        if (cameraSwitchValue == null) {
            cameraSwitchValue = CameraSwitchValue.UNSPECIFIED;
        }
        logParams.put("to_value", cameraSwitchValue.value);
        return Unit.INSTANCE;
    }
}
