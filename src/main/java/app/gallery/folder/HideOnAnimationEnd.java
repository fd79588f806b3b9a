/*
 * Animation listener for the blind view: when an animation ends, it detaches that animation and
 * sets the blind to GONE, so the blind takes no layout space and receives no touches.
 */
package app.gallery.folder;

import android.view.View;
import android.view.animation.Animation;

import com.linecorp.line.media.picker.fragment.contents.MediaPickerContentsBlindView;

public final class HideOnAnimationEnd implements Animation.AnimationListener {

    public final MediaPickerContentsBlindView view;

    public HideOnAnimationEnd(MediaPickerContentsBlindView view) {
        super();

        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        final View view = this.view;
        // Clearing first detaches the finished animation, so a later startAnimation on the blind
        // begins without it.
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

}
