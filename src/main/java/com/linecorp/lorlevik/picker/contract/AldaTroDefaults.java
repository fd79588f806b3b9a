package com.linecorp.lorlevik.picker.contract;

import com.linecorp.line.media.picker.model.AldaTroButtonAvailable;

/**
 * Shared button availability applied to every editor request built by AldaTroContract.
 */
public final class AldaTroDefaults {
    public static final AldaTroButtonAvailable defaultAvailability = new AldaTroButtonAvailable(true, true, true, true, true, 784);
}
