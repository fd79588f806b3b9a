package com.linecorp.lorlevik;

import com.linecorp.lorlevik.voip.call.VideoConfirmDialogInjector;
import app.file.ui.FragmentInjector;
import com.linecorp.lorlevik.voip.call.FragmentBinder;
import com.linecorp.lorlevik.voip.call.VoiceCallFragmentInjector;
import com.linecorp.lorlevik.voip.call.incoming.CallFragmentListener;
import com.linecorp.lorlevik.webview.WebAppFragmentInjector;

/**
 * Abstract type with no members that combines FragmentInjector, FragmentBinder, the voice-call,
 * video-confirm and web-app injectors, CallFragmentListener and the other listed interfaces, so
 * one object can be cast to any of them.
 */
public abstract class CallScreenEntryPointBase implements
    FragmentInjector, FragmentBinder, VoiceCallFragmentInjector, VideoConfirmDialogInjector,
    CallFragmentListener, WebAppFragmentInjector, rk.c_2, uk.a_2.b_2,
    wk.a_2 {
}
