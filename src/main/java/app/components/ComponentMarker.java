package app.components;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Marks a hand-written component, so entry points can be read from it.
 */
public interface ComponentMarker extends GeneratedComponent {
}
