/*
 * Declares an enum whose only constant is INSTANCE.
 */
package com.linecorp.line.common;

public enum SingletonHolder {
    INSTANCE
}
