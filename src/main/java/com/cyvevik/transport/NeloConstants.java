/*
 * Shared constants: the key names used for fields attached to log events, and boxed Boolean values
 * that other classes unbox. The debug default is set to false.
 */
package com.cyvevik.transport;

/**
 *
 * Nelo2 에서 사용하는 공통 상수 정리
 *
 *
*/
public final class NeloConstants {
	/**
	 * 로그 전달할 때 key로 사용되는 이름들.
	 */
	public static final String[] keyNames = new String[] {
		"body", "Carrier", "Cause", "CountryCode", "DeviceModel",
	     "DmpData", "errorCode", "Exception", "host", "Locale",
	      "Location", "logSource", "logType", "LogcatEvents", "LogcatMain",
	       "LogcatRadio", "logLevel", "NeloSDK", "NetworkType", "Platform",
	        "projectName", "projectVersion", "Rooted", "sendTime", "SessionID", "UserId"
	};

	public static final Boolean trueValue = true;
	public static final Boolean falseValue = false;
	public static final Boolean defaultDebug = falseValue;
}
