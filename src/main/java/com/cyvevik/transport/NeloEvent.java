/*
 * A serializable log record carrying project metadata, a body, an optional byte attachment and a
 * map of extra string fields. It is routed by transportName, which starts as the default instance
 * name, and putSystemMessage adds entries to the field map.
 */
package com.cyvevik.transport;

import android.text.TextUtils;

import app.call.ui.ByteUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 *
 * 넬로로 전송되는 일종의 로그 메세지
 *
 *
*/
public final class NeloEvent implements Serializable {
	public String host;
	public String projectVersion;
	public String projectName;
	public String logType;
	public String body;
	public HashMap<String, String> fields;
	public byte[] attachment;
	public String logSource;
	public long sendTime;
        public String transportName;

	public NeloEvent() {
		host = null;
		projectName = null;
		projectVersion = null;
		logType = null;
		logSource = null;
		body = null;
		sendTime = -1;
		fields = null;
		attachment = null;
		transportName = NeloLog.defaultName;
		// The map is created here, after being nulled above, so a new event can take fields at
		// once.
		fields = new HashMap<String, String>();
	}
	
	public void putSystemMessage(String key, String value) {
		if(fields == null) {
			fields = new HashMap<String, String>();
		} 
		// TextUtils.isEmpty is true for null or a zero-length string. So a pair such as key
		// "Locale" with value "" is dropped, and it is reported only when debug is on.
		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
			fields.put(key, value);
		} else {
			if (NeloLog.getDebug()) {
				ByteUtils.log("NeloEvent", "[putSystemMessage] key or value have no vale : key > " + key + " / value : " + value, true);
			}
		}
	}

      @Override
	public String toString() {
		return "NeloEvent{\n"
			     + "\thost='" + host + '\'' + ",\n"
			     + "\tprojectName='" + projectName + '\'' + ",\n"
			     + "\tprojectVersion='" + projectVersion + '\'' + ",\n"
			     + "\tlogType='" + logType + '\'' + ",\n"
			     + "\tlogSource='" + logSource + '\'' + ",\n"
			     + "\tbody='" + body + '\'' + ",\n"
			     + "\tsendTime=" + sendTime + ",\n"
			     + "\tfields=" + getFieldMapToString()
			+ '}';
	}

	private String getFieldMapToString() {
		StringBuffer sb = new StringBuffer("\n");
		// HashMap iteration does not follow insertion order, so fields may print in any order.
		for (String key : fields.keySet()) {
			sb.append("\t");
			sb.append("[ Key : " + key + " / Value : " + fields.get(key));
			sb.append(" ]\n");
		}
		return sb.append("\n").toString();
	}
}
