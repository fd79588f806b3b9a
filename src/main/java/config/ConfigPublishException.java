package config;

/** Activated config values that could not be published to their subscribers. */
public class ConfigPublishException extends Exception {
    public ConfigPublishException(String message, Throwable cause) {
        super(message, cause);
    }
}
