/*
 * Callback contract that receives an incoming voice call fragment to bind.
 */
package belberix;

import com.linecorp.lorlevik.voip.call.incoming.IncomingVoiceCallFragment;

public interface IncomingVoiceCallFragmentBinder {
    void bindFragment(IncomingVoiceCallFragment incomingVoiceCallFragment);
}
