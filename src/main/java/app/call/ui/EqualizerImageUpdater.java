/*
 * A Runnable that shows or hides the equalizer animation on an EqualizerAnimator's image view,
 * depending on the showing flag it is built with.
 */
package app.call.ui;

import android.widget.ImageView;

import app.listener.AnimatedDrawable;
import com.linecorp.lorlevik.R;
import kotlin.jvm.internal.Intrinsics;

public final class EqualizerImageUpdater implements Runnable {
   public final boolean showing;
   public final EqualizerAnimator equalizerView;

   public EqualizerImageUpdater(boolean showing, EqualizerAnimator equalizerView) {
      this.showing = showing;
      this.equalizerView = equalizerView;
   }

   @Override
   public final void run() {
      EqualizerAnimator equalizerView = this.equalizerView;
      Intrinsics.checkNotNullParameter(equalizerView, "this$0");
      boolean showing = this.showing;
      AnimatedDrawable effectDrawable = equalizerView.effectDrawable;
      ImageView equalizerImage = equalizerView.equalizerImage;
      // Showing always sets the animated drawable again before starting it, so it replaces a
      // static image that hiding put there. A null drawable just clears the image.
      if (showing) {
         equalizerImage.setImageDrawable(effectDrawable);
         if (effectDrawable != null) {
            effectDrawable.start();
         }
      } else if (Intrinsics.areEqual(effectDrawable != null ? Boolean.valueOf(effectDrawable.isRunning()) : null, Boolean.TRUE)) {
         // Only a running animation is stopped and replaced by the static image.
         if (effectDrawable != null) {
            effectDrawable.stop();
         }

         // The static image is set only in this branch, so hiding an animation that is stopped or
         // null changes nothing on screen.
         equalizerImage.setImageResource(R.drawable.eq_effect_default);
      }
   }
}
