package com.linecorp.andromeda.core;

/**
 * What the engine core's session manager is to the native side that calls back into it.
 */
public interface CrashHandler {
}
