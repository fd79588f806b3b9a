/*
 * Lists the destinations of the troubleshooting flow, each giving a route string through getRoute.
 * The start and main screens are singletons with fixed routes. Each error screen is built per
 * error page type and carries that type in its route.
 */
package com.linecorp.lorlevik.troubleshooting.ui.viewmodel;

import errorpage.TroubleshootingType;

import kotlin.jvm.internal.Intrinsics;

public abstract class TroubleshootingScreen {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public static final class ErrorScreen extends TroubleshootingScreen {
        public final TroubleshootingType errorPageType;
        public final String route;

        public ErrorScreen(TroubleshootingType errorPageType) {
            Intrinsics.checkNotNullParameter(errorPageType, "errorPageType");
            this.errorPageType = errorPageType;
            // The route appends the type's string form, so a type printing as X gives
            // error_screen/X.
            this.route = "error_screen/" + errorPageType;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ErrorScreen)) {
                return false;
            }
            // Equality compares the types by reference, matching the hash taken from the type
            // alone.
            return this.errorPageType == ((ErrorScreen) obj).errorPageType;
        }

        @Override
        public String getRoute() {
            return this.route;
        }

        @Override
        public int hashCode() {
            return this.errorPageType.hashCode();
        }

        @Override
        public String toString() {
            // Prints the type only, not the route.
            return "Error(errorPageType=" + this.errorPageType + ")";
        }
    }

    public static final class MainScreen extends TroubleshootingScreen {
        /**
         * Single shared instance; its route is always main_screen.
         */
        public static final MainScreen INSTANCE = new MainScreen();
        public static final String route;

        static {
            route = "main_screen";
        }

        @Override
        public String getRoute() {
            return route;
        }
    }

    public static final class StartScreen extends TroubleshootingScreen {
        public static final StartScreen INSTANCE = new StartScreen();
        public static final String route;

        static {
            route = "start_screen";
        }

        @Override
        public String getRoute() {
            return route;
        }
    }

    public abstract String getRoute();
}
