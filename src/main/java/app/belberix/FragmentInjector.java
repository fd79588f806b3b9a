package app.belberix;

import com.linecorp.lorlevik.voip.call.incoming.IncomingVoiceCallFragment;

/**
 * The fragment component's injection of the incoming call screen, which BaseCallFragment calls at
 * most once per fragment instance, from its attach callbacks.
 */
public interface FragmentInjector {
    void bindFragment(IncomingVoiceCallFragment fragment);
}
