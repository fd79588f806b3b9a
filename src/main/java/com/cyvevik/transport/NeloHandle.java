/*
 * Mutable holder for the settings reached as a transport's config, such as project identity, user
 * and session ids, report server and send mode. Its toString gives a multi-line form for
 * debugging.
 */
package com.cyvevik.transport;

import android.content.Context;

import java.util.HashMap;

public final class NeloHandle {
	public HashMap<String, String> customMessages;
	public String userId;
	public String logType;
	public SendMode sendMode;
	public String projectName;
	public Context context;
	public String sessionId;
	public String installId;
	public String reportServer;
	public String projectVersion;
	public String logSource;

	@Override
	public String toString() {
		// Each entry ends with a newline. appDisplayName always prints as null and timeOut as
		// 10000, because these are literals rather than fields.
		return "NeloHandle{"
		              + "projectName='" + projectName + '\'' + '\n'
		              + ", projectVersion='" + projectVersion + '\'' + '\n'
		              + ", appDisplayName='" + null + '\'' + '\n'
		              + ", reportServer='" + reportServer + '\'' + '\n'
		              + ", userId='" + userId + '\'' + '\n'
		              + ", sessiodID='" + sessionId + '\'' + '\n'
		              + ", neloInstallId='" + installId + '\'' + '\n'
		              + ", timeOut=" + 10000 + '\n'
		              + ", logType='" + logType + '\'' + '\n'
		              + ", logSource='" + logSource + '\'' + '\n'
		              + ", customMessage=" + customMessages + '\n'
		              + ", neloSendMode=" + sendMode + '\n'
		              + '}';
	}
	
}
