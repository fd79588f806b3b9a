/*
 * Returns a CallSession2's current call duration, boxed as a Long, each time it is invoked.
 */
package com.linecorp.lorlevik.voip.call;

import app.base.LambdaBase;
import app.functions.Callback;
import voip.core.CallSession2;

public final class CallDurationSupplier extends LambdaBase implements Callback {
  public final CallSession2 callSession;

  public CallDurationSupplier(CallSession2 callSession) {
    super(0);
    this.callSession = callSession;
  }

  @Override
  public final java.lang.Object invoke() {
    // getStatus() is read on every call, not once at construction.
    return Long.valueOf(this.callSession.getStatus().duration);
  }

}
