/*
 * Static entry point for logging. A lazily created map keys NeloLogInstance objects by name, and
 * the singleton instance keeps per-name fallback maps for use when no instance is registered under
 * that name. The flag and mode getters check the registered instance first, then the fallback map,
 * then a hard default. On any exception they log the error and return that default. Setters write
 * to the registered instance when there is one and always to the fallback map. Calls such as
 * addField, setUserId and getLogSource first test isInitialized and quietly do nothing useful when
 * no instance is registered.
 */
package com.cyvevik.transport;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import annotation.NeloAnnotation;
import app.call.ui.ByteUtils;
import logging.ErrorLogger;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 *
 * Nelo 로그를 처리하는 최상위 클래스
 *
 *
*/
public final class NeloLog {  


	/**
	 * The configuration is built lazily, once. When application is null, a message is logged and
	 * the configuration is made from a null annotation instead of the application class's
	 * NeloAnnotation.
	 */
	public static NeloConfiguration getConfig() {
		if (config == null) {
			if (application == null) {

				Log.i("[NELO2] NeloLog", "[NeloLog] getConfig : empty nelo2Configuration");
			}
			Application app = application;
			config = app != null
			? new NeloConfiguration(app.getClass().getAnnotation(NeloAnnotation.class))
			: new NeloConfiguration(null);
		}
		return config;
	}

	// 기본 인스턴스 이름의 값을 꺼내고, 없으면 주어진 기본값을 돌려준다
	public static Object checkInitValue(HashMap map, Object defaultValue) {
		Object value;
		try {
			// A null map throws here and is caught, so the default comes back; a key mapped to
			// null also yields the default.
			value = map.get(NeloLog.defaultName);
		} catch (Exception e) {
			Log.e("[NELO2] NeloLog", "[checkInitValue] error occur : " + e.getMessage() + " / default : " + defaultValue);
			return defaultValue;
		}
		if (value != null) {
			return value;
		}
		return defaultValue;
	}

	public static NeloLogInstance getInstance(String name) {

		// Only the lookup is guarded. A missing name and a failed lookup both fall through to the
		// RuntimeException, which isInitialized relies on.
		try {
			NeloLogInstance instance = NeloLog.getInstances().get(name);
			if (instance != null) {
				return instance;
			}
		} catch (Exception e) {
			Log.e("[NELO2] NeloLog", "[NELO2 > getInstance] Nelo need initialized ", e);
		}

		throw new RuntimeException("Nelo2Log: NeloLog is uninitialized or disabled!");
	}

	/**
	 * Example: with no registered default instance and debugFlags holding true, the first branch
	 * is skipped and the result is true. With neither present, the result stays false.
	 */
	public static boolean getDebug() {
		try {
			boolean debug = NeloConstants.falseValue;
			NeloLogInstance handle = findInstance(NeloLog.defaultName);
			if (handle != null) {
				Boolean instanceDebug = handle.debug;
				debug = instanceDebug != null ? instanceDebug.booleanValue() : NeloConstants.falseValue.booleanValue();
			} else if (instance.debugFlags.get(NeloLog.defaultName) != null) {
				debug = instance.debugFlags.get(NeloLog.defaultName).booleanValue();
			}
			return debug;
		} catch (Exception e) {
			ErrorLogger.logError(e, new StringBuilder("[NELO2] getDebug > error occur : "), "[NELO2] NeloLog");
			return NeloConstants.falseValue;
		}
	}

	/**
	 * Errors fall back to 1048576 bytes, the same 1 MiB default that findMaxFileSize uses.
	 */
	public static int getMaxFileSize(String instanceName) {
		try {
			return instance.findMaxFileSize(instanceName);
		} catch (Exception e) {
			ErrorLogger.logError(e, new StringBuilder("[NELO2] getMaxFileSize > error occur : "), "[NELO2] NeloLog");
			return 1048576;
		}
	}

	/**
	 * Returns null both when the name is not registered and when the lookup fails, so callers must
	 * check for null.
	 */
	public static LogTransport getTransport(String instanceName) {
		try {
			if (!isInitialized(instanceName)) {
				return null;
			}
			return NeloLog.getInstance(instanceName).transport;
		} catch (Exception e) {
			ErrorLogger.logError(e, new StringBuilder("[Nelo2] Nelo need initialized. : "), "[NELO2] NeloLog");
			return null;
		}
	}

	/**
	 * Answers by calling getInstance and catching its exception, so every negative answer also
	 * writes an error log.
	 */
	public static boolean isInitialized(String instanceName) {
		try {
			NeloLog.getInstance(instanceName);
			return true;
		} catch (Exception e) {
			ErrorLogger.logError(e, new StringBuilder("[Nelo2] Nelo need initialized. : "), "[NELO2] NeloLog");
			return false;
		}
	}

	/**
	 * Returns an empty string, not the default source, when the default instance is missing.
	 */
	public static String getLogSource() {
		if (!isInitialized(NeloLog.defaultName)) {
			return "";
		}

		return getLogSourceInternal(NeloLog.getInstance(NeloLog.defaultName));
	}

	/**
	 * Falls back to "nelo2-android" when the handle's logSource is null or empty, or when
	 * checkInitialized or the field chain throws.
	 */
	private static String getLogSourceInternal(NeloLogInstance instance) {
		String logsource = "nelo2-android";
		try {
			instance.checkInitialized();
			NeloHandle handle = instance.transport.config;
			if (!TextUtils.isEmpty(handle.logSource)) {
				logsource = handle.logSource;
			}
		} catch (Exception e) {
			ErrorLogger.logError(e, new StringBuilder("[getLogSourceInternal] : + "), "[NELO2] NeloLog");
		}
		return logsource;
   }

	/**
	 * Unlike getDebug, the default here is true. With no instance and no stored flag, or on any
	 * error, logging counts as enabled.
	 */
	public static boolean getNeloEnable() {
		boolean enabled;
		try {
			enabled = NeloConstants.trueValue;
			NeloLogInstance handle = findInstance(NeloLog.defaultName);
			if (handle != null) {
				enabled = handle.isNelo2Enabled();
			} else if (instance.enabledFlags.get(NeloLog.defaultName) != null) {
				enabled = instance.enabledFlags.get(NeloLog.defaultName).booleanValue();
			}
		} catch (Exception e) {
			ErrorLogger.logError(e, new StringBuilder("[NELO2] getNeloEnable > error occur : "), "[NELO2] NeloLog");
			enabled = NeloConstants.trueValue;
		}
		return enabled;
	}

	
	/**
	 * Defaults to ALL. A registered instance with a null neloSendMode returns ALL without
	 * consulting sendModes, because the fallback map is read only when no instance exists.
	 */
	public static SendMode getSendMode() {
		SendMode mode = SendMode.ALL;
		try {
			String[] arrayOfString = NeloConstants.keyNames;
			NeloLogInstance handle = findInstance(NeloLog.defaultName);
			SendMode found;
			if (handle != null) {
				found = handle.neloSendMode;
				if (found == null) {
					return mode;
				}
			} else {
				if (instance.sendModes.get(NeloLog.defaultName) == null) {
					return mode;
				}
				found = instance.sendModes.get(NeloLog.defaultName);
			}
			mode = found;
		} catch (Exception e) {
			ErrorLogger.logError(e, new StringBuilder("[NELO2] getNeloSendMode > error occur : "), "[NELO2] NeloLog");
			String[] arrayOfString = NeloConstants.keyNames;
		}
		return mode;
    }

	
	  /**
	   * Mirrors getSendMode, with NONE as the default and sendInitLogs as the fallback map.
	   */
	  public static LogConfig getSendInitLog() {
		LogConfig sendInitLog = LogConfig.NONE;
		 try {
			String[] arrayOfString = NeloConstants.keyNames;
			NeloLogInstance handle = findInstance(NeloLog.defaultName);
			LogConfig found;
			if (handle != null) {
				found = handle.sendInitLog;
				if (found == null) {
					return sendInitLog;
				}
			} else {
				if (instance.sendInitLogs.get(NeloLog.defaultName) == null) {
					return sendInitLog;
				}
				found = instance.sendInitLogs.get(NeloLog.defaultName);
			}
			sendInitLog = found;
			} catch (Exception e) {
		         ErrorLogger.logError(e, new StringBuilder("[NELO2] getSendInitLog > error occur : "), "[NELO2] NeloLog");
		         String[] arrayOfString = NeloConstants.keyNames;
			}
		return sendInitLog;
      }

	
	/**
	 * Only the first call creates a handler. A second call, or one made when the thread default
	 * handler is already a CrashHandler, just returns. getDebug is read once here and passed by
	 * value.
	 */
	public static void startCrashHandler(Application application, CrashReportMode callback) {
		if (crashHandler != null) {
			Log.w("[NELO2] NeloLog", "[startCrashHandler] crashHandler already inited.");
			return;
		}
		if (Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler) {
			return;
		}
		crashHandler = new CrashHandler(application, callback, getDebug());
	}

	/**
	 * Writing the fallback map as well keeps the value available to getSendInitLog whenever no
	 * instance is registered under the default name.
	 */
	public static void setSendInitLog(LogConfig sendInitLog) {
		try {
			NeloLogInstance handle = NeloLog.findInstance(NeloLog.defaultName);
			if (handle != null) {
				handle.sendInitLog = sendInitLog;
			}
			NeloLog.instance.sendInitLogs.put(NeloLog.defaultName, sendInitLog);
		} catch (Exception e) {
			ErrorLogger.logError(e, new StringBuilder("[NELO2] setSendInitLog > error occur : "), "[NELO2] NeloLog");
		}
	}

	/**
	 * Follows the same pattern as setSendInitLog, for the debug flag that getDebug reads.
	 */
	public static void setDebug(boolean debug) {
		try {
			NeloLogInstance handle = NeloLog.findInstance(NeloLog.defaultName);
			if (handle != null) {
				handle.debug = debug;
			}
			NeloLog.instance.debugFlags.put(NeloLog.defaultName, debug);
		} catch (Exception e) {
			ErrorLogger.logError(e, new StringBuilder("[NELO2] setDebug > error occur : "), "[NELO2] NeloLog");
		}
	}

	public static void addField(String key, String value) {
		if (!isInitialized(NeloLog.defaultName)) {
			return;
		}
		NeloLog.getInstance(NeloLog.defaultName).putCustomMessage(key, value);
	}

	/**
	 * Writes userId straight into the default transport's NeloHandle. If checkInitialized or the
	 * field chain fails, only the message is logged and the id is not set.
	 */
	public static void setUserId(String userId) {
		if (!isInitialized(NeloLog.defaultName)) {
			return;
		}
		NeloLogInstance instance = NeloLog.getInstance(NeloLog.defaultName);
		try {
			instance.checkInitialized();
			boolean debugMode = instance.debug;

			ByteUtils.log("[NELO2] NeloLog", "[NeloLog] setUserID userID : " + userId, debugMode);
			instance.transport.config.userId = userId;
		} catch (Exception e) {
			Log.e("[NELO2] NeloLog", e.getMessage());
		}
	}

	public final ReentrantLock lock = new ReentrantLock();
	/**
	 * The maps below are keyed by instance name. Getters consult enabledFlags, debugFlags,
	 * sendModes, sendInitLogs and maxFileSizes only when no instance is registered under that
	 * name.
	 */
	public final HashMap<String, Boolean> enabledFlags = new HashMap<String, Boolean>();
	public final HashMap<String, Boolean> debugFlags = new HashMap<String, Boolean>();
	public final HashMap<String, Boolean> sendLogFlags = new HashMap<String, Boolean>();
	public final HashMap<String, Boolean> sendLogCatFlags = new HashMap<String, Boolean>();
	public final HashMap<String, Boolean> initFlags = new HashMap<String, Boolean>();
	public final HashMap<String, LogConfig> sendInitLogs = new HashMap<String, LogConfig>();
	public final HashMap<String, SendDelegate> sendDelegates = new HashMap<String, SendDelegate>();
	public final HashMap<String, SendMode> sendModes = new HashMap<String, SendMode>();
	public CrashReportMode crashReportMode = null;
	public final HashMap<String, Integer> maxFileSizes = new HashMap<String, Integer>();
	public static LogQueue logQueue;
	public static LogSendThread sendThread;
	/**
	 * The single object that owns those maps; the static methods reach them through it.
	 */
	public static final NeloLog instance = new NeloLog();
	public static CrashHandler crashHandler = null;
	public static NeloConfiguration config = null;
        public static Application application = null;
	public static Context context = null;
    public static final String defaultName = "NELO_Default";
	public static HashMap<String, NeloLogInstance> instances;

	static  {
		// Left null here; getInstances creates the map on first use.
		instances = null;
	}

	/**
	 * Returns null for an unknown name rather than throwing, unlike getInstance.
	 */
	public static NeloLogInstance findInstance(String instanceName) {
		return getInstances().get(instanceName);
	}

	public static HashMap<String, NeloLogInstance> getInstances() {
		if (instances == null) {
			instances = new HashMap<String, NeloLogInstance>();
		}
		return instances;
	}

	// 인스턴스의 최대 파일 크기, 없으면 저장된 값이나 기본값(1MB)
	public int findMaxFileSize(String name) {
		NeloLogInstance instance = findInstance(name);
		if (instance != null) {
			int maxFileSize;
			// When the instance has a session log store, its fileConfig is read under that store's
			// lock. A store without a fileConfig gives -1, and an instance without a store gives
			// its maxFileQueueSize.
			PendingLogStore fileManager = instance.sessionLog;
			if (fileManager != null) {
				synchronized (fileManager) {
					PendingLogStore.FileConfig fileConfig = fileManager.fileConfig;
					if (fileConfig != null) {
						maxFileSize = fileConfig.maxFileSize;
					} else {
						maxFileSize = -1;
					}
				}
			} else {
				maxFileSize = instance.maxFileQueueSize;
			}
			return maxFileSize;
		}

		if (maxFileSizes.get(name) != null) {
			return maxFileSizes.get(name).intValue();
		}
		return 1048576;
	}

}
