/*
 * Keeps events that could not be sent as one serialized file each, in a folder under the app's
 * files directory. add writes the new file and then deletes the oldest files until the folder's
 * total size fits the cap. loadSavedLogs reads the files back in name order, which is write order.
 * sendSavedLogs moves them all onto NeloLog's queue. The public methods that touch the folder all
 * lock on the store, so a write and a read never overlap.
 */
package com.cyvevik.transport;

import android.content.Context;
import android.util.Log;

import app.call.ui.ByteUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Events that could not be sent, one file each under files/nelo2_pending/&lt;instance&gt;. The
 * oldest files are dropped when the folder grows past the maximum size; sendSavedLogs queues the
 * kept events again.
 */
public final class PendingLogStore {
	public static final class FileConfig {
		/**
		 * The cap is on the summed size of all saved files, 1048576 bytes (1 MiB) by default, not
		 * on any single file.
		 */
		public int maxFileSize = 1048576;
	}

	public final String instanceName;
	public final boolean debug;
	public final FileConfig fileConfig = new FileConfig();
	private long sequence;

	public PendingLogStore(String instanceName, boolean debug) {
		this.instanceName = instanceName;
		this.debug = debug;
	}

	public void setMaxFileQueueSize(int maxFileQueueSize) {
		setMaxFileSize(maxFileQueueSize);
	}

	public synchronized void setMaxFileSize(long maxFileSize) {
		fileConfig.maxFileSize = (int) maxFileSize;
	}

	private File folder() {
		// Uses NeloLog.application when no context has been set; with neither set, getFilesDir
		// fails.
		Context context = NeloLog.context != null ? NeloLog.context : NeloLog.application;
		File folder = new File(new File(context.getFilesDir(), "nelo2_pending"), instanceName);
		// Ensures the folder exists on every call, since the caller may write a file or list it
		// next.
		folder.mkdirs();
		return folder;
	}

	private File[] savedFiles() {
		File[] files = folder().listFiles();
		if (files == null) {
			return new File[0];
		}
		// Names begin with the zero-padded time in milliseconds, so sorting by name puts the
		// oldest file first.
		Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
		return files;
	}

	public synchronized void add(NeloEvent event) {
		// The sequence number, kept to six digits, separates files written in the same
		// millisecond.
		File file = new File(folder(), String.format("%019d_%06d.log", System.currentTimeMillis(), sequence++ % 1000000));
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(event);
		} catch (Exception e) {
			Log.e("[NELO2] PendingLogStore", "[add] error occur : " + e.getMessage());
			// Removes the partly written file so a later load doesn't read a broken event.
			file.delete();
			return;
		}
		File[] files = savedFiles();
		long total = 0;
		for (File saved : files) {
			total += saved.length();
		}
		// For example, files of 600000, 300000 and 400000 bytes total 1300000, above 1048576;
		// dropping the oldest leaves 700000, and trimming stops there.
		for (int i = 0; i < files.length && total > fileConfig.maxFileSize; i++) {
			total -= files[i].length();
			files[i].delete();
		}
		ByteUtils.logDebug("[NELO2] PendingLogStore", "[add] saved " + file.getName(), debug);
	}

	/**
	 * Reads the saved events, oldest first, into out; unless keep, their files are removed. A
	 * null out reads nothing.
	 */
	public synchronized void loadSavedLogs(List<NeloEvent> out, boolean keep) {
		if (out == null) {
			return;
		}
		for (File file : savedFiles()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
				out.add((NeloEvent) in.readObject());
			} catch (Exception e) {
				Log.e("[NELO2] PendingLogStore", "[load] unreadable " + file.getName() + " : " + e.getMessage());
			}
			// An unreadable file is removed too, unless keep is set, so it isn't retried on every
			// load.
			if (!keep) {
				file.delete();
			}
		}
	}

	public void loadAll(List<NeloEvent> out, boolean keep) {
		loadSavedLogs(out, keep);
	}

	/** Queues the saved events for LogSendThread and removes their files. */
	public void sendSavedLogs() {
		java.util.ArrayList<NeloEvent> events = new java.util.ArrayList<NeloEvent>();
		// The files are gone before queuing, so from here the events exist only in memory.
		loadSavedLogs(events, false);
		for (NeloEvent event : events) {
			NeloLog.logQueue.enqueue(event);
		}
	}
}
