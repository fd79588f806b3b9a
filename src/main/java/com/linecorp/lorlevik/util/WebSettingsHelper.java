package com.linecorp.lorlevik.util;

import android.webkit.WebSettings;

/**
 * The settings the app's WebViews share: the pages need JavaScript and DOM storage.
 */
public final class WebSettingsHelper {
    private WebSettingsHelper() {
    }

    public static void configure(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
