/*
 * Abstract base that gives subclasses a final, non-overridable getObservable accessor.
 */
package com.linecorp.line.media.picker.fragment.detail.base;

import java.util.Observable;

public abstract class ObservableProvider {
    public final Observable getObservable() {
        throw null;
    }
}
