/*
 * Holds an empty abstract base class for handles; it declares nothing.
 */
package com.linecorp.andromeda;

public final class Component {

    public static abstract class BaseHandle {
    }
}
