/*
 * Lists the permissions the app asks for at runtime. Each one pairs a platform permission string
 * with the string resource of the message shown when that permission was denied for good. The two
 * location permissions share one message, as do the two media reads and the two storage
 * permissions.
 */
package permissions;

import com.linecorp.lorlevik.R;

/**
 * A runtime permission the app asks for: the platform permission name and the message shown when
 * it was denied for good.
 */
public enum PermissionType {
    /**
     * FINE_LOCATION and COARSE_LOCATION map to the same denial message.
     */
    FINE_LOCATION("android.permission.ACCESS_FINE_LOCATION", R.string.privacy_error_accessdenied_location),
    COARSE_LOCATION("android.permission.ACCESS_COARSE_LOCATION", R.string.privacy_error_accessdenied_location),
    BLUETOOTH_SCAN("android.permission.BLUETOOTH_SCAN", R.string.privacy_error_accessdenied_bluetooth),
    CAMERA("android.permission.CAMERA", R.string.privacy_error_accessdenied_camera),
    READ_IMAGE("android.permission.READ_MEDIA_IMAGES", R.string.privacy_error_accessdenied_photo),
    READ_VIDEO("android.permission.READ_MEDIA_VIDEO", R.string.privacy_error_accessdenied_photo),
    READ_STORAGE("android.permission.READ_EXTERNAL_STORAGE", R.string.privacy_error_accessdenied_storage),
    WRITE_STORAGE("android.permission.WRITE_EXTERNAL_STORAGE", R.string.privacy_error_accessdenied_storage);

    public final String permissionName;
    public final int messageRes;

    PermissionType(String permissionName, int messageRes) {
        this.permissionName = permissionName;
        this.messageRes = messageRes;
    }
}
