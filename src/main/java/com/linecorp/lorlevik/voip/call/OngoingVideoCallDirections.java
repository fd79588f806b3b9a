/*
 * Supplies navigation directions for the ongoing video call screen: Companion.create builds an
 * ActionOnlyNavDirections for openOngoingVideoCallAction with no arguments.
 */
package com.linecorp.lorlevik.voip.call;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.linecorp.lorlevik.R;

import sm.g_2;

public final class OngoingVideoCallDirections {
    public static final Factory Companion = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        /**
         * The marker parameter is unused; this constructor only delegates to the private one, and
         * Companion is created by passing null.
         */
        public Factory(g_2 $constructor_marker) {
            this();
        }

        public final NavDirections create() {
            return new ActionOnlyNavDirections(R.id.openOngoingVideoCallAction);
        }
    }
}
