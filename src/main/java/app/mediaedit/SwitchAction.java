/*
 * Function0 whose kind picks what invoke does. Kind 0 asks a DetailController to run
 * finishValraRelFragment2, and any other kind stops animated stickers on a VideoDetailFragment's
 * current media. Both return Unit.INSTANCE, and the target must match the cast for its kind.
 */
package app.mediaedit;

import app.media.detail.VideoDetailFragment;
import app.aldatro.MediaUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchAction implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchAction(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int action = kind;
        Object receiver = target;
        switch (action) {
            case 0:
                ((DetailController) receiver).finishValraRelFragment2();
                return Unit.INSTANCE;
            default:
                VideoDetailFragment fragment = (VideoDetailFragment) receiver;
                // Stickers are stopped only when the fragment's item is the selected one and has
                // not been removed; otherwise the call does nothing.
                if (fragment.isCurrentItemSelected() && !fragment.isItemRemoved) {
                    MediaUtils.stopAnimatedStickers(fragment.mediaItem.decorationList);
                }
                return Unit.INSTANCE;
        }
    }
}
