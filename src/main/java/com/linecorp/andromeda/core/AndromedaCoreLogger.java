/*
 * Forwards Logger2 records to a native logging call, tagging each with a component id chosen from
 * the caller's package, plus a level and the caller's file, method and line. A static default
 * level covers any level not mapped, and is pushed to native code once the library is loaded.
 */
package com.linecorp.andromeda.core;

import android.text.TextUtils;

import androidx.datastore.preferences.protobuf.v_2;

import app.audio.engine.AudioSessionController;
import com.linecorp.andromeda.Component;
import com.linecorp.andromeda.jni.AndromedaLoader;
import reference.Logger2;
import rendavio.VideoSourceManager;

public final class AndromedaCoreLogger implements Logger2.Sink {
	public static final AndromedaCoreLogger INSTANCE = new AndromedaCoreLogger();
	private static boolean coreLogEnable = false;
	private static int defaultLevel = 1;
	/**
	 * Package-name prefixes, resolved once in the static block; each stays null if its class
	 * reports no package, and a null prefix is skipped during matching.
	 */
	public static final String andromedaPackage;
	public static final String audioPackage;
	public static final String videoPackage;

	static {
		String none = null;
		Package aharPackage = Component.class.getPackage();
		andromedaPackage = aharPackage != null ? aharPackage.getName() : none;
		Package audioPkg = AudioSessionController.class.getPackage();
		audioPackage = audioPkg != null ? audioPkg.getName() : none;
		Package videoPkg = VideoSourceManager.class.getPackage();
		videoPackage = videoPkg != null ? videoPkg.getName() : none;
	}

	public static boolean isCoreLogEnabled() {
		return coreLogEnable;
	}

	public static void resetDefaultLevel() {
		// Stored locally first; the native copy is set only when AndromedaLoader reports the
		// library loaded, since a native call before linking throws.
		defaultLevel = v_2.a(2);
		if (AndromedaLoader.instance.isLoaded()) {
			nSetDefaultLevel(v_2.a(2));
		}
	}

	@Override
	public boolean isLogEnabled() {
		return coreLogEnable;
	}

	@Override
	public final void log(Logger2.Level level, String tag, String str, StackTraceElement stackTraceElement) {
		if (!coreLogEnable) {
			return;
		}
		if (!TextUtils.isEmpty(tag)) {
			// For example, tag "Net" and message "up" become "[Net]up", with no space.
			str = "[" + tag + "]" + str;
		}
		// component id chosen by the package the log call comes from
		int component = 4;
		if (stackTraceElement != null) {
			String className = stackTraceElement.getClassName();
				if (!TextUtils.isEmpty(className)) {
					// Audio and video are tested before the andromeda prefix, so a class matching
					// both gets 2 or 3; a null or unmatched frame keeps 4.
					if (audioPackage != null && className.startsWith(audioPackage)) {
						component = 2;
					}
					else if (videoPackage != null && className.startsWith(videoPackage)) {
						component = 3;
					}
					else if (andromedaPackage != null && className.startsWith(andromedaPackage)) {
						component = 1;
					}
			}
		}
		int i = 1;
		if (stackTraceElement != null) {
			i = stackTraceElement.getLineNumber();
		}
		String str2 = "func";
		String fileName = stackTraceElement != null ? stackTraceElement.getFileName() : "file";
		if (stackTraceElement != null) {
			str2 = stackTraceElement.getMethodName();
		}
		int coreLevel;
		// Ordinals 0 to 4 pass through unchanged; any later ordinal falls back to defaultLevel.
		switch(level.ordinal()) {
			case 0:
				coreLevel = 0;
				break;
			case 1:
				coreLevel = 1;
				break;
			case 2:
				coreLevel = 2;
				break;
			case 3:
				coreLevel = 3;
				break;
			case 4:
				coreLevel = 4;
				break;
			default:
				coreLevel = defaultLevel;
		}

		nLog(coreLevel, v_2.a(component), fileName, str2, i, str);
	}

	static private native void nSetDefaultLevel(int level);
	static private native void nLog(
		int level,
		int coreComponent,
		String file,
		String func,
		int line,
		String str);
}
