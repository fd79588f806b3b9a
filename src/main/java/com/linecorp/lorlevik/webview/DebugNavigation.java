/*
 * Builds the navigation action that opens the debug screen: the shared Companion factory wraps the
 * openDebugScreenAction id in an action-only direction that carries no arguments.
 */
package com.linecorp.lorlevik.webview;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.linecorp.lorlevik.R;

import sm.g_2;

public final class DebugNavigation {
    public static final DebugNavigationFactory Companion = new DebugNavigationFactory((g_2) null);

    public static final class DebugNavigationFactory {
        private DebugNavigationFactory() {
        }

        public final NavDirections createDebugScreenAction() {
            return new ActionOnlyNavDirections(R.id.openDebugScreenAction);
        }

        /**
         * The g_2 argument is never read; this only delegates to the private constructor, so
         * Companion can pass null.
         */
        public DebugNavigationFactory(g_2 marker) {
            this();
        }
    }
}
