/*
 * Represents one call control command whose identifier is taken from its command type. The
 * CommandType enum pairs each command's integer code with the parameter class it carries, or null
 * where it carries none.
 */
package call2;

import callparams.AppStringDataParams;
import callparams.DtmfParams;
import callparams.MakeCallParams;
import callparams.ValueParams;

public final class CallCommand
extends CallBase {
    public final CommandType commandType;

    public CallCommand(CallCommand.CommandType commandType) {
        // The callId is the enum's code, so SEND_DTMF gives callId 6 and MAKE_CALL gives 0.
        super(commandType.code);
        this.commandType = commandType;
    }

    public static enum CommandType {
        MAKE_CALL(0, MakeCallParams.class),
        ACCEPT_AUDIO_CALL(1, null),
        ACCEPT_VIDEO_CALL(2, null),
        DISCONNECT_CALL(3, ValueParams.class),
        VIDEO_START(4, null),
        VIDEO_END(5, ValueParams.class),
        SEND_DTMF(6, DtmfParams.class),
        SEND_APP_STR_DATA(7, AppStringDataParams.class),
        SET_VIDEO_SEND_STATE(8, ValueParams.class),
        VIDEO_BR_CONTROL_RX(9, ValueParams.class),
        EXCHANGE_APP_STR_DATA(10, null);

        public final int code;
        /**
         * Null for ACCEPT_AUDIO_CALL, ACCEPT_VIDEO_CALL, VIDEO_START and EXCHANGE_APP_STR_DATA.
         */
        public final Class handlerClass;

        private CommandType(int code, Class handlerClass) {
            this.code = code;
            this.handlerClass = handlerClass;
        }
    }
}
