/*
 * Wraps a Function0 in its own lambda object: invoke calls the wrapped callback and returns
 * Unit.INSTANCE, so callers can remember and pass the wrapper instance.
 */
package app.beacon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallbackAction extends Lambda<Unit> implements Function0<Unit> {
  public final Function0<Unit> callback;

  public CallbackAction(Function0<Unit> supplier) {
    super(0);
    this.callback = supplier;
  }

  @Override
  public final Unit invoke() {
    this.callback.invoke();
    return Unit.INSTANCE;
  }
}
