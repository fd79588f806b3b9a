/*
 * Supplies the activity's default ViewModelProvider.Factory to createViewModelLazy, so the view
 * model is built by the same factory the activity uses.
 */
package com.linecorp.lorlevik.voip.call;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
  public final Fragment fragment;

  public ViewModelFactoryProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    androidx.lifecycle.ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
    // A null factory throws here, quoting this expression text, instead of being returned.
    Intrinsics.checkNotNullExpressionValue(
        factory, "requireActivity().defaultViewModelProviderFactory");
    return factory;
  }
}
