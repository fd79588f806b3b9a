/*
 * Abstract base for NativeRepresentable types that keeps the NativeInstance passed at construction
 * for its subclasses.
 */
package app.media.delegate;

import nativeinstance.NativeInstance;
import nativeinstance.NativeRepresentable;

public abstract class DelegatingLocationHolder implements NativeRepresentable {

    public final NativeInstance nativeInstance;

    public DelegatingLocationHolder(NativeInstance nativeInstance) {
        this.nativeInstance = nativeInstance;
    }
}
