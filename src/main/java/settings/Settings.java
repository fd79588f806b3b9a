package settings;

/**
 * The engine core's settings; UniverseCore starts with them disabled.
 */
public final class Settings {
    public boolean enabled;
}
