/*
 * Contract for injecting dependencies into the OngoingVoiceCallFragment instance passed to inject.
 */
package com.linecorp.lorlevik.voip.call;

public interface VoiceCallFragmentInjector {
    void inject(OngoingVoiceCallFragment fragment);
}
