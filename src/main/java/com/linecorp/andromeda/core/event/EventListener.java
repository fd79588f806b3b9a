/*
 * Callback contract for audio route changes, generic events, access network changes, and release
 * and reset notices.
 */
package com.linecorp.andromeda.core.event;

import app.audio.engine.AudioRoute;
import com.linecorp.andromeda.core.session.constant.AccessNetwork;

public interface EventListener {

    void onAudioEvent(AudioRoute route);

    void onEvent(AndromedaEvent event);

    void onNetworkChanged(AccessNetwork network);

    void onRelease();

    void onReset();
}
