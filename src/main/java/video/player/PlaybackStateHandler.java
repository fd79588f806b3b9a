/*
 * Relays a playback state code from the player to its playback listener wrapper as an empty
 * message on that wrapper's event handler. If no wrapper is set, the callback does nothing. Codes
 * 1 and 3 get extra handling before or instead of the plain relay.
 */
package video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaybackStateHandler extends Lambda implements Function1 {

    public PlaybackStateHandler(final ExoPlayerImpl player) {
        super(1);
        this.player = player;
    }

    @Override
    public final Object invoke(final Object o) {
        final var intValue = ((Number) o).intValue();
        final var wrapper = player.playbackListener;
        if (wrapper != null) {
            final var handler = wrapper.eventHandler;
            // The prepared flag latches on the first code 1, so later code-1 calls send nothing
            // from this check.
            if (intValue != 1) {
                if (intValue != 3) {
                    handler.sendEmptyMessage(intValue);
                } else {
                    // On code 3 playback is paused and rewound to the start before the code is
                    // relayed; the seek is skipped when the duration is not positive.
                    final var player = wrapper.player;
                    player.setPlayWhenReady(false);
                    if (player.getDuration() > 0L) {
                        player.seekTo(0L);
                    }
                    handler.sendEmptyMessage(intValue);
                }
            } else {
                if (!wrapper.prepared) {
                    wrapper.prepared = true;
                    handler.sendEmptyMessage(intValue);
                }
                // While released is set, code 1 also sends 2 and clears the flag, so that extra
                // message goes out once per setting.
                if (wrapper.released) {
                    handler.sendEmptyMessage(2);
                    wrapper.released = false;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public final ExoPlayerImpl player;
}
