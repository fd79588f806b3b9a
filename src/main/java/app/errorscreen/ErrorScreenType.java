package app.errorscreen;

/**
 * Why the troubleshooting run stopped, each with its own error screen.
 */
public enum ErrorScreenType {
    NETWORK_ERROR,
    SERVER_RESPONSE_ERROR,
    DEVICE_NOTIFICATION_DISABLE,
    DEVICE_BACKGROUND_RESTRICTION_ENABLED,
    APP_NOTIFICATION_DISABLE
}
