/*
 * Serves several unrelated LiveData-style callbacks from one Observer class. The constructor fixes
 * a switch id and a payload, and onChanged casts both the payload and the emitted value to the
 * types that id's branch expects. Ids 0 to 3 update a doodle controller, forward to a stored
 * function, set a video fragment's visibility, or end an activity with an error result, and any
 * other id refreshes a name-length counter.
 */
package app.doodle;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.linecorp.lorlevik.R;
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

import app.media.detail.VideoDetailFragment;

import error.ErrorResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import openchat.OpenChatInfoFragment;

import com.linecorp.line.media.editor.decoration.doodle.figure.DrawingShapeType;

public final class CreateChatObserver implements Observer {
    /**
     * Chooses the branch in onChanged. Any id other than 0 to 3 falls to the default branch, so
     * the payload must then be an OpenChatInfoFragment or the cast throws ClassCastException.
     */
    public final int switchId;
    public final Object payload;

    public CreateChatObserver(int i, Object obj) {
        this.switchId = i;
        this.payload = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.switchId) {
            case 0:
                DoodleModeController controller = (DoodleModeController) this.payload;
                DrawingShapeType shapeType = (DrawingShapeType) obj;
                // A null controller fails here with a null-check error. The new shape type only
                // reaches handlers that createHandler builds afterwards, because each
                // DoodleTouchHandler copies it at construction.
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullExpressionValue(shapeType, "it");
                controller.shapeType = shapeType;
                return;
            case 1:
                Function1 function = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 2:
                VideoDetailFragment videoFragment = (VideoDetailFragment) this.payload;
                Boolean visible = (Boolean) obj;
                videoFragment.setVisible(visible);
                return;
            case 3:
                CreateOpenChatActivity activity = (CreateOpenChatActivity) this.payload;
                ErrorResult error = (ErrorResult) obj;
                int i2 = CreateOpenChatActivity.B0;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Errors also return RESULT_OK; only the extra's key differs from the success
                // path.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("arg_error_result", error.errorData));
                activity.finish();
                return;
            default:
                OpenChatInfoFragment infoFragment = (OpenChatInfoFragment) this.payload;
                String name = (String) obj;
                int i3 = OpenChatInfoFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(infoFragment, "this$0");
                ((TextView) infoFragment.findCachedViewById(R.id.nameMaxTextView)).setText(infoFragment.getLengthCounterText(R.integer.max_chatroom_name_length, name));
                return;
        }
    }
}
