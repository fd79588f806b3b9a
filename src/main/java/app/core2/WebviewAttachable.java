/*
 * Contract for objects that can be attached to a webview activity instance.
 */
package app.core2;

import com.linecorp.lorlevik.LorleVikWebviewActivity;

public interface WebviewAttachable {
    void attach(LorleVikWebviewActivity webviewActivity);
}
