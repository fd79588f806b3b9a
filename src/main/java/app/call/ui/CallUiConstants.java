/*
 * Contains only an empty Companion singleton and defines no constants.
 */
package app.call.ui;

public final class CallUiConstants {
    public static final Companion Companion = new Companion();
    public static final class Companion { }
}
