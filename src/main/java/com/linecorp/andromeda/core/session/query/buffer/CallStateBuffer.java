/*
 * Holds call-state ints that start at 0, obtained through the loader's Q call in fetchNative.
 * After onReceived, lastReleasedCallState is converted to a CallState kept for getState.
 */
package com.linecorp.andromeda.core.session.query.buffer;

import com.linecorp.andromeda.core.session.constant.CallState;
import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.andromeda.core.session.constant.SessionState;
import andromeda.call.session.CallSessionBase;
import com.linecorp.andromeda.jni.AndromedaLoader;

public final class CallStateBuffer extends CallSessionBase {
    @SuppressWarnings("unused")
    private int supportMedia = 0;
    @SuppressWarnings("unused")
    private int lastReleasedCallState = 0;
    @SuppressWarnings("unused")
    private int lastReleasedVideoState =0;
    @SuppressWarnings("unused")
    private int duration = 0;

    private CallState state;

    @Override
    protected long fetchNative() {
        return AndromedaLoader.InstanceHolder.getInstance().buffer.Q(this);
    }

    @Override
    public void onReceived(){
        // The base class's handling runs before the ints are converted.
        super.onReceived();
        MediaType.fromId(supportMedia);
        state = CallState.fromId(lastReleasedCallState);
        SessionState.fromId(lastReleasedVideoState);
    }

    /**
     * Null until onReceived has run.
     */
    public CallState getState() {
        return state;
    }
}
