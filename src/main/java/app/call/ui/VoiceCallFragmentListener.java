/*
 * Single-method callback that receives an OngoingVoiceCallFragment.
 */
package app.call.ui;

import com.linecorp.lorlevik.voip.call.OngoingVoiceCallFragment;

public interface VoiceCallFragmentListener {
    public void onVoiceCallFragment(OngoingVoiceCallFragment ongoingVoiceCallFragment);
}
