/*
 * Property reference whose get returns the receiver WebViewController's load state, read again on
 * each call.
 */
package app.webview;

import kotlin.jvm.internal.PropertyReference0Impl;

public final class WebViewStateProperty extends PropertyReference0Impl {
    public WebViewStateProperty(Object obj, Class owner, String name, String externalName, int i) {
        super(obj, owner, name, externalName, i);
    }

    @Override
    public final Object get() {
        return ((WebViewController) this.receiver).getLoadState();
    }
}
