/*
 * Immutable pair of an integer action code and an untyped payload; the action is passed to v0_2.g
 * before it is stored.
 */
package com.linecorp.line.media.picker.subjects.param;

import androidx.fragment.app.v0_2;

public final class ActionParam {
    public final int action;
    public final Object payload;

    public ActionParam(int action, Object payload) {
        v0_2.g(action, "action");
        this.action = action;
        this.payload = payload;
    }
}
