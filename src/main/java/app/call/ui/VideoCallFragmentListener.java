/*
 * Single-method callback that receives an OngoingVideoCallFragment.
 */
package app.call.ui;

import com.linecorp.lorlevik.voip.call.OngoingVideoCallFragment;

public interface VideoCallFragmentListener {
    public void onVideoCallFragment(OngoingVideoCallFragment ongoingVideoCallFragment);
}
