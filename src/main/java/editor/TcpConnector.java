package editor;

/** The media type codes of the picker's event log (1 image, 2 video, 4 other) as it sends them. */
public final class TcpConnector {
    private TcpConnector() {
    }

    public static String mediaTypeName(int mediaType) {
        return String.valueOf(mediaType);
    }
}
