package v8;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

/** ExoPlayer's MediaCodecInfo under its merged name: c tells whether the decoder supports a format. */
public final class n_2 {
    public final MediaCodecInfo info;

    public n_2(MediaCodecInfo info) {
        this.info = info;
    }

    public boolean c(Format format) throws q_2.b_2 {
        try {
            return info.isFormatSupported(format);
        } catch (MediaCodecUtil.DecoderQueryException e) {
            throw new q_2.b_2(e);
        }
    }
}
