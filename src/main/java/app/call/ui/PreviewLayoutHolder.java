/*
 * Holds the views of one video preview: the texture view, its frame, the overlay shown while state
 * is unavailable, and a label string. The static setLayoutMarginsAndZ sets equal margins on all
 * four sides and an elevation on any view laid out in a ConstraintLayout.
 */
package app.call.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.linecorp.andromeda.video.view.AndromedaTextureView;

public final class PreviewLayoutHolder {
    public final AndromedaTextureView videoView;
    public final View frameView;
    public final View overlayView;
    public final String label;

    public PreviewLayoutHolder(AndromedaTextureView videoView, FrameLayout frameView, View overlayView, String label) {
        this.videoView = videoView;
        this.frameView = frameView;
        this.overlayView = overlayView;
        this.label = label;
    }


    /** The background shown over the video while its state is not available. */
    public View getStateBackground() {
        return this.overlayView;
    }


    public static void setLayoutMarginsAndZ(View view, int margin, float z) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ConstraintLayout.LayoutParams params = null;
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            params = (ConstraintLayout.LayoutParams) layoutParams;
        }
        // Views whose params are not ConstraintLayout params are left untouched, so their Z is not
        // changed either.
        if (params == null) return;

        params.leftMargin = margin;
        params.topMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = margin;

        // Params are set back on the view so the new margins trigger a layout pass.
        view.setLayoutParams(params);

        // Set Z index (translation Z)
        view.setTranslationZ(z);
    }

}
