/*
 * Set or unset kind of a received shared feature, each with an int id. FeatureShareEventData maps
 * its type argument onto these ids.
 */
package com.linecorp.andromeda.core.session.constant;

import androidx.annotation.Keep;

public enum FeatureShareReceiveType {
    SET(0),
    UNSET(1);

    @Keep
    public final int id;

    FeatureShareReceiveType(int id) {
        this.id = id;
    }
}
