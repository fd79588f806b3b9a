/*
 * Two package-private resize modes, each carrying a camelCase string value and no reverse lookup.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

enum ResizeMode {
    FIT_IN_SIZE("fitInSize"),
    FIT_IN_TOTAL_PIXEL("fitInTotalPixel");

    private final String value;

    ResizeMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
