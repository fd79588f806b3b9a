/*
 * Holds the suspended state of StateChangeListener.getDataSourceFromTask between resumptions: the
 * receiver it was called on, a label field, a task reference and the last result.
 */
package media.player;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "StatefulMediaPlayer.kt", l = {481}, m = "getDataSourceFromTask", c = "com.linecorp.line.player.ui.utils.StatefulMediaPlayer$StateChangeListener")
public final class DataSourceFromTaskContinuation extends ContinuationImpl {
  public StatefulMediaPlayer.StateChangeListener taskRef;
  public int labelBits;
  public Object result;
  public final StatefulMediaPlayer.StateChangeListener receiver;

  public DataSourceFromTaskContinuation(StatefulMediaPlayer.StateChangeListener listener, Continuation<? super DataSourceFromTaskContinuation> completion) {
      super((Continuation) completion);
      receiver = listener;
  }

  // On resumption, stores the incoming result and re-enters getDataSourceFromTask with this
  // object. That lets the method read the saved label and result and continue from where it
  // suspended.
  @Override
  public final Object invokeSuspend(Object obj) {
      result = obj;
      // The sign bit marks this call as a resumption.
      labelBits |= 0x80000000;
      return StatefulMediaPlayer.StateChangeListener.getDataSourceFromTask(receiver, this);
  }
}
