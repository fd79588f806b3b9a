/*
 * Supplies logging settings from one context: the device id from DeviceIdHasher as the release,
 * and the remote address and on-switch from DebugPreferences keys.
 */
package com.linecorp.line.debug;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class UdpLogConfig implements DebugLog.LogConfig {
    private final Context context;

    public UdpLogConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override // com.linecorp.line.debug.DebugLog.LogConfig
    public String getRelease() {
        return DeviceIdHasher.getDeviceId(this.context);
    }

    @Override // com.linecorp.line.debug.DebugLog.LogConfig
    public String getRemoteAddress() {
        // Since DebugPreferences hands back defaults, this address is null and isRemoteEnabled
        // below yields false.
        return DebugPreferences.getString(this.context, "DebugSettings.KEY_UDP_LOG_IP_ADDRESS");
    }

    @Override // com.linecorp.line.debug.DebugLog.LogConfig
    public boolean isRemoteEnabled() {
        return DebugPreferences.getBoolean(this.context, "DebugSettings.KEY_KEY_ENABLE_SEND_UDP_LOG");
    }
}
