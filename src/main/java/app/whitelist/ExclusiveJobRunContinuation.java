/*
 * Holds the suspended state of the launcher's run call, keeping the resume result, the state label
 * and locals such as the exclusive flag, the mutex and the job across suspensions. Each resumption
 * passes through t.
 */
package app.whitelist;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(
   c = "com.linecorp.lorlevik.webview.whitelist.WhitelistedDomainsViewModel$ExclusiveJobLauncher",
   f = "WhitelistedDomainsViewModel.kt",
   l = {138, 123, 126},
   m = "run"
)
public final class ExclusiveJobRunContinuation extends ts.c_2 {
   public Object result;
   public int labelState;
   public boolean exclusive;
   public final WhitelistedDomainsViewModel.ExclusiveJobLauncher launcher;
   public WhitelistedDomainsViewModel.ExclusiveJobLauncher outerLauncher;
   public Object mutex;
   public vt.d_2 job;

   public ExclusiveJobRunContinuation(WhitelistedDomainsViewModel.ExclusiveJobLauncher launcher, Continuation<? super ExclusiveJobRunContinuation> completion) {
      super((Continuation)completion);
      this.launcher = launcher;
   }

   // Stores the result, sets the sign bit of labelState to mark a resumption, and calls launch
   // again with this continuation so run goes on from its saved label.
   @Override
   public final Object t(Object result) {
      this.result = result;
      this.labelState |= Integer.MIN_VALUE;
      return this.launcher.launch(false, null, this);
   }
}
