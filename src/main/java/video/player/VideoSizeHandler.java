/*
 * Video size callback that stores the width and height on the player for getVideoWidth and
 * getVideoHeight. It then posts a message with what 6 to the playback controller, carrying the
 * width as arg1 and the height as arg2.
 */
package video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VideoSizeHandler extends Lambda implements Function2 {

    public VideoSizeHandler(final ExoPlayerImpl player) {
        super(2);
        this.player = player;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int intValue = ((Number) o).intValue();
        final int intValue2 = ((Number) o2).intValue();
        final ExoPlayerImpl player = this.player;
        player.videoWidth = intValue;
        player.videoHeight = intValue2;
        player.playbackController.obtainMessage(6, intValue, intValue2).sendToTarget();
        return Unit.INSTANCE;
    }

    public final ExoPlayerImpl player;
}
