package com.linecorp.andromeda.core.session.event;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.constant.ToneType;

/**
 * <h1>Tone Event</h1>
 *
 * ToneEvent class contains information related to audio tone.
 */
@Keep
public class ToneEvent {

    /**
     * Codes are mapped by the switch in fromValue, not by the constructor argument, which is
     * ignored. A new constant needs its own case there.
     */
    public enum Operation {

        START(0),
        STOP(1),
        PLAY_ONCE(2);

        Operation(int value) {
            // empty constructor
        }

        /**
         * Maps 0, 1 and 2 to START, STOP and PLAY_ONCE. Any other code, negative ones included,
         * returns null.
         */
        public static Operation fromValue(int operation) {
            switch (operation) {
                case 0:
                    return START;
                case 1:
                    return STOP;
                case 2:
                    return PLAY_ONCE;
                default:
                    // Intend to fallthrough
            }
            return null;
        }
    }

    public final Operation operation;
    public final ToneType tone;
    public final int resourceId;

    /**
     * Create ToneEvent object.
     *
     * Native code will create ToneEvent object with given parameters.
     *
     * @param resourceId          Resource ID
     * @param toneId              Tone ID
     * @param operationId         Operation ID
     */
    @Keep
    public ToneEvent(int resourceId, int toneId, int operationId) {
        this.resourceId = resourceId;
        this.tone = ToneType.fromId(toneId);
        // Both fields are decoded from raw native ids. operation is null when operationId is
        // outside 0 to 2.
        this.operation = Operation.fromValue(operationId);
    }

    /**
     * Produce human-readable ToneEvent string.
     *
     * Return string object which represent current ToneEvent for debugging.
     *
     * @return  String representation of ToneEvent data
     */
    @Override
    public String toString() {
        return "ToneEvent["
                + operation.name() + ", "
                + tone.name() + ", "
                + resourceId
                + "]";
    }
}
