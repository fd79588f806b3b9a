/*
 * Abstract base with no members that combines the host-components provider contract and the
 * component marker.
 */
package app.core2;

import app.components.ComponentMarker;
import app.host.HostComponents;

public abstract class AbstractListHost implements HostComponents.Provider, ComponentMarker {
}
