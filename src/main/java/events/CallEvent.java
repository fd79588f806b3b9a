/*
 * Event carrying a call type on top of a BaseEvent payload. toString prints CallEvent[name,
 * payload], where a call type of 0 shows Unknown instead of going through ConfigFormatter.nameOf.
 */
package events;


import eventbase.BaseEvent;

import c3.ConfigFormatter;

final public class CallEvent extends BaseEvent {
    public final int callType;

    @Override
    public final String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("CallEvent[");
        int call;
        if (this.callType != 0) {
            call = this.callType;
            sb.append(ConfigFormatter.nameOf(call));
        } else {
            sb.append("Unknown");
        }
        return ConfigFormatter.appendAndBuild(sb.append(", "), payload != null ? payload.toString() : null, "]");
    }
    public CallEvent(int callType, Object payload) {
        super(payload);
        this.callType = callType;
    }


}
