package com.linecorp.andromeda.core;

/**
 * Marker interface for components managed by the core.
 */
public interface CoreComponent {
}
