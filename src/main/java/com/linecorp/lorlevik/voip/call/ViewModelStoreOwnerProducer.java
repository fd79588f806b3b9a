/*
 * On each invocation, returns the result of calling r0().n() on the wrapped fragment.
 */
package com.linecorp.lorlevik.voip.call;

import androidx.fragment.app.Fragment;

import app.base.LambdaBase;
import app.functions.Callback;

public final class ViewModelStoreOwnerProducer extends LambdaBase implements Callback {
  public final Fragment fragment;

  public ViewModelStoreOwnerProducer(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final java.lang.Object invoke() {
    // Nothing is cached; the chain is evaluated again on every call.
    return this.fragment.r0().n();
  }

}
