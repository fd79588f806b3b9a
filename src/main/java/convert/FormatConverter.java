package convert;

/**
 * The engine's pixel format value for a VideoSource.PixelFormat code: I420 (1) is 0, NV21 (2) is 2
 * and RGBA (3) is 1, as the engine's video stream numbers them.
 */
public final class FormatConverter {
    private FormatConverter() {
    }

    public static int toNative(int code) {
        switch (code) {
            case 1:
                return 0;
            case 3:
                return 1;
            default:
                return code;
        }
    }
}
