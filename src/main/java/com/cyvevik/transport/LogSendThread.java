/*
 * Runs forever as a consumer of a LogQueue. When the queue has items it polls one event and hands
 * it to the transport registered under the event's transportName; otherwise it sleeps one second
 * before checking again.
 */
package com.cyvevik.transport;

import android.os.SystemClock;
import android.util.Log;

import app.call.ui.ByteUtils;

/**
 *
 *
 * 큐에서 로그를 꺼내서 넬로에 전송하는 스레드
 *
 *
*/
public final class LogSendThread extends Thread {
	public LogQueue queue;
	public boolean debug;

	@Override
	public void run() {
		LogQueue logQueue = queue;
		while (true) {
			try {
				NeloEvent log = null;
				boolean found = false;
				synchronized (logQueue) {
					if (logQueue.items != null) {
						if (logQueue.items.size() > 0) {
							found = true;
						}
					}
				}
				if (found) {
					log = logQueue.poll();
				} else {
					// Sleeping only on an empty queue lets a backlog drain without pauses.
					SystemClock.sleep(1000L);
				}

				if (log != null) {
					try {
						ByteUtils.log("[NELO2]", "[LogSendThread] run : send nelo log", debug);
						LogTransport trans = NeloLog.getTransport(log.transportName);
						// getTransport returns null for an unregistered name, so such an event,
						// already polled, is dropped.
						if (trans != null) {
							trans.sendNeloEvent(log, true);
						}
					} catch (Exception e) {
						Log.e("[NELO2]", "[LogSendThread] transport.sendThriftEvent(log) error occur : " + e);
					}
				}
			} catch (Exception e) {
				Log.e("[NELO2]", "[LogSendThread] run() error occur : " + e);
			}
		}
	}
}
