/*
 * Immutable value for one detected beacon: name, hardware id, battery percentage, distance in
 * metres, RSSI, transmit power and detection time in milliseconds. Equality, hashing and toString
 * are all based on these seven fields. The class also holds a shared service UUID that the static
 * initializer sets once when the class loads.
 */
package line.beacon;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class LineBeacon {
    public final int batteryInPercent;
    public final float distanceInMeter;
    public final String hwid;
    public final String name;
    public final int rssi;
    /**
     * Assigned in the static block and shared by every instance; it is not part of equals or
     * hashCode.
     */
    public static final UUID serviceUuid;
    public final long timestampInMillis;
    public final int txPower;

    public static final Companion Companion = new Companion();

    public LineBeacon(String name, String hwid, int batteryInPercent, float distanceInMeter, int rssi, int txPower, long timestampInMillis) {
        this.name = name;
        this.hwid = hwid;
        this.batteryInPercent = batteryInPercent;
        this.distanceInMeter = distanceInMeter;
        this.rssi = rssi;
        this.txPower = txPower;
        this.timestampInMillis = timestampInMillis;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineBeacon)) {
            return false;
        }
        LineBeacon lineBeacon = (LineBeacon) obj;
        // The names are compared null-safely with areEqual. Distance uses Float.compare, so NaN
        // equals NaN and 0.0f differs from -0.0f, which keeps equals consistent with
        // Float.hashCode.
        return Intrinsics.areEqual(this.name, lineBeacon.name) && Intrinsics.areEqual(this.hwid, lineBeacon.hwid) && this.batteryInPercent == lineBeacon.batteryInPercent && Float.compare(this.distanceInMeter, lineBeacon.distanceInMeter) == 0 && this.rssi == lineBeacon.rssi && this.txPower == lineBeacon.txPower && this.timestampInMillis == lineBeacon.timestampInMillis;
    }

    public final int hashCode() {
        // Combines the fields in declaration order as h = h * 31 + next, starting from name, and
        // adds the timestamp's hash last; two beacons that are equal get the same result.
        return Long.hashCode(this.timestampInMillis) + ((((((((this.name.hashCode() * 31) + this.hwid.hashCode()) * 31 + this.batteryInPercent) * 31) + Float.hashCode(this.distanceInMeter)) * 31 + this.rssi) * 31 + this.txPower) * 31);
    }

    public final String toString() {
        // Produces text such as "LineBeacon(name=..., hwid=..., batteryInPercent=..., ...,
        // timestampInMillis=...)" with the fields in constructor order.
        StringBuilder builder = new StringBuilder("LineBeacon(name=");
        builder.append(this.name);
        builder.append(", hwid=");
        builder.append(this.hwid);
        builder.append(", batteryInPercent=");
        builder.append(this.batteryInPercent);
        builder.append(", distanceInMeter=");
        builder.append(this.distanceInMeter);
        builder.append(", rssi=");
        builder.append(this.rssi);
        builder.append(", txPower=");
        builder.append(this.txPower);
        builder.append(", timestampInMillis=");
        builder.append(this.timestampInMillis);
        builder.append(")");
        return builder.toString();
    }

    public static final class Companion {
    }

    static {
        // The UUID is written in the Bluetooth base UUID form. fromString accepts the uppercase
        // hex, and the UUID's toString prints it back in lowercase.
        UUID uuidFromString = UUID.fromString("0000fe6f-0000-1000-8000-00805F9B34FB");
        Intrinsics.checkNotNullExpressionValue(uuidFromString, "fromString(...)");
        serviceUuid = uuidFromString;
    }
}
