/*
 * Function0 that createViewModelLazy calls for CreationExtras when the view model is first
 * requested; the fragment must be attached at that moment, since requireActivity() throws
 * IllegalStateException otherwise.
 */
package com.linecorp.lorlevik.voip.call;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
  public final Fragment fragment;

  public CreationExtrasProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    // Taken from requireActivity(), matching the store and factory providers.
    return fragment.requireActivity().getDefaultViewModelCreationExtras();
  }
}
