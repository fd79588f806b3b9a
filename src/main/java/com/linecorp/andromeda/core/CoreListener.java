/*
 * Declares an empty interface with no methods to implement.
 */
package com.linecorp.andromeda.core;

public interface CoreListener {
}
