package app.beacon;

import app.function.Supplier;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CallbackAction extends Lambda implements Supplier {

  public final Supplier<Unit> callback;

  public CallbackAction(Supplier<Unit> supplier) {
    // Arity 0: get takes no arguments.
    super(0);
    this.callback = supplier;
  }

  @Override
  public final Object get() {
    // The callback's result is discarded; Unit.INSTANCE is always returned.
    this.callback.get();
    return Unit.INSTANCE;
  }
}
