/*
 * Serves three targets from one Observer class, chosen by the switch id fixed at construction. Id
 * 0 copies an emitted color into a DoodleModeController. Id 1 shows or hides the creation
 * activity's progress bar from a creating flag. Any other id refreshes a description-length
 * counter on an info fragment.
 */
package app.doodle;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.linecorp.lorlevik.R;
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import openchat.OpenChatInfoFragment;

public final class ProgressObserver implements Observer {
    public final int switchId;
    public final Object payload;

    public ProgressObserver(int i, Object obj) {
        this.switchId = i;
        this.payload = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.switchId) {
            case 0:
                DoodleModeController controller = (DoodleModeController) this.payload;
                Integer color = (Integer) obj;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullExpressionValue(color, "it");
                // Unboxes the emitted Integer. The controller passes this value into the doodle
                // handlers it creates later.
                controller.color = color.intValue();
                return;
            case 1:
                CreateOpenChatActivity activity = (CreateOpenChatActivity) this.payload;
                Boolean isCreating = (Boolean) obj;
                int i = CreateOpenChatActivity.B0;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Cached view lookup, falling back to findViewById
                LinkedHashMap viewCache = activity.A0;
                View view = (View) viewCache.get(R.id.progressBar);
                if (view == null) {
                    view = activity.findViewById(R.id.progressBar);
                    // A found view is cached in the activity's map, so later emissions skip the
                    // lookup. A missing view is not cached and is looked up again on the next
                    // emission.
                    if (view != null) {
                        viewCache.put(R.id.progressBar, view);
                    } else {
                        view = null;
                    }
                }
                View progressBar = (ProgressBar) view;
                Intrinsics.checkNotNullExpressionValue(isCreating, "isCreatingChatRoom");
                // The idle bar is GONE, so it takes no layout space.
                progressBar.setVisibility(isCreating.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            default:
                OpenChatInfoFragment infoFragment = (OpenChatInfoFragment) this.payload;
                String name = (String) obj;
                int i2 = OpenChatInfoFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(infoFragment, "this$0");
                ((TextView) infoFragment.findCachedViewById(R.id.descriptionMaxTextView)).setText(infoFragment.getLengthCounterText(R.integer.max_chatroom_description_length, name));
                return;
        }
    }
}
