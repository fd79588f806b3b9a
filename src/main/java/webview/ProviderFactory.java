package webview;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * androidx.webkit's WebView provider factory under the name the callers use: f looks a value up by
 * two keys, getWebkitToCompatConverter gives the converter between the WebView's and androidx's
 * objects.
 */
public interface ProviderFactory {
    String f(String first, String second);

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
