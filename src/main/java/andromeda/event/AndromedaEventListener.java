/*
 * Receives separate callbacks for audio errors, audio route state changes, AndromedaEvent
 * instances, session closure and changes of the access network, none returning a value.
 */
package andromeda.event;

import com.linecorp.andromeda.core.session.constant.AccessNetwork;

import app.audio.engine.AudioError;
import app.audio.engine.AudioRoute;

public interface AndromedaEventListener {

    void onError(AudioError audioError);

    void onStateChanged(AudioRoute audioRoute);

    void onEvent(AndromedaEvent andromedaEvent);

    void onSessionClosed();

    void onAccessNetworkChanged(AccessNetwork accessNetwork);
}
