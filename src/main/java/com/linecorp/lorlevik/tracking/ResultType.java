/*
 * Names two result kinds, conversion and upload, each carrying the fixed key string returned by
 * getResultKey.
 */
package com.linecorp.lorlevik.tracking;

public enum ResultType {
    CONVERT("convertResult"),
    UPLOAD("uploadResult");

    private final String resultKey;

    ResultType(final String resultKey) {
        this.resultKey = resultKey;
    }

    public final String getResultKey() {
        return resultKey;
    }
}
