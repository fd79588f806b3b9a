/*
 * Supplies a single string that describes library versions.
 */
package app.libversion;

public interface VersionStringSource {
    String getVersionString();
}
