/*
 * Prepares an equalizer animation for a call screen. It loads the eq_effect APNG from raw
 * resources into an AnimatedDrawable, then runs an ActionTask holding this animator at once and
 * every second on its own single-thread executor. The lifecycle's onDestroy shuts that executor
 * down. The view model, image view and drawable stay in fields for that task and for
 * EqualizerImageUpdater, which reads effectDrawable and equalizerImage to start or stop the
 * animation.
 */
package app.call.ui;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import app.core.ActionTask;
import app.listener.AnimatedDrawable;
import app.util4.ApngLoader;
import call.session.CallHoldHandler;
import com.linecorp.lorlevik.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class EqualizerAnimator implements DefaultLifecycleObserver {
   public final CallHoldHandler viewModel;
   public final ImageView equalizerImage;
   /**
    * Loaded once per animator and shared by every update. EqualizerImageUpdater treats it as
    * possibly null.
    */
   public final AnimatedDrawable effectDrawable;
   public final ScheduledExecutorService tickExecutor;
   public static final EqualizerAnimator.EqualizerAnimatorCompanion Companion = new EqualizerAnimator.EqualizerAnimatorCompanion();

   public EqualizerAnimator(Context context, Lifecycle lifecycle, CallHoldHandler viewModel, ImageView equalizerImage) {
      ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
      Intrinsics.checkNotNullExpressionValue(executor, "newSingleThreadScheduledExecutor(...)");
      Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
      this.viewModel = viewModel;
      this.equalizerImage = equalizerImage;
      this.tickExecutor = executor;
      Resources res = context.getResources();
      Intrinsics.checkNotNullExpressionValue(res, "getResources(...)");
      // The drawable is loaded before the ticker starts, so the first tick already sees it in its
      // final field.
      this.effectDrawable = ApngLoader.loadApng(res, R.raw.eq_effect);
      // Runs the tick task once a second until the lifecycle is destroyed.
      this.tickExecutor.scheduleAtFixedRate(new ActionTask(20, this), 0L, 1L, TimeUnit.SECONDS);
      lifecycle.addObserver(this);
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
      Intrinsics.checkNotNullParameter(owner, "owner");
      // Only the ticks stop here; the drawable's animation is not stopped by this method.
      this.tickExecutor.shutdown();
   }

   public static final class EqualizerAnimatorCompanion {
   }
}
