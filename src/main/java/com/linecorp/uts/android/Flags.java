package com.linecorp.uts.android;

public final class Flags {

    public static final int NONE = 0;

    /**
     * Transient, so Java serialization skips it.
     */
    public transient boolean active = true;

    public final boolean enabled;

    /**
     * Set once the collector's settings were read; the dispatcher drops events until then.
     */
    public transient boolean loaded;

    public Flags() {
        enabled = true;
    }

}
