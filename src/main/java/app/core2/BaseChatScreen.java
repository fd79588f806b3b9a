/*
 * Abstract GeneratedComponent with no members of its own. It joins the dialog, call-fragment,
 * call-listener, fragment and web-app consumer interfaces, so one object can serve as each of
 * them.
 */
package app.core2;

import app.call.ui.CallFragmentInjector;
import app.call.ui.VideoCallFragmentListener;
import app.call.ui.VoiceCallFragmentListener;
import app.belberix.FragmentInjector;
import app.webview.WebAppFragmentConsumer;

import app.filepicker2.DialogInjector;

import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseChatScreen implements DialogInjector, CallFragmentInjector, VideoCallFragmentListener, VoiceCallFragmentListener, FragmentInjector, WebAppFragmentConsumer, ar.a_2.b_2, GeneratedComponent {
}
