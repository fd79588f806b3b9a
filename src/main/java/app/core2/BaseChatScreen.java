package app.core2;

import app.call.ui.CallFragmentInjector;
import app.call.ui.VideoCallFragmentListener;
import app.call.ui.VoiceCallFragmentListener;
import app.fragment.FragmentInjector;
import app.webview.WebAppFragmentConsumer;

import app.filepicker2.DialogInjector;

/**
 * Declares no members; a concrete subclass must implement every listed interface, including each
 * listener.
 */
public abstract class BaseChatScreen implements DialogInjector, VideoCallFragmentListener, VoiceCallFragmentListener, CallFragmentInjector, FragmentInjector, WebAppFragmentConsumer, ar.a_2.b_2, er.a_2 {
}
