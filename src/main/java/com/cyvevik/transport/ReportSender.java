/*
 * Sends one event per call as a UTF-8 JSON POST to the collector. Any failure surfaces as a
 * NeloException. Because send and dispose both lock on the sender, close waits for a running send
 * to finish.
 */
package com.cyvevik.transport;

import org.json.JSONException;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.cyvevik.LogJsonCodec;
import errors.NeloException;

/**
 * POSTs each event as JSON to the collector address; connection is set while a request is open.
 */
public final class ReportSender implements NeloSender {
	public final String address;
	public HttpURLConnection connection;

	public ReportSender(String address) {
		this.address = address;
	}

	@Override
	public synchronized void send(NeloEvent event, boolean retry) throws NeloException {
		try {
			connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			byte[] body = LogJsonCodec.serialize(event).getBytes(StandardCharsets.UTF_8);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body);
			}
			int code = connection.getResponseCode();
			// Any status outside 200–299 fails the send; for example, 404 / 100 is 4.
			if (code / 100 != 2) {
				throw new NeloException("collector answered " + code);
			}
		} catch (NeloException e) {
			// Rethrown unchanged so the status message isn't wrapped again below.
			throw e;
		} catch (Exception e) {
			// Network and serialization errors are passed on with their message only.
			throw new NeloException(e.getMessage());
		}
	}

	@Override
	public synchronized void close() {
		dispose();
	}

	public synchronized void dispose() {
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
	}
}
