package com.cyvevik.transport;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

/** The crash dump sent as DmpData: the project, session and the throwable's full stack trace. */
public final class StackTraceDumper {
	public static byte[] dump(NeloHandle handle, Throwable error) {
		StringWriter text = new StringWriter();
		PrintWriter writer = new PrintWriter(text);
		writer.println("project: " + handle.projectName + " " + handle.projectVersion);
		writer.println("session: " + handle.sessionId);
		if (error != null) {
			error.printStackTrace(writer);
		}
		writer.flush();
		return text.toString().getBytes(StandardCharsets.UTF_8);
	}
}
