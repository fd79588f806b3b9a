/*
 * Hands out one cached connector, reusing it while its ReportSender still holds a connection, and
 * otherwise disposing it and asking connectorBuilder for a new one. The method is synchronized, so
 * callers on the same factory do not rebuild at the same time.
 */
package com.cyvevik.transport;

import app.call.ui.ByteUtils;

/**
 *
 * {@link NeloConnector} 를 생성해주는 클래스<br>
 *
 *
*/
public final class ConnectorFactory {
	public LogSender connectorBuilder;
	public String name;
	public boolean debug;
	public NeloConnector connector;

      public final synchronized NeloConnector getConnector() throws Exception {

		if (connector != null) {
			boolean existConnection = false;
			ReportSender sender = (ReportSender) connector;
			synchronized (sender) {
				if (sender.connection != null) {
					existConnection = true;
				}
			}
			if (existConnection) {
				ByteUtils.log("[NELO2]", "[Nelo2ConnectorFactory] getConnector : connector is not null", debug);
				return connector;
			}
		}
		
		// This is reached with a non-null connector only when its connection is null, and that
		// connector is disposed before it is replaced.
		if (connector != null) {
			ByteUtils.log("[NELO2]", "[Nelo2ConnectorFactory] getConnector : connector is null or closed > try to dispose", debug);
			((ReportSender) connector).dispose();
		}
		connector = connectorBuilder.sendLog(this);
              return connector;
	}

}
