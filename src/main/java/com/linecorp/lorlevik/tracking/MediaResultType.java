/*
 * Labels the two media processing results, conversion and upload, with the result name each one
 * reports.
 */
package com.linecorp.lorlevik.tracking;

public enum MediaResultType {
    CONVERT("convertResult"),
    UPLOAD("uploadResult");

    private final String resultName;

    private MediaResultType(String resultName) {
        this.resultName = resultName;
    }

    public final String getResultName() {
        return this.resultName;
    }
}
