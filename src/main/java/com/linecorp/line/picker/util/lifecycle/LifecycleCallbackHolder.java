/*
 * Holds a single LifecycleCallbackRegistry, created together with the holder and exposed as a
 * final field.
 */
package com.linecorp.line.picker.util.lifecycle;

public final class LifecycleCallbackHolder {

    public final LifecycleCallbackRegistry registry = new LifecycleCallbackRegistry();
}
