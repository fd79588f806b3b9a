/*
 * Defines a handler hook for data-session requests and event objects for received data,
 * exceptions, closes and status changes. Each event carries its session id through BaseEvent. Only
 * DataReceivedEvent keeps its payload; the exception data, close reason and status flag passed to
 * the other constructors are not stored.
 */
package com.linecorp.andromeda;

import com.linecorp.andromeda.core.session.extension.DataSessionCloseReason;
import com.linecorp.andromeda.core.session.extension.DataSessionData;
import com.linecorp.andromeda.core.session.extension.DataSessionExceptionData;
import com.linecorp.andromeda.core.session.extension.DataSessionRequest;

public interface DataSessionEvents {
    DataSessionHandler getHandler();

    interface DataSessionHandler {
        /**
         * The media type arrives as a raw int alongside the request, and the handler answers with
         * a boolean.
         */
        boolean handle(int mediaType, DataSessionRequest request);
    }

    class BaseEvent {
        public final int sessionId;

        BaseEvent(int sessionId) {
            this.sessionId = sessionId;
        }
    }

    class DataReceivedEvent extends BaseEvent {
        public final DataSessionData data;

        public DataReceivedEvent(int sessionId, DataSessionData data) {
            super(sessionId);
            this.data = data;
        }
    }

    class ExceptionEvent extends BaseEvent {
        public ExceptionEvent(int sessionId, DataSessionExceptionData exceptionData) {
            super(sessionId);
        }
    }

    class CloseEvent extends BaseEvent {
        public CloseEvent(int sessionId, DataSessionCloseReason reason) {
            super(sessionId);
        }
    }

    class StatusEvent extends BaseEvent {
        public StatusEvent(int sessionId, boolean i) {
            super(sessionId);
        }
    }
}
