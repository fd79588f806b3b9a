package metrics;

/**
 * The presentation events by their codes 1 to 5 (start, stop, frame info, start failed, unknown);
 * toCode gives the engine's value for a code, as for the video events (0 start, 1 stop, 2 frame
 * info).
 */
public final class PresentationCode {
    private PresentationCode() {
    }

    public static int toCode(int type) {
        return type == 5 ? -1 : type - 1;
    }
}
