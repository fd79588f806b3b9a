/*
 * Maps each call action constant to its intent action string and back. The static block builds
 * actionMap once, when the class is initialized, keyed by each constant's actionName.
 * Companion.fromAction looks a string up in that map and returns null for any string that no
 * constant carries.
 */
package com.linecorp.lorlevik.voip.push;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.ranges.RangesKt;

public enum CallAction {
    ANSWER("com.linecorp.lorlevik.voip.ACTION_ANSWER"),
    REJECT("com.linecorp.lorlevik.voip.ACTION_REJECT"),
    END("com.linecorp.lorlevik.voip.ACTION_END");
    public static final Companion Companion = new Companion(null);
    private static final Map<String, CallAction> actionMap;
    private final String actionName;

    // lookup table from intent action to constant
    static {
        CallAction[] callActions = values();
        // Kotlin's mapCapacity sizes the map for the element count at the default load factor, and
        // then the floor of 16 applies, so with three constants the capacity is 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(callActions.length), 16);
        Map<String, CallAction> map = new LinkedHashMap<>(capacity);
        for (CallAction callAction : callActions) {
            map.put(callAction.getActionName(), callAction);
        }
        actionMap = map;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final com.linecorp.lorlevik.voip.push.CallAction fromAction(java.lang.String action) {
            return (com.linecorp.lorlevik.voip.push.CallAction) com.linecorp.lorlevik.voip.push.CallAction.getActionMap().get(action);
        }
    }

    CallAction(String actionName) {
        this.actionName = actionName;
    }

    public static final Map getActionMap() {
        return actionMap;
    }

    public final String getActionName() {
        return this.actionName;
    }
}
