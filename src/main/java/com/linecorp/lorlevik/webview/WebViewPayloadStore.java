/*
 * Keeps at most one text payload per PayloadKey in a SparseArray keyed by the enum's code. put
 * replaces any earlier text for the same key, forEachPayload hands each stored text to the action
 * in ascending key order, and clear drops them all.
 */
package com.linecorp.lorlevik.webview;

import android.util.SparseArray;

import kotlin.Unit;

import rm.l_2;

public final class WebViewPayloadStore {
    private final SparseArray<String> payloads = new SparseArray<>();

    public enum PayloadKey {
        PUSH_PAYLOAD,
        URL_SCHEME,
        URL_OPEN_VIEW;

        /**
         * The code is the ordinal, so PUSH_PAYLOAD is 0, URL_SCHEME is 1 and URL_OPEN_VIEW is 2;
         * reordering the constants changes the keys.
         */
        private final int code = ordinal();

        public final int getCode() {
            return this.code;
        }
    }

    public final void clear() {
        this.payloads.clear();
    }

    public final void forEachPayload(l_2<? super String, Unit> action) {
        SparseArray<String> values = this.payloads;
        int size = values.size();
        // An empty store skips the loop. With two entries, index 0 runs with next 1, then index 1
        // runs with next 2, which equals size and ends the loop.
        if (size > 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                values.keyAt(index);
                action.j(values.valueAt(index));
                if (next >= size) {
                    break;
                }
                index = next;
            }
        }
    }

    public final void put(PayloadKey key, String text) {
        // Example: put(URL_SCHEME, "a") then put(URL_SCHEME, "b") leaves only "b" under key 1.
        this.payloads.put(key.getCode(), text);
    }
}
