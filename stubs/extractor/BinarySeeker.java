// Stands in for ExoPlayer BinarySearchSeeker's protected seek timestamp converter, which the FLAC seeker kind of the
// merged class app/media/graphics/SwitchAdapter implements (the app never constructs that kind).
package extractor;

public final class BinarySeeker {

    public interface TimeConverter {
        long toTargetTime(long timeUs);
    }
}
