/*
 * Marks a UriSource that is built with no uri; SoundPlayer.play checks for this type.
 */
package app.audio2;

public final class ContentSource extends UriSource {
    protected ContentSource() {
        super(null);
    }
}
