package com.cyvevik.transport;

/**
 * What CrashHandler does with an uncaught exception: pass it on, send silently, or ask the user.
 */
public enum CrashReportMode {
	NONE,
	SLIENT,
	DIALOG
}
