package app.listener;

import android.content.res.Resources;

import com.linecorp.apng.ApngDrawable;
import com.linecorp.apng.decoder.ApngDecoder;
import com.linecorp.apng.decoder.ApngException;

import java.io.IOException;
import java.io.InputStream;

/**
 * A drawable that plays frames (an animated sticker or effect image): started, stopped, set to a
 * frame, and sized for the surface it plays on.
 */
public abstract class AnimatedDrawable extends ApngDrawable {
    /** The width or height a decode is given when none is asked for: the image's own. */
    public static final int DEFAULT_VALUE = 0;

    /** Decodes an animated PNG resource (the maker's APNG decoder's entry point). */
    public static final class Decoder {
        private Decoder() {
        }

        public static AnimatedDrawable decode(Resources resources, int id) throws ApngException, IOException {
            try (InputStream in = resources.openRawResource(id)) {
                return ApngDecoder.decode(in, DEFAULT_VALUE, DEFAULT_VALUE);
            }
        }
    }

    /** How many frames it plays. */
    public int frameCount;

    /** A drawable that plays its frames loopCount times (0: without end), each for its duration in ms. */
    protected AnimatedDrawable(int loopCount, int[] frameDurations) {
        super(loopCount, frameDurations);
    }

    /** Sets how many times it plays (0: without end). */
    public void setLoopCount(int loopCount) {
        Y = loopCount;
    }

    public abstract void setSize(int width, int height);

    public abstract void setFrame(int frame);
}
