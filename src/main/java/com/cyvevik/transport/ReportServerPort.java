package com.cyvevik.transport;

/**
 * Builds the HTTP sender for the collector address the connector factory holds.
 */
public final class ReportServerPort implements LogSender {
	@Override
	public ReportSender sendLog(ConnectorFactory reportFactory) throws Exception {
		return new ReportSender(reportFactory.name);
	}

	@Override
	public void flush() {
	}
}
