/*
 * Builds session queries for typed call buffers: a BufferType supplies both the numeric id that
 * becomes SessionQuery's callId and the buffer class tied to that query, and the query keeps the
 * type next to the session it targets.
 */
package andromeda.call.session;

import com.linecorp.andromeda.core.session.query.buffer.CallCapabilityBuffer;
import com.linecorp.andromeda.core.session.query.buffer.CallStateBuffer;
import com.linecorp.andromeda.core.session.query.buffer.IntBuffer;
import com.linecorp.andromeda.core.session.query.buffer.QualityBuffer;
import com.linecorp.andromeda.core.session.query.buffer.VideoSendStateBuffer;

public final class CallBufferQuery extends SessionQuery {

    /**
     * Kept so a consumer can read bufferClass as well as the id, which the superclass holds only
     * as an int.
     */
    public final BufferType type;

    /**
     * The type's id goes into SessionQuery's callId field; CALL_STATE yields 4.
     */
    public CallBufferQuery(BufferType type, CallSessionBase session) {
        super(type.id, session);
        this.type = type;
    }

    /**
     * Ids run 0 to 9 in declaration order, but each is set explicitly, so reordering constants
     * leaves the ids unchanged, while a new constant needs an id of its own.
     */
    public enum BufferType {
        REMOTE_VID_SEND_STATE(0, VideoSendStateBuffer.class),
        LOCAL_VID_SEND_STATE(1, VideoSendStateBuffer.class),
        REMOTE_MEDIA_CAP(2, CallCapabilityBuffer.class),
        CALL_QUALITY(3, QualityBuffer.class),
        CALL_STATE(4, CallStateBuffer.class),
        CALL_DURATION(5, IntBuffer.class),
        /**
         * Written fully qualified because an unqualified StringBuffer would resolve to
         * java.lang.StringBuffer; the four string queries share this class.
         */
        USER_INFO_DOMAIN(6, com.linecorp.andromeda.core.session.query.buffer.StringBuffer.class),
        MON_INFO_VID(7, com.linecorp.andromeda.core.session.query.buffer.StringBuffer.class),
        MON_INFO_AUD(8, com.linecorp.andromeda.core.session.query.buffer.StringBuffer.class),
        MON_INFO_MED(9, com.linecorp.andromeda.core.session.query.buffer.StringBuffer.class);

        public final Class bufferClass;
        public final int id;

        BufferType(int i, Class cls) {
            this.id = i;
            this.bufferClass = cls;
        }
    }
}
