/*
 * Keeps a current state and applies a requested state only when the current one appears in that
 * state's allowed list. Other requests wait in a pending list, in order. Each applied state
 * notifies the listener, may clear the queue, and then applies the first waiting state that has
 * become allowed, which repeats the same steps.
 */
package media.player;

import android.util.Log;

import format.LogFormat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class StateManager<T> extends PlayerEvents {

  public StateChangeListener<T> listener;

  public final String tag;

  public final LinkedList<T> pendingStates = new LinkedList();

  public final HashMap<T, StateInfo<T>> stateInfos = new HashMap();

  public T currentState;

  /**
   * A state with no StateInfo, or with a null allowed list, is allowed from anywhere. Matching
   * uses ==, not equals, so enum values match by identity.
   */
  public final boolean isStateAllowed(T state) {
    StateInfo<T> info = stateInfos.get(state);
    Object[] states = info != null ? info.allowedStates : null;
    if (states == null) {
      return true;
    }

    int length = states.length;

    for (int i = 0; i < length; i++) {
      if (currentState == states[i]) {
        return true;
      }
    }

    return false;
  }

  /**
   * The info is keyed by the given state and created on first use. A second call for the same
   * state replaces its list, and a null list makes the state allowed from anywhere again.
   */
  public final void setAllowedStates(Object[] statesList, PlayerEvents.SurfaceState state) {
    HashMap<T, StateInfo<T>> map = stateInfos;
    StateInfo<T> info = stateInfos.get(state);

    if (info == null) {
      info = new StateInfo<T>();
      map.put((T) state, info);
    }

    info.allowedStates = (T[]) statesList;
  }

  /**
   * Example: if B allows only A and the current state is C, setState(B) queues B. A later
   * setState(A) applies A and then B.
   */
  public final void setState(T state) {
    if (!isStateAllowed(state)) {
      pendingStates.add(state);

      Log.v("StateManager", tag + " [setState pending] " + state);
    }
    else {
      applyState(state);
    }
  }

  public final void applyState(T state) {
    Log.v("StateManager", tag + " [[setState]] " + state + " pending state list : " + pendingStates);

    T previous = currentState;

    currentState = state;
    StateChangeListener<T> callback = listener;
    if (callback != null) {
      callback.onStateChanged(previous, state);
    }

    // Looks up the new current state's info; with cancelAll set, every queued state is dropped
    // before the scan below, so none of them runs.
    StateInfo<T> info = stateInfos.get(currentState);
    if (info != null && info.cancelAll) {
      Log.v("StateManager", LogFormat.concat(tag, " [cancel state all] curr state : ").append(currentState).toString());
      pendingStates.clear();
    }

    // Applies at most one queued state per call. The nested applyState then scans again, so a
    // chain of waiting states drains one at a time. The break right after the nested call keeps
    // this iterator from being used after that call changed the list.
    Iterator<T> iterator = pendingStates.iterator();

    T next;
    while (iterator.hasNext()) {
      next = iterator.next();

      if (isStateAllowed(next)) {
        iterator.remove();
        Log.v("StateManager", tag + " [[consume state]] " + next + " pending state list : " + pendingStates);

        applyState(next);
        Log.v("StateManager", tag + " [[consume after state]] " + next + " pending state list : " + pendingStates);

        break;
      }
    }

    Log.v("StateManager", tag + " [[setState after]] curr :" + state + " pending state list : " + pendingStates);
  }

  public StateManager(String tag) {
    super();

    // Starts in S_SURFACE_UNAVAILABLE, so a state with an allowed list can only be applied first
    // if that list contains this value.
    PlayerEvents.SurfaceState defaultState = PlayerEvents.SurfaceState.S_SURFACE_UNAVAILABLE;
    currentState = (T) defaultState;

    this.tag = tag;
  }

  public static interface StateChangeListener<T> {
    public void onStateChanged(T previous, T current);
  }

  public static final class StateInfo<T> {

    public T[] allowedStates;

    public boolean cancelAll;
  }
}
