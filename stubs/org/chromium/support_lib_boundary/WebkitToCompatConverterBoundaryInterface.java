// Stand-in for androidx.webkit's boundary interface to the WebView APK (androidx.webkit is not served
// here): the converter a WebView provider factory hands out; the host's WebView has none.
package org.chromium.support_lib_boundary;

public interface WebkitToCompatConverterBoundaryInterface {
}
