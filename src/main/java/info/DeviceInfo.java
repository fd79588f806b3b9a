package info;

import android.content.Context;

/**
 * The device fields of every usage event; context also serves the network-type and operator look-ups.
 */
public final class DeviceInfo {
    public Context context;
    public String osName;
    public String osVersion;
    public String deviceModel;
    public String deviceBrand;
}
