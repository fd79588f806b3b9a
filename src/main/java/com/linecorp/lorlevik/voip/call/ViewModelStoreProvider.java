/*
 * Supplies the ViewModelStore when the fragment's view model is first requested, which ties the
 * instance to the activity's lifetime rather than this fragment's.
 */
package com.linecorp.lorlevik.voip.call;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
  public final Fragment fragment;

  public ViewModelStoreProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    // The store comes from requireActivity(), not from the fragment itself.
    return fragment.requireActivity().getViewModelStore();
  }
}
