/*
 * Empty abstract base with no members, so its subclasses inherit nothing but the type.
 */
package com.linecorp.andromeda;

public abstract class VideoEvent {
}
