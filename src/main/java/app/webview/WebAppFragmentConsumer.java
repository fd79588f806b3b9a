package app.webview;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

/**
 * Single-method callback that receives a LorleVikWebAppFragment, usable as a lambda target.
 */
public interface WebAppFragmentConsumer {
    void accept(LorleVikWebAppFragment fragment);
}
