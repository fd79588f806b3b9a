/*
 * Function0 that reads session.getStatus().duration anew on each invoke, so the voice call
 * fragment's duration ticker gets the call's current value instead of one captured at setup.
 */
package com.linecorp.lorlevik.voip.call;

import app.voip.session.LorleVikCallSession;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DurationProvider extends Lambda implements Function0 {
  public final LorleVikCallSession session;

  public DurationProvider(LorleVikCallSession lorleVikCallSession) {
    super(0);
    this.session = lorleVikCallSession;
  }

  @Override
  public final Object invoke() {
    return session.getStatus().duration;
  }
}
