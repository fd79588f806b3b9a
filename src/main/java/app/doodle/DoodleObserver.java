/*
 * Serves four targets from one Observer class, chosen by the switch id fixed at construction. The
 * payload and the emitted value are cast to each branch's types. Id 0 stores a brush type on a
 * DoodleModeController and id 1 stores an effect type on a MaskingModeController. Id 2 passes the
 * value to a stored function, and any other id returns the emitted room info as an OK result and
 * closes the creation activity.
 */
package app.doodle;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.brush.BrushType;

import com.linecorp.linesdk.openchat.OpenChatRoomInfo;
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

import com.linecorp.line.media.editor.decoration.EffectType2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import masking.MaskingModeController;

public final class DoodleObserver implements Observer {
    public final int switchId;
    public final Object payload;

    public DoodleObserver(int i, Object obj) {
        this.switchId = i;
        this.payload = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.switchId) {
            case 0:
                DoodleModeController controller = (DoodleModeController) this.payload;
                BrushType brushType = (BrushType) obj;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullExpressionValue(brushType, "it");
                // Only handlers created after this assignment use the new brush type, because
                // createHandler copies it into each DoodleTouchHandler.
                controller.brushType = brushType;
                return;
            case 1:
                MaskingModeController maskingController = (MaskingModeController) this.payload;
                EffectType2 effectType = (EffectType2) obj;
                Intrinsics.checkNotNullParameter(maskingController, "this$0");
                Intrinsics.checkNotNullExpressionValue(effectType, "it");
                maskingController.valraRelType = effectType;
                return;
            case 2:
                Function1 function = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The function's return value is ignored; the call is made only for its effect.
                function.invoke(obj);
                return;
            default:
                CreateOpenChatActivity activity = (CreateOpenChatActivity) this.payload;
                OpenChatRoomInfo openChatRoomInfo = (OpenChatRoomInfo) obj;
                int i = CreateOpenChatActivity.B0;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The room info is attached before the activity
                // finishes.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("arg_open_chatroom_info", openChatRoomInfo));
                activity.finish();
                return;
        }
    }
}
