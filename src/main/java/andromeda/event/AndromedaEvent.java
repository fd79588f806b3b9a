/*
 * Holds an event's fixed code and enum type. The payload stays mutable so callers can attach it
 * after construction, and toString prints all three, showing null when no payload is set.
 */
package andromeda.event;

import c3.ConfigFormatter;

public final class AndromedaEvent<Type extends Enum> {
    public final int eventCode;

    public final Type eventType;

    public Object payload;

    public AndromedaEvent(int i, Type Type) {
        eventCode = i;
        eventType = Type;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AndromedaEvent[");
        sb.append(eventCode);
        sb.append(", ");
        sb.append(eventType);
        sb.append(", ");
        // Reads payload once so the null check and the toString call see the same value.
        Object obj = payload;
        return ConfigFormatter.appendAndBuild(sb, obj != null ? obj.toString() : null, "]");
    }
}
