package app.component;

/**
 * A marker interface representing the required configuration
 * for a given [ComponentProvider].
 */
public interface ComponentSettings {
}
