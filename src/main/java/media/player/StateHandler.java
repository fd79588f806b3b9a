/*
 * Delivers state values to a StateManager on one looper thread. LooperThread prepares a looper,
 * builds the handler on it from a pending HandlerHolder, and opens the holder's ConditionVariable
 * so a waiting thread can read the handler. It then drops the holder and starts looping. post
 * queues a state as a message, handleMessage applies it while holding the manager's lock, and
 * finalize sends one stop message.
 */
package media.player;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class StateHandler<T> extends Handler {

  public boolean finalized;

  public final StateManager<T> mgr;

  /**
   * Ignored once finalize has run, so no state is queued behind the stop message.
   */
  public final void post(PlayerEvents.SurfaceState v) {
    if (finalized) {
      return;
    }
    Message msg = obtainMessage(StateHandler.MSG_DEFAULT - 100, v);
    sendMessage(msg);
  }

  @Override
  public final void finalize() throws Throwable {
    if (!finalized) {
      finalized = true;
      sendEmptyMessage(StateHandler.MSG_DEFAULT - 101);
    }
    super.finalize();
  }

  // -100 hands a state to the manager, -101 stops this handler's own looper.
  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case StateHandler.MSG_DEFAULT - 101:

        // The main looper is never quit, so a handler bound to it just drops the stop message.
        if (Looper.myLooper() != Looper.getMainLooper()) {
          Looper.myLooper().quit();
        }

        break;
      case StateHandler.MSG_DEFAULT - 100:

        StateManager<T> manager = mgr;
        synchronized (manager) {
          mgr.setState((T) msg.obj);
        }

        break;
      default:
        break;
    }
  }

  public StateHandler(StateManager<T> mgr) {
    // Binds to the calling thread's looper, so it has to be built on a thread that has one, as
    // LooperThread.run does after Looper.prepare.
    super(Looper.myLooper());
    this.mgr = mgr;
  }

  public static final int MSG_DEFAULT = 0;

  public static final class HandlerHolder<T> {
    public final StateManager<T> manager;
    public final ConditionVariable ready;
    public StateHandler<T> handler;

    public HandlerHolder(ConditionVariable ready, PlayerEvents manager) {
      this.ready = ready;
      this.manager = (StateManager<T>) manager;
    }
  }

  public static final class LooperThread<T> extends Thread {
    public HandlerHolder<T> pending;

    @Override
    public final void run() {
      Looper.prepare();
      pending.handler = new StateHandler<>(pending.manager);
      pending.ready.open();
      pending = null;
      Looper.loop();
    }
  }
}
