/*
 * Handles emitted values in one of two ways, chosen by the switch id fixed at construction. Id 0
 * stores a pass-color flag on a DoodleModeController, and any other id may call updatePlayback on
 * a video fragment.
 */
package app.doodle;

import androidx.lifecycle.Observer;

import app.media.detail.VideoDetailFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RoomIdObserver implements Observer {
    public final int switchId;
    public final Object payload;

    public RoomIdObserver(int i, Object obj) {
        this.switchId = i;
        this.payload = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.switchId) {
            case 0:
                DoodleModeController controller = (DoodleModeController) this.payload;
                Boolean enabled = (Boolean) obj;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullExpressionValue(enabled, "it");
                controller.passColorEnabled = enabled;
                return;
            default:
                VideoDetailFragment videoFragment = (VideoDetailFragment) this.payload;
                Long roomId = (Long) obj;
                int i = VideoDetailFragment.DEFAULT_VALUE;
                Objects.requireNonNull(videoFragment);
                // Acts only when the emitted id equals the fragment's media item id and that item
                // is selected. For example, an emitted 42 while the fragment holds item 7 does
                // nothing.
                if (roomId.longValue() == videoFragment.mediaItem.id && videoFragment.isCurrentItemSelected()) {
                    videoFragment.updatePlayback();
                    return;
                }
                return;
        }
    }
}
