/*
 * Declares a callback that hands an OngoingVideoCallFragment to its implementer.
 */
package com.linecorp.lorlevik.voip.call;

public interface FragmentBinder {
    void bindFragment(OngoingVideoCallFragment ongoingVideoCallFragment);
}
