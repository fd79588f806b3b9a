/*
 * Classifies failures as conversion or network kinds, each with a dotted label and a network flag.
 */
package com.linecorp.lorlevik.picker;

public enum ErrorKind {
    SIZE("Convert.size", false),
    UNKNOWN("Convert.unknown", false),
    BUILD_REQUEST("Network.buildRequest", false),
    CLIENT("Network.client", true),
    SERVER("Network.server", true),
    OTHER("Network.other", true);

    private final String label;
    private final boolean network;

    ErrorKind(String label, boolean network) {
        this.label = label;
        this.network = network;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * Reads only the flag, so BUILD_REQUEST gives false.
     */
    public final boolean isNetwork() {
        return this.network;
    }

    /**
     * Prints the label, e.g. CLIENT shows as "Network.client"; valueOf still takes the constant
     * name.
     */
    @Override
    public String toString() {
        return this.label;
    }
}
