/*
 * Lists picker failures, each with a dotted label and a retry flag. CLIENT, SERVER and OTHER are
 * retryable, while the two conversion errors and BUILD_REQUEST are not.
 */
package com.linecorp.lorlevik.picker;

public enum PickerErrorType {

    SIZE("Convert.size", false),
    UNKNOWN("Convert.unknown", false),
    BUILD_REQUEST("Network.buildRequest", false),
    CLIENT("Network.client", true),
    SERVER("Network.server", true),
    OTHER("Network.other", true);

    private final String label;
    private final boolean retryable;

    PickerErrorType(String label, boolean retryable) {
        this.label = label;
        this.retryable = retryable;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isRetryable() {
        return retryable;
    }

    @Override
    public String toString() {
        // Returns the label rather than the constant name, so SERVER prints as Network.server, and
        // valueOf(toString()) does not round-trip.
        return label;
    }
}
