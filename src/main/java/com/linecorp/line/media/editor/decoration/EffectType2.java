/*
 * Maps each of the three effect kinds to a newly built renderer, returned through the companion's
 * factory method as one common type.
 */
package com.linecorp.line.media.editor.decoration;

import androidx.fragment.app.s_2;

import selrora.BasicMaskRenderer;
import selrora.GaussianBlurRenderer;
import selrora.MosaicRenderer;

public enum EffectType2 {
    MOSAIC,
    BLUR,
    BASIC;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Every call builds a new object, so callers never share a renderer; a null argument
         * throws NullPointerException at the switch.
         */
        public final s_2 createEffect(EffectType2 effectType) {
            s_2 mosaicEffect;
            switch (effectType) {
                case MOSAIC:
                    mosaicEffect = new MosaicRenderer();
                    break;
                case BLUR:
                    mosaicEffect = new GaussianBlurRenderer();
                    break;
                case BASIC:
                    mosaicEffect = new BasicMaskRenderer();
                    break;
                // Any constant without a case ends here with an exception.
                default:
                    throw new IllegalStateException();
            }

            return mosaicEffect;
        }

    }
}
