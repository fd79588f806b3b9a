/*
 * Signals a camera failure as an IOException carrying only a detail message.
 */
package app.camera.error;

import java.io.IOException;

public final class CameraException extends IOException {
    public CameraException(String detailMessage) {
        super(detailMessage);
    }
}
