package com.cyvevik.transport;

import androidx.annotation.NonNull;

/**
 * An interface for Log Senders.
 */
public interface LogSender {
    /**
     * Builds a ReportSender from the factory; any exception reaches the caller.
     */
    ReportSender sendLog(@NonNull ConnectorFactory reportFactory) throws Exception;

    void flush();
}
