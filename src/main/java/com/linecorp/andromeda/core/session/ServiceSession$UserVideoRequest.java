/*
 * Describes one request about a user's video: the user id, the requested resolution, an initial
 * send state and whether to connect, disconnect or update.
 */
package com.linecorp.andromeda.core.session;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.constant.VideoResolution;

public class ServiceSession$UserVideoRequest {
    @Keep
    public String id;
    @Keep
    public int initialSendState;
    @Keep
    public RequestType requestType;
    @Keep
    public VideoResolution requestedResolution;

    public enum RequestType {
        CONNECT(0),
        DISCONNECT(1),
        UPDATE(2);
        
        /**
         * Each constant carries an explicit numeric id, here matching its declaration order.
         */
        @Keep
        public final int id;

        private RequestType(int id) {
            this.id = id;
        }
    }

    @Override
    public final String toString() {
        return "UserVideoRequest{id='" + this.id + '\'' + ", requestedResolution=" + this.requestedResolution + ", initialSendState=0, requestType=" + this.requestType + '}';
    }
}
