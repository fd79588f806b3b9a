/*
 * Names three share operations; the constructor keeps nothing from its int argument.
 */
package com.linecorp.andromeda.core.session.constant;

public enum FeatureShareOperation {
    SET(0),
    UNSET(1),
    FETCH(2);

    FeatureShareOperation(int code) {
    }
}
