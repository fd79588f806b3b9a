/*
 * Defines the app's navigation destinations, each exposing a route string. The start and main
 * screens are singletons with fixed routes and count as equal to any instance of their own class.
 * The error screen is created per ErrorScreenType, embeds that type in its route, and declares one
 * enum argument named errorScreenTypeKey for the navigation graph.
 */
package app.navigation;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import java.util.Collections;
import java.util.List;

import app.errorscreen.ErrorScreenType;

public interface NavRoute {
    CompanionObject Companion = CompanionObject.instance;

    final class CompanionObject {
        public static final CompanionObject instance = new CompanionObject();
    }


    public static final class ErrorScreen implements NavRoute {
        public static final Companion Companion = new Companion();
        public static final List<NamedNavArgument> arguments;
        public final ErrorScreenType errorScreenType;
        public final String route;

        static {
            ErrorScreenTypeArgument argumentSetup = ErrorScreenTypeArgument.instance;
            // Built once, when the class loads; the list holds exactly one argument.
            arguments = Collections.singletonList(NamedNavArgumentKt.navArgument("errorScreenTypeKey", argumentSetup));
        }

        public static final class Companion {
        }

        public ErrorScreen(ErrorScreenType errorScreenType) {
            this.errorScreenType = errorScreenType;
            // The route uses the enum's toString. Example: a type whose toString is X gives the
            // route error_screen/X.
            this.route = "error_screen/" + errorScreenType;
        }

        @Override
        public final String getRoute() {
            return route;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NavRoute.ErrorScreen)) {
                return false;
            }
            NavRoute.ErrorScreen other = (NavRoute.ErrorScreen) o;
            // Equality and hash depend only on the type, which matches the fact that the route is
            // derived from it.
            return errorScreenType == other.errorScreenType;
        }

        @Override
        public final int hashCode() {
            return errorScreenType.hashCode();
        }

        @Override
        public final String toString() {
            return "Error(errorScreenType=" + errorScreenType + ")";
        }
    }


    public static final class MainScreen implements NavRoute {
        public static final MainScreen instance = new MainScreen();
        public static final String route = "main_screen";

        @Override
        public final String getRoute() {
            return route;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NavRoute.MainScreen)) {
                return false;
            }
            // Any MainScreen equals any other, so an extra instance still compares equal to the
            // singleton.
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is constant, consistent with every instance being equal.
            return -316674799;
        }

        @Override
        public final String toString() {
            return "Main";
        }
    }

    public static final class StartScreen implements NavRoute {
        public static final StartScreen instance = new StartScreen();
        public static final String route = "start_screen";

        @Override
        public final String getRoute() {
            return route;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NavRoute.StartScreen)) {
                return false;
            }
            // Any StartScreen equals any other, so an extra instance still compares equal to the
            // singleton.
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is constant, consistent with every instance being equal.
            return -1220884470;
        }

        @Override
        public final String toString() {
            return "Start";
        }
    }

    /**
     * Destination string that identifies this screen to navigation.
     */
    String getRoute();
}
