/*
 * Holds one LogBuffer per log type; UtsContext.init creates and fills the array.
 */
package com.linecorp.uts.android;

public final class LogQueue {
    public LogBuffer[] buffers;
}
