/*
 * Wraps one MediaCodec in a final field so it can be passed around.
 */
package codec;

import android.media.MediaCodec;

public final class MediaCodecHolder {

    public final MediaCodec codec;

    public MediaCodecHolder(MediaCodec codec) {
        this.codec = codec;
    }

}
