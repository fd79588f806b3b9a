/*
 * Gson model for a JSON object whose "deviceTokens" array fills the single list field. There is no
 * setter, so only deserialization sets it. Equality and hashing both go through that list.
 */
package app.notification3;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DeviceTokens {

    @com.google.gson.annotations.SerializedName("deviceTokens")
    private List<String> deviceTokens;

    public final List<String> getDeviceTokens() {
        return this.deviceTokens;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceTokens)) {
            return false;
        }
        // Intrinsics.areEqual treats two null lists as equal and otherwise uses List.equals, so
        // the order and any duplicates of tokens both count.
        if (!Intrinsics.areEqual(this.deviceTokens, ((DeviceTokens) obj).deviceTokens)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.deviceTokens.hashCode();
    }

    public final String toString() {
        return "DeviceTokens(deviceTokens=" + this.deviceTokens + ")";
    }
}
