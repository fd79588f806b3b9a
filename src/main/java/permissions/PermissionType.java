package permissions;

import com.linecorp.lorlevik.R;

/**
 * A runtime permission the app asks for: the platform permission name and the message shown when
 * it was denied for good.
 */
public enum PermissionType {
    FINE_LOCATION("android.permission.ACCESS_FINE_LOCATION", R.string.privacy_error_accessdenied_location),
    COARSE_LOCATION("android.permission.ACCESS_COARSE_LOCATION", R.string.privacy_error_accessdenied_location),
    BLUETOOTH_SCAN("android.permission.BLUETOOTH_SCAN", R.string.privacy_error_accessdenied_bluetooth);

    public final String permissionName;
    public final int messageRes;

    PermissionType(String permissionName, int messageRes) {
        this.permissionName = permissionName;
        this.messageRes = messageRes;
    }
}
