/*
 * Holds one ImageHeaderHolder, created when the class loads and shared by every user.
 */
package app.bundle;

public final class DefaultInstanceHolder {
    public static final ImageHeaderHolder instance = new ImageHeaderHolder();
}
