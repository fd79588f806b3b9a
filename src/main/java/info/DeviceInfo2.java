package info;

import android.content.SharedPreferences;

/**
 * The identifiers of the device, the app install and the user; the user id's hash is kept in prefs.
 */
public final class DeviceInfo2 {
    public SharedPreferences prefs;
    public String deviceId;
    public String clientId;
    public String userId;
    public String userIdHash;

    /**
     * Stores the current user id hash, so a later change of user is seen.
     */
    public void updateUserInfoHash() {
        if (prefs != null) {
            prefs.edit().putString("com.linecorp.uts.useridhash", userIdHash == null ? "" : userIdHash).apply();
        }
    }
}
