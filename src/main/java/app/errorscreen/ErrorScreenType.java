package app.errorscreen;

import com.linecorp.lorlevik.R;

/**
 * Why the troubleshooting run stopped, each with its own error screen: its title, description and
 * the text of its button. The error screen's button acts by this order: the device's notification
 * settings, the app's details page, the web settings page, then a retry for the last two.
 */
public enum ErrorScreenType {
    DEVICE_NOTIFICATION_DISABLE(R.string.trouble_shooting_error_device_notification_disable_title, R.string.trouble_shooting_error_device_notification_disable_description, R.string.trouble_shooting_error_device_notification_disable_button),
    DEVICE_BACKGROUND_RESTRICTION_ENABLED(R.string.trouble_shooting_error_device_background_restriction_enabled_title, R.string.trouble_shooting_error_device_background_restriction_enabled_description, R.string.trouble_shooting_error_device_background_restriction_enabled_button),
    APP_NOTIFICATION_DISABLE(R.string.trouble_shooting_error_app_notification_disable_title, R.string.trouble_shooting_error_app_notification_disable_description, R.string.trouble_shooting_error_app_notification_disable_button),
    NETWORK_ERROR(R.string.trouble_shooting_error_network_error_title, R.string.trouble_shooting_error_network_error_description, R.string.trouble_shooting_error_network_error_button),
    SERVER_RESPONSE_ERROR(R.string.trouble_shooting_error_server_response_error_title, R.string.trouble_shooting_error_server_response_error_description, R.string.trouble_shooting_error_server_response_error_button);

    public final int titleResId;
    public final int descriptionResId;
    public final int buttonTextResId;

    ErrorScreenType(int titleResId, int descriptionResId, int buttonTextResId) {
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.buttonTextResId = buttonTextResId;
    }
}
