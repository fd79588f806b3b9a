/*
 * Holds a timer label and a duration source and runs a TickTask holding this ticker at once and
 * then every second. The task runs on the ticker's own single-thread scheduled executor. The
 * ticker observes the given lifecycle, and its onDestroy shuts that executor down, which ends the
 * periodic runs.
 */
package app.call.ui;

import android.widget.TextView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import app.core.TickTask;
import com.linecorp.lorlevik.voip.call.DurationProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DurationTicker implements DefaultLifecycleObserver {
   public final TextView timerLabel;
   /**
    * The constructor assigns a DurationProvider here, so that type must be a Function0 returning
    * Long for this to compile.
    */
   public final Function0<Long> durationProvider;
   public final ScheduledExecutorService tickExecutor;
   public static final DurationTicker.DurationTickerCompanion Companion = new DurationTicker.DurationTickerCompanion();

   public DurationTicker(Lifecycle lifecycle, TextView timerLabel, DurationProvider durationProvider) {
      // Each ticker owns one thread, and one fixed-rate task on a single thread never runs twice
      // at the same time; a slow tick only delays the next one.
      ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
      Intrinsics.checkNotNullExpressionValue(executor, "newSingleThreadScheduledExecutor(...)");
      Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
      this.timerLabel = timerLabel;
      this.durationProvider = durationProvider;
      this.tickExecutor = executor;
      // Runs the tick task once a second until the lifecycle is destroyed.
      this.tickExecutor.scheduleAtFixedRate(new TickTask(21, this), 0L, 1L, TimeUnit.SECONDS);
      // The observer is added after scheduling, so the first tick may run before registration
      // completes.
      lifecycle.addObserver(this);
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
      Intrinsics.checkNotNullParameter(owner, "owner");
      // shutdown cancels the later periodic runs but does not interrupt a tick already running.
      this.tickExecutor.shutdown();
   }

   public static final class DurationTickerCompanion {
   }
}
