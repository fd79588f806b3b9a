/*
 * A UriSource subtype built with no uri, which SoundPlayer.play checks for by type.
 */
package app.audio2;

public final class FileSource extends UriSource {
    protected FileSource() {
        super(null);
    }
}
