/*
 * getWidth and getHeight test the same ids in the same order, so for a given id the two values
 * form one size: any id at or above HD_720P's gives 1280x720, VGA gives 640x480.
 */
package util;

import com.linecorp.andromeda.core.session.constant.VideoResolution;

/**
 * Largest camera preview size for each of the engine's video resolution ids (VideoResolution).
 */
public final class Resolutions {
    public static final int VIDEO_RES_480P = VideoResolution.VGA.id;

    private Resolutions() {
    }

    public static int getWidth(int resolution) {
        if (resolution >= VideoResolution.HD_720P.id) {
            return 1280;
        }
        if (resolution == VideoResolution.VGA.id) {
            return 640;
        }
        // QVGA gives 320; any other id below HD_720P's that is not VGA's falls through to 160.
        return resolution == VideoResolution.QVGA.id ? 320 : 160;
    }

    public static int getHeight(int resolution) {
        if (resolution >= VideoResolution.HD_720P.id) {
            return 720;
        }
        if (resolution == VideoResolution.VGA.id) {
            return 480;
        }
        return resolution == VideoResolution.QVGA.id ? 240 : 120;
    }
}
